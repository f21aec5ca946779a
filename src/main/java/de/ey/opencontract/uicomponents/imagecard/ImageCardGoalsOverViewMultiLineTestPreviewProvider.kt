/*
 * Supplies one long-text data set to Compose previews: a title, a button title and three drawable
 * resource IDs for an image and two icons.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R

class ImageCardGoalsOverViewMultiLineTestPreviewProvider :
    PreviewParameterProvider<ImageCardGoalsOverViewMultiLineTestPreviewProvider.ImageCardMultiLineComponentData> {

    override val values: Sequence<ImageCardMultiLineComponentData> = sequence {
        yield(ImageCardMultiLineComponentData())
    }

    data class ImageCardMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
        @DrawableRes val image: Int = R.drawable.ic_perform_anamnesis,
        @DrawableRes val unionResID: Int = R.drawable.white_union_union_icon,
        @DrawableRes val bubbleResID: Int = R.drawable.white_union_bubble_icon,
        val unionButtonTitle: String =
            "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr,"
    )
}

/*
 * Supplies one short-text data set to Compose previews, with the same fields and drawables as the
 * multi-line provider but a one-word title and button title.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R

class ImageCardGoalsOverViewTestPreviewProvider :
    PreviewParameterProvider<ImageCardGoalsOverViewTestPreviewProvider.ImageCardMultiLineComponentData> {

    /**
     * Yields exactly one default instance, so a preview bound to this provider renders a single
     * variant.
     */
    override val values: Sequence<ImageCardMultiLineComponentData> = sequence {
        yield(ImageCardMultiLineComponentData())
    }

    data class ImageCardMultiLineComponentData(
        val title: String = "Title",
        @DrawableRes val image: Int = R.drawable.ic_perform_anamnesis,
        @DrawableRes val unionResID: Int = R.drawable.white_union_union_icon,
        @DrawableRes val bubbleResID: Int = R.drawable.white_union_bubble_icon,
        val unionButtonTitle: String = "Bonuspunkte"
    )
}

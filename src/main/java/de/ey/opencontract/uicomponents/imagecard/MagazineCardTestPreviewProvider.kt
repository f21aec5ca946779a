/*
 * Supplies Compose preview tooling with one sample magazine card: a short title, a sentence-long
 * description and an image drawable resource.
 */
package de.ey.opencontract.uicomponents.imagecard

import de.ey.opencontract.uicomponents.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class MagazineCardTestPreviewProvider :
    PreviewParameterProvider<MagazineCardTestPreviewProvider.MagazineCardComponentData> {

    /**
     * Yields one default-constructed item, which gives exactly one preview.
     */
    override val values: Sequence<MagazineCardComponentData> =
        sequence {
            yield(
                MagazineCardComponentData()
            )
        }

    /**
     * The defaults fill every field when the constructor is called with no arguments.
     */
    data class MagazineCardComponentData(
        val title: String = "Title",
        val description: String = "Teasertext goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots.",
        val imageResId: Int = R.drawable.temperate_place
    )
}

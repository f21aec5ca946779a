/*
 * Supplies Compose preview tooling with one sample magazine card whose title and description are
 * long strings, together with an image drawable resource.
 */
package de.ey.opencontract.uicomponents.imagecard

import de.ey.opencontract.uicomponents.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class MagazineCardMultiLineTestPreviewProvider :
    PreviewParameterProvider<MagazineCardMultiLineTestPreviewProvider.MagazineCardMultiLineComponentData> {

    /**
     * The sequence yields a single default-constructed item, so the tooling renders exactly one
     * preview from this provider.
     */
    override val values: Sequence<MagazineCardMultiLineComponentData> =
        sequence {
            yield(
                MagazineCardMultiLineComponentData()
            )
        }

    /**
     * Every field has a default, so the no-argument constructor above produces the full long-text
     * sample.
     */
    data class MagazineCardMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
        val description: String = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
        val imageResId: Int = R.drawable.temperate_place
    )
}

/*
 * Supplies Compose previews with OCInfoCardData values, each holding one card background, and each
 * value yields one preview render.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCInfoCardPreviewProvider: PreviewParameterProvider<OCInfoCardPreviewProvider.OCInfoCardData> {

    override val values: Sequence<OCInfoCardData>
        get() = previews

    /**
     * The values getter reads this at access time, so declaring it after values still gives an
     * initialised sequence.
     */
    private val previews: Sequence<OCInfoCardData> = sequenceOf(
        OCInfoCardData(CardInfoCardBackgroundBlue),
    )

    data class OCInfoCardData(
        val cardBackground: OCInfoCardBackgroundColor
    )
}

/*
 * Supplies two slider states to Compose previews, each pairing a value with the range it must fall
 * in.
 */
package de.ey.opencontract.uicomponents.slider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class SliderPreviewProvider : PreviewParameterProvider<SliderPreviewProvider.SliderData> {

    /**
     * Each yield renders as a separate preview; both values lie inside their ranges, 22 in 0..50
     * and 38 in 0..70.
     */
    override val values: Sequence<SliderData> = sequence {
        yield(
            SliderData(
                value = 22f,
                valueRange = 0f..50f
            )
        )
        yield(
            SliderData(
                value = 38f,
                valueRange = 0f..70f
            )
        )
    }

    data class SliderData(
        val value: Float,
        val valueRange: ClosedFloatingPointRange<Float>
    )

}

/*
 * Supplies sample states for OCSwitch previews; it lists a single sample, off and disabled, taken
 * from the data class defaults.
 */
package de.ey.opencontract.uicomponents.switch_

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

/**
 * Handles OCSwitch preview states
 */
class OCSwitchPreviewProvider : PreviewParameterProvider<OCSwitchPreviewProvider.OCSwitchData> {
    override val values: Sequence<OCSwitchData>
        get() = previews

    /**
     * Each OCSwitchData added here becomes one more rendered preview.
     */
    private val previews = sequenceOf(
        OCSwitchData(),
    )

    data class OCSwitchData(
        val isOn: Boolean = false,
        val isEnabled: Boolean = false,
    )
}

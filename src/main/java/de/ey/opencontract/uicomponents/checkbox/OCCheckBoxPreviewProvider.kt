/*
 * Supplies parameter sets for Compose previews of OCCheckBox, currently one unselected Active
 * entry.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCCheckBoxPreviewProvider : PreviewParameterProvider<OCCheckBoxPreviewProvider.OCCheckBoxData> {
    override val values: Sequence<OCCheckBoxData>
        get() = previews

    /**
     * A list of predefined parameter sets for previewing various [OCCheckBox] configurations.
     */
    private val previews =
        sequenceOf(
            OCCheckBoxData(
                state = Active,
            ),
        )

    /**
     * isSelected defaults to false, so entries that omit it preview an unselected box.
     */
    data class OCCheckBoxData(
        val state: OCCheckBoxState,
        val isSelected: Boolean = false,
    )
}

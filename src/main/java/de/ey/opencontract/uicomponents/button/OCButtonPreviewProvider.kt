/*
 * Feeds Compose preview tooling a sequence of button parameter sets.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCButtonPreviewProvider : PreviewParameterProvider<OCButtonPreviewProvider.OCButtonData> {
    /**
     * Holds a single entry, an enabled Primary button.
     */
    private val previews = sequenceOf(
        OCButtonData(type = Primary),
    )
    override val values = previews

    /**
     * enabled defaults to true, so entries that omit it preview the active state.
     */
    data class OCButtonData(
        val enabled: Boolean = true,
        val type: OCButtonType,
    )
}

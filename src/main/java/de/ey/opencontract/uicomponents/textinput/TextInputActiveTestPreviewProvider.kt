/*
 * Feeds Compose previews two active-state text inputs, both with empty text, the default label and
 * helper text, and enabled.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class TextInputActiveTestPreviewProvider : PreviewParameterProvider<TextInputActiveTestPreviewProvider.TextInputActiveComponentData> {

    /**
     * isMandatory and isExpanded have no defaults, so every instance has to set both.
     */
    data class TextInputActiveComponentData(
        val label: String = "Label",
        val text: String = "",
        val helperText: String = "Helper Text",
        val isMandatory: Boolean,
        val isExpanded: Boolean,
        val enabled: Boolean = true
    )

    override val values = sequence {
        /**
         * The two cases are opposites: mandatory and expanded here, optional and collapsed next.
         */
        yield(TextInputActiveComponentData(isMandatory = true, isExpanded = true))
        yield(TextInputActiveComponentData(isMandatory = false, isExpanded = false))
    }
}

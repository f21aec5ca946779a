/*
 * Feeds Compose previews two error-state text inputs: one with text, mandatory and expanded, and
 * one with empty text, optional and collapsed.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class TextInputErrorTestPreviewProvider : PreviewParameterProvider<TextInputErrorTestPreviewProvider.TextInputErrorComponentData> {

    /**
     * Only text, isMandatory and isExpanded lack defaults, so every instance carries the error
     * flag and a 120.dp height unless it overrides them.
     */
    data class TextInputErrorComponentData(
        val label: String = "Label",
        val text: String,
        val helperText: String = "Helper Text",
        val isMandatory: Boolean,
        val isExpanded: Boolean,
        val enabled: Boolean = true,
        val isError: Boolean = true,
        val height: Dp = 120.dp
    )

    /**
     * The sequence builder runs lazily, so each value is built only when a preview reads it.
     */
    override val values = sequence {
        yield(
            TextInputErrorComponentData(
                text = "Text fields allow users to enter text.",
                isMandatory = true,
                isExpanded = true
            )
        )
        /**
         * This case keeps the error flag on but leaves the text empty.
         */
        yield(
            TextInputErrorComponentData(
                text = "",
                isMandatory = false,
                isExpanded = false
            )
        )
    }
}

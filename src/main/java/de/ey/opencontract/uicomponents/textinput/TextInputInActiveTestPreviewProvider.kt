/*
 * Supplies two sample parameter sets for a Compose preview of an inactive text input, built lazily
 * in a sequence that the preview tooling reads through values. Each set is one data class, whose
 * defaults fill label, helper text, disabled state and a 120 dp height.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TextInputInActiveTestPreviewProvider :
    PreviewParameterProvider<TextInputInActiveTestPreviewProvider.TextInputInActiveComponentData> {
    override val values = sequence {
        val text = "Text fields allow users to enter text into a user interface. They usually appear in forms and dialogs. There are five types of Input Fields: Active, Focus, Filled, Error and Inactive State. Mandatory fields are marked only if there are additional optional fields on the screen."
        yield(
            TextInputInActiveComponentData(
                text = text,
                isMandatory = true,
                isExpanded = true,
                isError = false
            )
        )
        // Mirrors the first sample's flags: empty text, optional, collapsed and in error, so the
        // preview shows both extremes.
        yield(
            TextInputInActiveComponentData(
                text = "",
                isMandatory = false,
                isExpanded = false,
                isError = true
            )
        )
    }

    /**
     * enabled defaults to false, so both samples render disabled unless a caller overrides it.
     */
    data class TextInputInActiveComponentData(
        val label: String = "Label",
        val text: String,
        val helperText: String = "Helper Text",
        val isMandatory: Boolean,
        val isExpanded: Boolean,
        val enabled: Boolean = false,
        val isError: Boolean,
        val height: Dp = 120.dp
    )
}

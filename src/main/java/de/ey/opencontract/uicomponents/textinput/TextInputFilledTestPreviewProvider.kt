/*
 * Feeds Compose previews two filled text inputs that pair their text length with opposite flags.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class TextInputFilledTestPreviewProvider : PreviewParameterProvider<TextInputFilledTestPreviewProvider.TextInputFilledComponentData> {

    data class TextInputFilledComponentData(
        val label: String = "Label",
        val text: String,
        val helperText: String = "Helper Text",
        val isMandatory: Boolean,
        val isExpanded: Boolean,
        val enabled: Boolean = true
    )

    override val values = sequence {
        /**
         * The long, multi-sentence text comes with an expanded, optional field.
         */
        yield(
            TextInputFilledComponentData(
                text = "Text fields allow users to enter text into a user interface. They usually appear in forms and dialogs. There are five types of Input Fields: Active, Focus, Filled, Error and Inactive State. Mandatory fields are marked only if there are additional optional fields on the screen.",
                isMandatory = false,
                isExpanded = true
            )
        )
        /**
         * The short text comes with a collapsed, mandatory field, the reverse of the first case's
         * flags.
         */
        yield(
            TextInputFilledComponentData(
                text = "Text fields",
                isMandatory = true,
                isExpanded = false
            )
        )
    }
}

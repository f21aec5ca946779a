/*
 * Feeds five TextInputComponentProperties cases to a preview, one at a time.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.sequence

class TextInputNormalTestPreviewProvider : PreviewParameterProvider<TextInputComponentProperties> {
    /**
     * The getter builds a new lazy sequence on each access, and it yields the cases in the order
     * listed.
     */
    override val values: Sequence<TextInputComponentProperties>
        get() = sequence {

            // The only entry that is mandatory, and the only one with a lowercase label.
            yield(TextInputComponentProperties("label", "", isMandatory = true, isExpanded = true, enabled = true))
            yield(TextInputComponentProperties("Label","", isMandatory = false, isExpanded = false, enabled = true))
            // Entries three and five are disabled, so each text state is also shown disabled.
            yield(TextInputComponentProperties("Label","", isMandatory = false, isExpanded = false, enabled = false))
            // The last two entries have text and are expanded; the empty ones that come before are
            // collapsed.
            yield(TextInputComponentProperties("Label","Text", isMandatory = false, isExpanded = true, enabled = true))
            yield(TextInputComponentProperties("Label","Text", isMandatory = false, isExpanded = true, enabled = false))
        }
}

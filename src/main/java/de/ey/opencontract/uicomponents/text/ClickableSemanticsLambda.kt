/*
 * Sets the semantics of a text node for accessibility and tests. Every node gets the same fixed
 * content description and a test tag taken from its text, and clickable text is also marked as a
 * heading.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.testTag

internal class ClickableSemanticsLambda(
    private val text: String,
    private val clickable: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = "ClickableText"
        // Lowercasing ties the tag to the text regardless of case: "Submit" becomes "submit".
        semanticsPropertyReceiver.testTag = text.lowercase()
        if (clickable) {
            semanticsPropertyReceiver.heading()
        }
    }
}

/*
 * Sets the content description to "Button1"; PreviewLambda9 applies this through
 * clearAndSetSemantics, so it replaces the semantics of the button's children.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PreviewLambda17Semantics : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Button1"
    }
}

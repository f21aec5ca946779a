/*
 * Sets the receiving semantics node's content description to "Button1", the label accessibility
 * services read for that node.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PreviewLambda32Semantics : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Button1"
    }
}

/*
 * Semantics block with an empty body, so applying it leaves the node's semantics unchanged.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object FloatingCounterSemanticsTwo : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}

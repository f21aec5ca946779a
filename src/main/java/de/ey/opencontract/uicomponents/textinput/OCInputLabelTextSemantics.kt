package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block for the label text. It adds no properties of its own.
 */
internal class OCInputLabelTextSemantics :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics, so all of them stay cleared.
    }
}

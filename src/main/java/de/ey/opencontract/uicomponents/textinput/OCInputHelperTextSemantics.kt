package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block for the helper text. It sets no properties at all.
 */
internal class OCInputHelperTextSemantics :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics, so all of them stay cleared.
    }
}

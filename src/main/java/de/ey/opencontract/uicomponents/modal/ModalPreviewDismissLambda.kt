package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.MutableState

/**
 * Dismiss lambda used by the modal preview; hides the modal by setting its state to false.
 */
internal class ModalPreviewDismissLambda(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Idempotent: calling it again while already hidden leaves state false.
        state.value = false
    }
}

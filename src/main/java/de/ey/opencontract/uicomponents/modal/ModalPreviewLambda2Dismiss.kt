/*
 * Sets the shared flag back to false when invoked, undoing the content button's click.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.MutableState

class ModalPreviewLambda2Dismiss(
    private val showBottomSheet1: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showBottomSheet1.value = false
    }
}

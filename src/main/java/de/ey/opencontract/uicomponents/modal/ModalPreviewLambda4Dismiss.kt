/*
 * Sets the shared flag back to false when invoked, undoing the content button's click.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.MutableState

class ModalPreviewLambda4Dismiss(
    private val showBottomSheet2: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showBottomSheet2.value = false
    }
}

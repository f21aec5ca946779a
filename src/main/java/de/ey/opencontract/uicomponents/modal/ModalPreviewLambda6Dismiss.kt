/*
 * Sets the shared flag back to false when invoked, undoing the content button's click.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.MutableState

class ModalPreviewLambda6Dismiss(
    private val showBottomSheet3: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showBottomSheet3.value = false
    }
}

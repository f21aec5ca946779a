/*
 * Callable that sets a shared Compose Boolean state to false.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.MutableState

private class OCDialogSnapShotLambda30State(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Compose readers of this state recompose after this write.
        state.value = false
    }
}

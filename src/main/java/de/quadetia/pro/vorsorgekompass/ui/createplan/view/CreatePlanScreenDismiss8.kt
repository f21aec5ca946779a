/*
 * When invoked, it clears the shared visibility flag, so any dialog or view bound to it is no
 * longer shown.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

internal class CreatePlanScreenDismiss8(isVisible: MutableState<Boolean>) : Function0<Unit> {
    private val isVisible: MutableState<Boolean> = isVisible

    override fun invoke() {
        isVisible.value = false
    }
}

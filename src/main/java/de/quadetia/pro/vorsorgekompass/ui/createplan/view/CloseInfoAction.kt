/*
 * Invoking it sets the given MutableState flag to false, and repeated calls change nothing
 * further.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

class CloseInfoAction(
    private val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isVisible.value = false
    }
}

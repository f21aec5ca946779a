/*
 * Builds a callback that sets the Boolean state to false and then calls onClosed, in that order.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

internal fun closeAndNotifyAction(
    state: MutableState<Boolean>,
    onClosed: () -> Unit
): () -> Unit = {
    state.value = false
    onClosed()
}

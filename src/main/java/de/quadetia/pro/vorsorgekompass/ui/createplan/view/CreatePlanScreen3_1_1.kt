/*
 * Builds a click callback that sets the given Boolean state to true.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

internal fun buttonClickAction(
    state: MutableState<Boolean>
): () -> Unit = {
    state.value = true
}

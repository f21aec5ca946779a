/*
 * Builds a callback that sets the given Boolean state to false.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

internal fun hideAction(
    state: MutableState<Boolean>
): () -> Unit = {
    state.value = false
}

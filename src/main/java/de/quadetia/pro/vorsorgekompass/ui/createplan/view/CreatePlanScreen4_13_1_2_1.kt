/*
 * Builds a swipe-cards click callback that sets the Boolean state to true.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

internal fun swipeCardsClickAction(
    state: MutableState<Boolean>
): () -> Unit = {
    state.value = true
}

/*
 * Builds a callback that puts the swipe action state back to SwipeButtonActionType.None.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState

import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType

internal fun resetSwipeAction(
    swipeAction: MutableState<SwipeButtonActionType>
): () -> Unit = {
    swipeAction.value = SwipeButtonActionType.None
}

/*
 * Creates a fresh MutableState holding true on each call, so a dialog starts visible.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsDialogVisibleDefault : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}

/*
 * Reports the screen view through the view model at most once, and only when tracking is enabled.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.runtime.MutableState
import de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel.EventDetailViewModel
import kotlinx.coroutines.CoroutineScope

// Tracks the screen only once, guarded by trackedState.
internal suspend fun CoroutineScope.eventDetailScreenRootEffect(
    shouldTrack: Boolean,
    trackedState: MutableState<Boolean>,
    viewModel: EventDetailViewModel
) {
    if (!shouldTrack) return
    if (trackedState.value) return
    viewModel.trackScreen(true)
    // The flag is set only after trackScreen returns, so a call that throws leaves it false.
    trackedState.value = true
}

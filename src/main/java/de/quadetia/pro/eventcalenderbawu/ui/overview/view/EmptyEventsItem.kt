/*
 * Adapts the overview's empty-events list item to EmptyEventState. It passes the callbacks and
 * states through unchanged and unwraps the model held by the events state.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.LocationState

@Composable
fun LazyItemScope.EmptyEventsItem(
    onFocusChange: (Boolean) -> Unit,
    filterState: FilterState,
    onReset: () -> Unit,
    locationState: LocationState,
    eventsState: EventsState,
    onRefresh: () -> Unit
) {
    // Callers must only use this item while eventsState is an EmptyEventsState. Any other state
    // makes the cast throw a ClassCastException during composition.
    EmptyEventState(
        onFocusChange,
        filterState,
        onReset,
        locationState,
        (eventsState as EventsState.EmptyEventsState).model,
        onRefresh
    )
}

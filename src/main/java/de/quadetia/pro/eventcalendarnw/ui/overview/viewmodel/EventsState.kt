package de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel

import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel

/**
 * Screen state of the event list, starting as Loading.
 */
sealed interface EventsState {
    object Loading : EventsState

    // Represents a successful fetch of events.
    // paginationProgress: true if the current state is fetching *more* events.
    data class Success(
        val calendarEventsData: CalendarEventsDataModel,
        val paginationProgress: Boolean = false,
        val paginationFailed: Boolean = false
    ) : EventsState

    /**
     * A new search returned null or no events.
     */
    object EmptyEventsState : EventsState
}

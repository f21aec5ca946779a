package de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel

import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel

sealed interface EventsState {
    /**
     * Represents the Loading state of Items.
     */
    object Loading : EventsState
    /**
     * Set by the view model when a first load or filter change returns null or no events.
     */
    object EmptyEventsState : EventsState

    /**
     * Represents the Success state of an event item list.
     *
     * @property calendarEventsData: calendar events list after success response.
     * @property paginationProgress boolean states weather to display the loading state during paginations.
     * @property paginationFailed boolean states weather to display the error state during paginations.
     */
    data class Success(
        val calendarEventsData: CalendarEventsDataModel,
        val paginationProgress: Boolean = false,
        val paginationFailed: Boolean = false,
    ) : EventsState
}

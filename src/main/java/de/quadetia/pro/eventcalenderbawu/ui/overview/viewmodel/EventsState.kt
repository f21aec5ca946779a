package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel

import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventsDataModel

/**
 * State structure : Events page
 * Loading : events are being loaded
 * EmptyEventsState : state used while no event is present
 * Success : events are present
 */
sealed interface EventsState {
    object Loading : EventsState
    data class EmptyEventsState(val model: EmptyEventModel) : EventsState
    /**
     * Pagination flags default to false, so a new Success shows the loaded events with no spinner
     * and no error.
     */
    data class Success(
        val event: EventsDataModel,
        val paginationProgress: Boolean = false,
        val paginationFailed: Boolean = false
    ) : EventsState
}

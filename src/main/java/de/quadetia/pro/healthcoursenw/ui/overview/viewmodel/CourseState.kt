package de.quadetia.pro.healthcoursenw.ui.overview.viewmodel

import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEventsDataModel

/**
 * Sealed interface to represent the state of the course calendar events
 */
sealed interface CourseState {

    /**
     * Represents the state when courses are loading.
     */
    object Loading : CourseState

    /**
     * Represents a no results found state
     */
    object EmptyCourseState : CourseState

    /**
     * Represents a successful state
     */
    data class Success(
        val calendarEventsData: CalendarEventsDataModel,
        val paginationProgress: Boolean = false,
        val paginationFailed: Boolean = false
    ) : CourseState
}

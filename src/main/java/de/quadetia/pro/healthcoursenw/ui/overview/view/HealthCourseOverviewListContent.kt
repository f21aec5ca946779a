/*
 * Builds the rows of the overview's lazy list from a snapshot of the course and location state
 * plus a set of callbacks. The class is a Function1<LazyListScope, Unit>, so an instance can be
 * handed to a lazy column as its content lambda. Each invocation emits the perimeter search row
 * first and then rows chosen by the course state: one row per event on success, or a single
 * empty-state or loading row. The callbacks are only passed through to the row composables and are
 * never called here.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.platform.SoftwareKeyboardController

import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEvent
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.CourseState
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

/**
 * Every argument is captured once at construction, so the rows reflect the states as they were
 * when this instance was created.
 */
internal class HealthCourseOverviewListContent(
    private val courseState: CourseState,
    private val uiConfig: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val keyboardController: SoftwareKeyboardController?,
    private val updateLocationSearchModalVisibility: (Boolean) -> Unit,
    private val clearLocationSearchText: () -> Unit,
    private val fetchEvents: (Boolean) -> Unit,
    private val updateLocationVisibility: (Boolean) -> Unit,
    private val trackAction: (String, String, String, String?, String?) -> Unit,
    private val clearLocationFilters: () -> Unit,
    private val trackErrorAction: () -> Unit,
    private val onEventPressed: (String) -> Unit
) : Function1<LazyListScope, Unit>{
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // PerimeterContent is first constructed with the location callbacks and then invoked
            // with this item's scope.
            PerimeterContent(
                uiConfig = uiConfig,
                locationState = locationState,
                keyboardController = keyboardController,
                updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                clearLocationSearchText = clearLocationSearchText,
                fetchEvents = fetchEvents,
                updateLocationVisibility = updateLocationVisibility,
                trackAction = trackAction
            )(this)
        }
        // Each branch adds rows below the perimeter row. For example, Success with the five sample
        // events yields 1 + 5 = 6 rows, while Loading or EmptyCourseState yields 2.
        when (courseState) {
            is CourseState.Success -> {
                val calendarEvents = courseState.calendarEventsData.events
                // No key is passed, so rows are identified by position. Each row receives its
                // index and the whole Success state along with its event.
                scope.itemsIndexed(calendarEvents) { index: Int, event: CalendarEvent ->
                    FetchCoursesAndDisplayCourseListItem(
                        index, courseState,
                        event, onEventPressed, trackAction, fetchEvents, uiConfig
                    )
                }
            }
            CourseState.EmptyCourseState -> scope.item {
                EmptyCourseState(
                    locationState = locationState,
                    clearLocationFilters = clearLocationFilters,
                    clearLocationSearchText = clearLocationSearchText,
                    overViewScreenConfig = uiConfig,
                    trackErrorAction = trackErrorAction
                )
            }
            CourseState.Loading -> scope.item {
                Loading()
            }
        }
    }
}

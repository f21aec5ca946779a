package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.platform.SoftwareKeyboardController

import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEvent
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.CourseState
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

/**
 * Builds the lazy list body. Implementing Function1 over LazyListScope lets an instance be passed
 * directly as list content.
 */
internal class HealthCourseOverviewListContent(
    private val courseState: CourseState,
    private val uiConfig: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onLocationPermissionResult: (Boolean) -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onRadiusChanged: (Boolean) -> Unit,
    private val onLocationToggle: (Boolean) -> Unit,
    private val onLocationSearch: (String, String, String, String?, String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val onQueryChanged: (String) -> Unit
) : Function1<LazyListScope, Unit>{
    override fun invoke(scope: LazyListScope) {
        // The location header is always the first item, whatever the course state, so the search
        // controls stay reachable while loading or when nothing is found.
        scope.item {
            PerimeterContent(
                uiConfig = uiConfig,
                locationState = locationState,
                keyboardController = keyboardController,
                onInputFocusChanged = onLocationPermissionResult,
                onClearClick = onOpenSettings,
                onSearchFocusChanged = onRadiusChanged,
                onPerimeterFocusChanged = onLocationToggle,
                trackAction = onLocationSearch
            )(this)
        }
        when (courseState) {
            is CourseState.Success -> {
                val calendarEvents = courseState.calendarEventsData.events
                // One item per event. The index counts from zero over the events only, not the
                // header. An empty events list leaves just the header.
                scope.itemsIndexed(calendarEvents) { index: Int, event: CalendarEvent ->
                    FetchCoursesAndDisplayCourseListItem(
                        index, courseState,
                        event, onQueryChanged, onLocationSearch, onRadiusChanged, uiConfig
                    )
                }
            }
            // Empty and loading states each add a single item below the header.
            CourseState.EmptyCourseState -> scope.item {
                EmptyCourseState(
                    locationState = locationState,
                    clearLocationFilters = onDismiss,
                    clearLocationSearchText = onOpenSettings,
                    overViewScreenConfig = uiConfig,
                    trackErrorAction = onRetry
                )
            }
            CourseState.Loading -> scope.item {
                Loading()
            }
        }
    }
}

/*
 * Renders the overview screen in the IDE preview with fixed sample configuration and events, a
 * default location state and no-op callbacks.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.LocationState

/**
 * Private, so only the preview tooling uses it.
 */
@Preview
@Composable
private fun EventCalendarAokPlusOverviewScreenPreview() {
    val uiConfig = EventCalendarOverViewPreviewParameterData.uiConfig
    // Wrapping the sample events in Success previews the screen as if loading finished with data.
    val eventsState =
        EventsState.Success(
            calendarEventsData = EventCalendarOverViewPreviewParameterData.eventsData
        )
    val locationState = LocationState()

    // Every callback is an empty lambda, so taps, location edits and tracking do nothing here;
    // trackAction still takes five ignored parameters.
    EventCalendarOverviewScreen(
        onBackPressed = {},
        onEventPressed = {},
        overViewScreenConfig = uiConfig,
        eventsState = eventsState,
        locationState = locationState,
        updateLocationSearchModalVisibility = {},
        fetchEvents = {},
        updateLocationVisibility = {},
        updateLocation = {},
        updateLocationSearchText = {},
        updateSelectedDistance = {},
        clearLocationSearchText = {},
        trackAction = { _, _, _, _, _ -> },
        clearLocationFilters = {},
        trackErrorAction = {},
    )
}

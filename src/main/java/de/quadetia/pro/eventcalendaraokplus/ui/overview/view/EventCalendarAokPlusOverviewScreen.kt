package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.LocationState

/**
 * The opt-in covers LocalSoftwareKeyboardController, which Compose marks with
 * ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EventCalendarOverviewScreen(
    state: EventsState,
    config: OverViewScreenUiConfig,
    locationState: LocationState,
    onLocationResult: (Boolean) -> Unit,
    onOpenSettings: () -> Unit,
    onRefreshToggle: (clearCache: Boolean) -> Unit,
    onRetry: () -> Unit,
    onFilterToggle: (Boolean) -> Unit,
    onSearch: (cityQuery: String, distance: String, zip: String, cityName: String, street: String) -> Unit,
    onShowAll: () -> Unit,
    onQueryChange: (String) -> Unit
) {
    // This is read here, in composable scope, because the LazyListScope builder below is not a
    // composable context. The header receives the controller together with the search callbacks.
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold {

        // rememberLazyListState keeps the scroll position across recompositions, so a change of
        // EventsState does not reset it.
        OCLazyColumn(
            modifier = Modifier.semantics { eventCalendarOverviewSemantics() },
            state = rememberLazyListState()
        ) {

            // The header is always the first item in every state, so location and search controls
            // stay reachable while loading or when nothing was found.
            item {
                EventCalendarOverviewHeader(
                    config = config,
                    locationState = locationState,
                    keyboardController = keyboardController,
                    onLocationResult = onLocationResult,
                    goToSettings = onOpenSettings,
                    onRefreshToggle = onRefreshToggle,
                    onFilterToggle = onFilterToggle,
                    onSearch = onSearch
                )
            }

            // Only these three states add rows. Any other EventsState leaves the list showing just
            // the header.
            when (state) {
                is EventsState.Success -> {
                    // There is one row per event, and an empty events list inside Success also
                    // shows only the header. Each row gets its index together with the whole
                    // state.
                    itemsIndexed(state.calendarEventsData.events) { index, calendarEvent ->
                        FetchEventsAndDisplayEventListItem(index, state, calendarEvent, onQueryChange, onSearch, onRefreshToggle)
                    }
                }
                EventsState.Loading -> {
                    item {
                        Loading()
                    }
                }
                EventsState.EmptyEventsState -> {
                    item {
                        EmptyEventState(
                            locationState = locationState,
                            onRetry = onRetry,
                            goToSettings = onOpenSettings,
                            config = config,
                            onShowAll = onShowAll
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

@Preview
@Composable
private fun PreviewEventCalenderOverViewScreen() {
    OCTheme {
        // The preview renders the Success branch with sample data and an available location. Every
        // callback is a no-op.
        EventCalendarOverviewScreen(
            state = EventsState.Success(EventCalendarOverViewPreviewParameterData.eventsData),
            config = EventCalendarOverViewPreviewParameterData.uiConfig,
            locationState = LocationState.LOCATION_AVAILABLE,
            onLocationResult = {},
            onOpenSettings = {},
            onRefreshToggle = {},
            onRetry = {},
            onFilterToggle = {},
            onSearch = { _, _, _, _, _ -> },
            onShowAll = {},
            onQueryChange = {}
        )
    }
}

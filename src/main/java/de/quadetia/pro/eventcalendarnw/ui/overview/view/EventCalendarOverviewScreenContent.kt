/*
 * Builds the body of the event overview screen as one lazy column. The search header always comes
 * first, and below it goes the section for the current events state. The class keeps the state,
 * config and callbacks it was built with and passes them on to child composables. It holds no
 * mutable state of its own, so showing new data means building a new instance.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState

class EventCalendarOverviewScreenContent(
    private val state: EventsState,
    private val config: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val keyboardController: SoftwareKeyboardController?,
    private val updateLocationSearchModalVisibility: (Boolean) -> Unit,
    private val clearLocationSearchText: () -> Unit,
    private val fetchEvents: (Boolean) -> Unit,
    private val updateLocationVisibility: (Boolean) -> Unit,
    private val trackAction: (String, String, String, String?, String?) -> Unit,
    private val clearLocationFilters: () -> Unit,
    private val trackErrorAction: () -> Unit,
    private val onEventPressed: (String) -> Unit,
) : @Composable (PaddingValues) -> Unit {

    /**
     * The opt-in is required because testTagsAsResourceId is marked experimental.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // rememberLazyListState keeps the scroll position across recompositions of this call.
        OCLazyColumn(
            scrollState = rememberLazyListState(),
            modifier = Modifier.semantics {
                // This exposes the test tags in this subtree as resource ids, so UI automation
                // tools can find the elements.
                testTagsAsResourceId = true
            },
        ) {
            // The header is added before the state is checked, so the search controls stay on
            // screen while loading and when nothing is found.
            item {
                EventCalendarSearchHeader(
                    uiConfig = config,
                    locationState = locationState,
                    keyboardController = keyboardController,
                    updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                    clearLocationSearchText = clearLocationSearchText,
                    fetchEvents = fetchEvents,
                    updateLocationVisibility = updateLocationVisibility,
                    trackAction = trackAction
                )
            }

            when {
                // Object states are matched by equality. A state that fits no branch adds nothing
                // below the header.
                state == EventsState.EmptyEventsState -> {
                    item {
                        // The empty view reuses clearLocationSearchText as its location-denied action.
                        EmptyEventState(
                            locationState = locationState,
                            clearLocationFilters = clearLocationFilters,
                            clearLocationSearchText = clearLocationSearchText,
                            overViewScreenConfig = config,
                            trackErrorAction = trackErrorAction
                        )
                    }
                }

                // Loading takes up a single item under the header.
                state == EventsState.Loading -> item { Loading() }

                state is EventsState.Success -> {
                    // The Success type check smart-casts state, which allows reading
                    // calendarEventsData. Each event becomes one row, and each row gets its index,
                    // the whole Success state and fetchEvents.
                    itemsIndexed(state.calendarEventsData.events) { index, event ->
                        FetchEventsAndDisplayEventListItem(
                            index,
                            state,
                            event,
                            onEventPressed,
                            trackAction,
                            fetchEvents,
                        )
                    }
                }
            }
        }
    }
}

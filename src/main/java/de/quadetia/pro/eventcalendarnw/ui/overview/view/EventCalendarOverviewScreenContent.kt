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

/**
 * Implements a composable function type, so an instance can be passed directly as a content slot
 * that receives padding.
 */
class EventCalendarOverviewScreenContent(
    private val state: EventsState,
    private val config: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSearchToggle: (Boolean) -> Unit,
    private val onRetry: () -> Unit,
    private val onExpandChange: (Boolean) -> Unit,
    private val onVisibilityChange: (Boolean) -> Unit,
    private val onEventEdit: (String, String, String, String?, String?) -> Unit,
    private val onRefresh: () -> Unit,
    private val onBack: () -> Unit,
    private val onQueryChange: (String) -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        OCLazyColumn(
            scrollState = rememberLazyListState(),
            modifier = Modifier.semantics {
                // Exposes test tags as resource ids so UI automation tools can find the elements.
                // This API requires the opt-in above.
                testTagsAsResourceId = true
            },
        ) {
            // The search header is always the first item, whatever the events state.
            item {
                EventCalendarSearchHeader(
                    uiConfig = config,
                    locationState = locationState,
                    keyboardController = keyboardController,
                    onSearchToggle = onSearchToggle,
                    onRetry = onRetry,
                    onExpandChange = onExpandChange,
                    onVisibilityChange = onVisibilityChange,
                    onEventEdit = onEventEdit
                )
            }

            when {
                // For any state other than these three, only the header is rendered.
                state == EventsState.EmptyEventsState -> {
                    item {
                        // The empty view reuses onRetry as its location-denied action.
                        EmptyEventState(
                            locationState = locationState,
                            clearLocationFilters = onRefresh,
                            clearLocationSearchText = onRetry,
                            overViewScreenConfig = config,
                            trackErrorAction = onBack
                        )
                    }
                }

                state == EventsState.Loading -> item { Loading() }

                state is EventsState.Success -> {
                    // Adds one item per event, and each item also receives its index. An empty
                    // event list leaves only the header.
                    itemsIndexed(state.calendarEventsData.events) { index, event ->
                        FetchEventsAndDisplayEventListItem(
                            index,
                            state,
                            event,
                            onQueryChange,
                            onEventEdit,
                            onExpandChange,
                        )
                    }
                }
            }
        }
    }
}

package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.location.view.LocationDistanceModal
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.locationsearch.model.LocationSearchConfig
import de.ey.commons.ui.modal.locationsearch.view.LocationSearchModal
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.imagecard.OCEventCard
import de.ey.opencontract.uicomponents.imagecard.OCEventCardModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventCalendarOverViewViewModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.LocationState

@Composable
fun EmptyEventState(
    locationState: LocationState,
    clearLocationFilters: () -> Unit,
    clearLocationSearchText: () -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    trackErrorAction: () -> Unit
) {
    // Runs during composition, so the error screen is tracked each time this composable is
    // composed, not once per visit.
    trackErrorAction()
    val title =
        if (locationState.isSearchApplied) overViewScreenConfig.searchEmptyTitle else overViewScreenConfig.emptyTitle
    val desc =
        if (locationState.isSearchApplied) overViewScreenConfig.searchEmptyDesc else overViewScreenConfig.emptyDesc
    // Without an applied search the button text is empty, so only the search-empty variant offers
    // a reset action.
    val buttonText =
        if (locationState.isSearchApplied) overViewScreenConfig.resultListEmptyText else ""
    // The click clears the search fields first and then refetches, so the new first-page request
    // follows the reset of distance, address and search flag.
    OCErrorView(
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = title,
            desc = desc,
            buttonText = buttonText,
            iconID = R.drawable.empty_state_icon,
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {
            clearLocationSearchText()
            clearLocationFilters()
        }
    )
}

/**
 * Obtains the view model and shows EventCalendarOverviewScreen with its state.
 */
@Composable
fun EventCalendarOverViewRoute(
    onBackPressed: () -> Unit,
    onEventPressed: (String) -> Unit,
    model: EventCalendarOverViewViewModel = hiltViewModel(),
) {
    val eventsState by model.eventsState.collectAsState()
    val locationState by model.locationState.collectAsState()

    // Each callback replaces the whole location state with a copy of its current value. Choosing
    // an address resets the distance to distanceList[1], so that list must hold at least two
    // entries. Choosing an address or a distance fetches with isPagination false, which asks for a
    // fresh first page; only the list end asks for the next page.
    EventCalendarOverviewScreen(
        onBackPressed = onBackPressed,
        onEventPressed = onEventPressed,
        overViewScreenConfig = model.overViewScreenConfig.value,
        eventsState = eventsState,
        locationState = locationState,
        updateLocationSearchModalVisibility = { show: Boolean ->
            model.mutableLocationState.value = model.locationState.value.copy(
                searchText = "",
                locationSearchModalVisible = show
            )
        },
        fetchEvents = { isPagination ->
            model.fetchEvents(isPagination)
        },
        updateLocationVisibility = { show: Boolean ->
            model.mutableLocationState.value = model.locationState.value.copy(
                distanceModalVisible = show
            )
        },
        updateLocation = { addressModel: AddressModel ->
            val uiConfig = model.overViewScreenConfig.value
            val distanceModel =
                uiConfig.distanceList[1]
            model.mutableLocationState.value = model.locationState.value.copy(
                locationSearchModalVisible = false,
                addressList = listOf(),
                isSearchApplied = true,
                distanceModel = distanceModel,
                searchText = addressModel.displayName,
                address = addressModel
            )
            model.fetchEvents(false)
        },
        updateLocationSearchText = { query: String ->
            model.updateLocationSearchText(query)
        },
        updateSelectedDistance = { distanceModel: LocationDistanceModel ->
            model.mutableLocationState.value = model.locationState.value.copy(
                distanceModel = distanceModel,
                distanceModalVisible = false
            )
            model.fetchEvents(false)
        },
        clearLocationSearchText = {
            model.mutableLocationState.value = model.locationState.value.copy(
                distanceModel = null,
                searchText = "",
                address = null,
                isSearchApplied = false
            )
        },
        trackAction = { trackId, eventName, type, value, extras ->
            model.analyticsTracker.track(
                AnalyticsEvents.AnalyticsTrackEvent(
                    data = AnalyticsEventData(
                        screenName = "EventCalendar_OverView",
                        action = trackId,
                        contentTypeValue = eventName,
                        displayType = type,
                        contentType = "de.quadetia.pro.eventcalendaraokplus",
                        searchFilter = value,
                        searchQuery = extras
                    )
                )
            )
        },
        clearLocationFilters = {
            model.fetchEvents(false)
        },
        trackErrorAction = {
            model.analyticsTracker.track(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "EventCalendar_OverView_Error",
                    plugin = "de.quadetia.pro.eventcalendaraokplus"
                )
            )
        }
    )
}

@Composable
fun EventCalendarOverviewScreen(
    onBackPressed: () -> Unit,
    onEventPressed: (String) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    eventsState: EventsState,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    fetchEvents: (isPagination: Boolean) -> Unit,
    updateLocationVisibility: (visibility: Boolean) -> Unit,
    updateLocation: (addressModel: AddressModel) -> Unit,
    updateLocationSearchText: (query: String) -> Unit,
    updateSelectedDistance: (distanceModel: LocationDistanceModel) -> Unit,
    clearLocationSearchText: () -> Unit,
    trackAction: (
        trackId: String,
        eventName: String,
        type: String,
        value: String?,
        extras: String?
    ) -> Unit,
    clearLocationFilters: () -> Unit,
    trackErrorAction: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    OCTheme {
        SearchModal(
            overViewScreenConfig,
            locationState,
            updateLocationSearchModalVisibility,
            updateLocation,
            updateLocationSearchText,
            trackAction
        )
        LocationModal(
            locationState,
            overViewScreenConfig,
            updateLocationVisibility,
            updateSelectedDistance
        )
        OCScaffoldWithTitle(
            title = "",
            true,
            null,
            onBackClick = {
                onBackPressed()
            }
        ) {
            // The list is left out while a Success state reloads, so the spinner below takes its
            // place instead of drawing over stale rows.
            if (eventsState is EventsState.Success && !eventsState.isLoading) {
                // An empty event list composes no items, so no page fetch is started from here.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        items(eventsState.data.events.size) { index ->
                            FetchEventsAndDisplayEventListItem(
                                index,
                                eventsState,
                                eventsState.data.events[index],
                                onEventPressed,
                                trackAction,
                                fetchEvents
                            )
                        }
                    }
                )
            }
        }
        // The initial load and a reload of existing data both show the same centred spinner. It is
        // drawn after the scaffold so it sits above it.
        if (eventsState is EventsState.Loading) {
            Loading()
        }
        if (eventsState is EventsState.Success && eventsState.isLoading) {
            Loading()
        }
    }
}

/**
 * Fills the available space and centres the progress indicator with its text.
 */
@Composable
fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            ShowProgressWithText()
        }
    )
}

/**
 * Composes one list row and, for the last row only, may request the next page.
 */
@Composable
fun FetchEventsAndDisplayEventListItem(
    index: Int,
    eventsState: EventsState.Success,
    item: CalendarEvent,
    onEventPressed: (String) -> Unit,
    trackAction: (
        trackId: String,
        eventName: String,
        type: String,
        value: String?,
        extras: String?
    ) -> Unit,
    fetchEvents: (
        isPagination: Boolean
    ) -> Unit,
) {
    val eventsModelData: CalendarEventsDataModel = eventsState.data
    // Loads the next page once the last item is shown and more pages exist.
    if (index == eventsModelData.events.size - 1 && eventsModelData.hasNextPage) {
        // The Unit key starts the effect once each time this row enters composition. With 20
        // events and hasNextPage true, row 19 requests page two. Once more rows arrive, row 19 is
        // no longer last and its effect leaves composition. The new last row then starts its own.
        // Scrolling away from the last row and back starts it again.
        LaunchedEffect(key1 = Unit) {
            // Passes true so the fetch is treated as pagination rather than a fresh load.
            fetchEvents(true)
        }
    }
    EventsListItem(item, onEventPressed, trackAction)
}

@Composable
fun EventsListItem(
    item: CalendarEvent,
    onEventPressed: (String) -> Unit,
    trackAction: (
        trackId: String,
        eventName: String,
        type: String,
        value: String?,
        extras: String?
    ) -> Unit,
) {
    // Horizontal padding follows the screen edge; top padding spaces consecutive cards apart.
    val localModifier = Modifier
        .wrapContentSize()
        .padding(horizontal = OCTheme.dimens.screenPadding)
        .padding(top = OCTheme.dimens.itemSpacing)
    // A tap navigates with the id as a string first, then records the event title as a card
    // action.
    OCImageCard(
        modifier = localModifier,
        imageCardType = OCEventCard,
        primaryContent = {
            val context = LocalContext.current
            val imgRequest = ImageRequest.Builder(context)
                .data(item.imageUrl)
                .memoryCacheKey(CacheImage.cacheKey)
                .placeholderMemoryCacheKey(CacheImage.buildKey(item.id, item.title))
                .build()
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model =imgRequest,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.ic_dummy),
                error = painterResource(id = R.drawable.ic_dummy),
                contentScale = ContentScale.FillWidth
            )
        },
        oCImageCardModel = OCEventCardModel(
            title = item.title,
            description = item.description.htmlBreaksToNewlines(),
            date = item.date,
            location = item.location,
            dateIconResId = ey.openProducts.base.R.drawable.ic_date,
            locationIconResId = ey.openProducts.base.R.drawable.ic_location
        ),
        onClick = {
            onEventPressed(item.id.toString())
            trackAction(
                "EventCalendarOverView_OnEvent_Pressed_Action",
                item.title,
                "Card",
                null,
                null
            )
        }
    )
}

/**
 * Shows the distance picker driven by locationState. The picker's own close action only hides it.
 * Picking a distance hides it and refetches through updateSelectedDistance.
 */
@Composable
fun LocationModal(
    locationState: LocationState,
    overViewScreenConfig: OverViewScreenUiConfig,
    updateLocationVisibility: (
        visibility: Boolean
    ) -> Unit,
    updateSelectedDistance: (
        distanceModel: LocationDistanceModel
    ) -> Unit,
) {
    // selectedDistance is null after the search is cleared, so the picker must accept having no
    // selection.
    LocationDistanceModal(
        isVisible = locationState.distanceModalVisible,
        distanceSliderSelectionLabel = overViewScreenConfig.distanceSliderSelectionLabel,
        distanceList = overViewScreenConfig.distanceList,
        selectedDistance = locationState.distanceModel,
        onSelectedDistanceChange = updateSelectedDistance,
        closeModalAirModal = {
            updateLocationVisibility(false)
        }
    )
}

/**
 * Bridges the location search modal to the overview's state and callbacks. It maps every text of
 * the screen config into LocationSearchConfig.
 */
@Composable
fun SearchModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    trackAction: (
        trackId: String,
        eventName: String,
        type: String,
        value: String?,
        extras: String?
    ) -> Unit,
) {
    val focusManager: FocusManager = LocalFocusManager.current
    // Runs during composition, so focus is cleared on every composition of this modal, visible or
    // not.
    focusManager.clearFocus()
    // Closing through the clear button hides the modal, and the visibility callback also empties
    // the search text. Selecting an address closes the modal through updateLocation. It then
    // records the choice as "title; subtitle" and drops focus.
    LocationSearchModal(
        isVisible = locationState.locationSearchModalVisible,
        uiConfig = LocationSearchConfig(
            titleText = overViewScreenConfig.titleText,
            subTitleText = overViewScreenConfig.subTitleText,
            toolbarTitleText = overViewScreenConfig.toolbarTitleText,
            searchBoxLabel = overViewScreenConfig.searchBoxLabel,
            userLocationText = overViewScreenConfig.userLocationText,
            locationListTitleText = overViewScreenConfig.locationListTitleText,
            networkErrorText = overViewScreenConfig.networkErrorText,
            serviceDownErrorText = overViewScreenConfig.serviceDownErrorText,
            resultListEmptyText = overViewScreenConfig.resultListEmptyText,
            resultListEmptyDesc = overViewScreenConfig.resultListEmptyDesc,
            resultListEmptyIconResId = overViewScreenConfig.resultListEmptyIconResId,
            clearLocationSearchText = overViewScreenConfig.clearLocationSearchText,
            clearLocationSearchContentDesc = overViewScreenConfig.clearLocationSearchContentDesc,
            displayModeSwitchLabel = overViewScreenConfig.displayModeSwitchLabel
        ),
        searchText = locationState.searchText,
        addressList = locationState.addressList,
        onSearchTextChange = { userQuery: String ->
            updateLocationSearchText(userQuery)
        },
        onSearchBoxClear = {
            updateLocationSearchModalVisibility(false)
            focusManager.clearFocus()
        },
        onAddressSelect = { sItem: AddressModel ->
            updateLocation(sItem)
            trackAction(
                "EventCalendarOverView_LocationModal_View_Action",
                overViewScreenConfig.screenTitle,
                "Button/Link",
                "${sItem.title}; ${sItem.subtitle}",
                null
            )
            focusManager.clearFocus()
        },
        error = locationState.showEmptyErrorMessage
    )
}

/*
 * Renders the event calendar overview: the route collects the view model's events and location
 * state and turns user actions into copies of the location state, event fetches and analytics
 * calls. The stateless screen then shows the location search modal, the distance modal and the
 * scaffold with the event content, followed by a loading indicator. Every location change goes
 * through callbacks that copy the current state and write it back to the view model's mutable
 * location state. List items request the next page when the last loaded event is composed. The
 * empty view tracks the error screen and offers a reset of the location filter.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import de.ey.commons.ui.modal.locationsearch.LocationSearchModal
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.imagecard.OCEventCard
import de.ey.opencontract.uicomponents.imagecard.OCEventCardModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventCalendarOverViewViewModel
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState

/**
 * Wires the view model into the stateless screen, so the screen below never touches the view model
 * directly; the view model comes from Hilt unless a caller passes one.
 */
@Composable
fun EventCalendarOverViewRoute(
    onBackPressed: () -> Unit,
    onEventPressed: (String) -> Unit,
    model: EventCalendarOverViewViewModel = hiltViewModel()
) {
    // Both flows are collected as Compose state, so each new value recomposes the route and passes
    // fresh snapshots down.
    val eventsState by model.eventsState.collectAsState()
    val locationState by model.locationState.collectAsState()
    // Each location callback reads locationState.value, copies it with changed fields and writes
    // the result to mutableLocationState. Opening or closing the search modal also resets
    // searchText to "". Picking an address marks the search applied, clears the suggestion list,
    // closes the modal and preselects perimeters[1], so perimeters needs at least two entries. It
    // then calls fetchEvents(false). Picking a distance closes its modal and refetches too.
    // clearLocationSearchText only resets fields, and clearLocationFilters does the refetch.
    EventCalendarOverviewScreen(
        onBackPressed = onBackPressed,
        onEventPressed = onEventPressed,
        overViewScreenConfig = model.overViewScreenConfig,
        eventsState = eventsState,
        locationState = locationState,
        updateLocationSearchModalVisibility = { visible ->
            model.mutableLocationState.value = model.locationState.value.copy(
                locationSearchModalVisible = visible,
                searchText = ""
            )
        },
        fetchEvents = model::fetchEvents,
        updateLocationVisibility = { visible ->
            model.mutableLocationState.value = model.locationState.value.copy(
                distanceModalVisible = visible
            )
        },
        trackAction = { action, contentTypeValue, displayType, searchFilter, searchQuery ->
            val eventData = AnalyticsEventData(
                screenName = "EventCalendar_OverView",
                action = action,
                contentType = "com.example.eventcalendar",
                contentTypeValue = contentTypeValue,
                displayType = displayType,
                searchFilter = searchFilter,
                searchQuery = searchQuery
            )
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    eventData
                )
            )
        },
        updateLocation = { value ->
            model.mutableLocationState.value = model.locationState.value.copy(
                searchText = value.address,
                isSearchApplied = true,
                address = value,
                locationSearchModalVisible = false,
                addressList = emptyList(),
                distanceModel = model.overViewScreenConfig.perimeters[1]
            )
            model.fetchEvents(false)
        },
        updateLocationSearchText = model::fetchAddresses,
        updateSelectedDistance = { value ->
            model.mutableLocationState.value = model.locationState.value.copy(
                distanceModel = value,
                distanceModalVisible = false
            )
            model.fetchEvents(false)
        },
        clearLocationSearchText = {
            model.mutableLocationState.value = model.locationState.value.copy(
                searchText = "",
                address = null,
                distanceModel = null,
                isSearchApplied = false
            )
        },
        clearLocationFilters = { model.fetchEvents(false) },
        trackErrorAction = {
            val screenEvent =
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "EventCalendar_OverView_Error",
                    plugin = "com.example.eventcalendar"
                )
            model.analyticsManager.trackEvent(screenEvent)
        }
    )
}

/**
 * Stateless version of the screen: all state arrives as parameters and every change leaves through
 * a callback. This lets it be driven without the view model.
 */
@Composable
fun EventCalendarOverviewScreen(
    onBackPressed: () -> Unit,
    onEventPressed: (String) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    eventsState: EventsState,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    fetchEvents: (Boolean) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    updateSelectedDistance: (LocationDistanceModel) -> Unit,
    clearLocationSearchText: () -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit,
    clearLocationFilters: () -> Unit,
    trackErrorAction: () -> Unit
) {
    // Captured here, outside the theme, and handed to the content so it can control the soft
    // keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    OCTheme {
        // Both modals are emitted before the scaffold, and each decides its own visibility from
        // locationState.
        SearchModal(
            overViewScreenConfig = overViewScreenConfig,
            locationState = locationState,
            updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
            updateLocation = updateLocation,
            updateLocationSearchText = updateLocationSearchText,
            trackAction = trackAction
        )
        LocationModal(
            locationState = locationState,
            overViewScreenConfig = overViewScreenConfig,
            updateLocationVisibility = updateLocationVisibility,
            updateSelectedDistance = updateSelectedDistance
        )
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            onBackPressed = onBackPressed,
        ) {
            // The content function's result is itself invoked with the scaffold's content
            // parameter `it`.
            EventCalendarOverviewScreenContent(
                state = eventsState,
                config = overViewScreenConfig,
                locationState = locationState,
                keyboardController = keyboardController,
                fetchEvents = fetchEvents,
                updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                updateLocationVisibility = updateLocationVisibility,
                clearLocationSearchText = clearLocationSearchText,
                trackAction = trackAction,
                clearLocationFilters = clearLocationFilters,
                trackErrorAction = trackErrorAction,
                onEventPressed = onEventPressed
            )(it)
        }
        // The loading indicator is shown for the initial Loading state and, for Success, only
        // while paginationProgress is true. EmptyEventsState and any other state add nothing here.
        when (eventsState) {
            EventsState.EmptyEventsState -> {}
            is EventsState.Success -> {
                // While a next page loads, the already loaded list stays in place and Loading is
                // emitted after it as well.
                if (eventsState.paginationProgress)
                    Loading()
            }
            EventsState.Loading -> {
                Loading()
            }
            else -> {}
        }
    }
}

/**
 * Shows the distance picker only while distanceModalVisible is true. selected may be null when no
 * distance has been chosen yet.
 */
@Composable
private fun LocationModal(
    locationState: LocationState,
    overViewScreenConfig: OverViewScreenUiConfig,
    updateLocationVisibility: (
        Boolean
    ) -> Unit,
    updateSelectedDistance: (LocationDistanceModel) -> Unit
) {
    // Dismissing only reports false through the callback; the modal disappears once the copied
    // state comes back with the flag cleared.
    if (locationState.distanceModalVisible) LocationDistanceModal(
        showCloseButton = true,
        title = overViewScreenConfig.perimeterButtonText,
        locationList = overViewScreenConfig.perimeters,
        selected = locationState.distanceModel,
        updateSelectedDistance = updateSelectedDistance,
        onDismiss = {
            updateLocationVisibility(false)
        }
    )
}

/**
 * Maps the many text fields of OverViewScreenUiConfig onto LocationSearchConfig. It forwards typed
 * text to the address lookup and reports a chosen address. Focus is cleared on open or close, on
 * dismiss and after a location is chosen.
 */
@Composable
fun SearchModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Runs when the modal opens or closes, not on every recomposition of SearchModal.
    LaunchedEffect(locationState.locationSearchModalVisible) {
        // With force set to false, the focus manager clears focus only if the focused node allows
        // it.
        focusManager.clearFocus(false)
    }
    // In onLocationFetched, updateLocation runs before tracking, so the state update and refetch
    // are requested first. The search filter sent to analytics is zip and city joined by "; "; for
    // example, zip 10115 and city Berlin give "10115; Berlin".
    LocationSearchModal(
        visible = locationState.locationSearchModalVisible,
        locationSearchConfig = LocationSearchConfig(
            title = overViewScreenConfig.locationTitle,
            searchInputLabel = overViewScreenConfig.locationLabel,
            searchInputHelperText = overViewScreenConfig.locationHelper,
            currentLocationText = overViewScreenConfig.locationListItem,
            infoCardMessage = overViewScreenConfig.infocardText,
            infoCardButtonText = overViewScreenConfig.infocardButtonText,
            errorDialogTitle = overViewScreenConfig.errorDialogboxTitle,
            errorDialogDescription = overViewScreenConfig.errorDialogboxDescription,
            errorDialogDismissButton = overViewScreenConfig.errorState1ButtonText,
            permissionDialogTitle = overViewScreenConfig.dialogboxTitle,
            permissionDialogDescription = overViewScreenConfig.dialogboxText,
            permissionDialogDismissButton = overViewScreenConfig.dialogboxButton1,
            permissionDialogSettingsButton = overViewScreenConfig.dialogboxButton2
        ),
        searchText = locationState.searchText,
        addresses = locationState.addressList,
        onTextChanged = {
            updateLocationSearchText(it)
        },
        onDismiss = {
            updateLocationSearchModalVisibility(false)
            focusManager.clearFocus(false)
        },
        onLocationFetched = {
            updateLocation(it)
            trackAction(
                "EventCalendarOverView_LocationModal_View_Action",
                overViewScreenConfig.locationText,
                "Button/Link",
                "${it.zip}; ${it.city}",
                null
            )
            focusManager.clearFocus(false)
        }
    )
}

/**
 * Wraps each list item with the pagination trigger. The item itself is always rendered, whether or
 * not a page is requested.
 */
@Composable
internal fun FetchEventsAndDisplayEventListItem(
    index: Int,
    eventsState: EventsState.Success,
    item: CalendarEvent,
    onEventPressed: (String) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit,
    fetchEvents: (Boolean) -> Unit,
) {
    val calendarEventsData = eventsState.calendarEventsData
    // Request the next page once the last loaded event is shown
    if (index == calendarEventsData.events.lastIndex && calendarEventsData.nextPageAvailable) {
        // The Unit key makes the request run once while this item stays in composition.
        // Recomposing it does not request again, but it fires again if the item leaves and
        // re-enters composition. For example, with 20 events lastIndex is 19, so only index 19
        // triggers fetchEvents(true). Once the page is appended, lastIndex moves and index 19 no
        // longer matches.
        LaunchedEffect(Unit) {
            fetchEvents(true)
        }
    }
    EventsListItem(item, onEventPressed, trackAction)
}

/**
 * Builds one event card. The description has HTML tags and newlines removed by a non-greedy
 * pattern that matches either a tag or a newline. For example, "<p>Open\nair</p>" becomes
 * "Openair", since nothing is inserted in place of the matches.
 */
@Composable
private fun EventsListItem(
    item: CalendarEvent,
    onEventPressed: (String) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit
) {

    // The image disk-cache key is built from the event id and title, and the same placeholder
    // drawable is used while loading and on error. A click passes the id as a string before
    // tracking the press with the title.
    OCImageCard(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = OCTheme.dimens.horizontalPadding)
            .padding(top = OCTheme.dimens.itemSpacing),
        imageCardType = OCEventCard,
        oCImageCardModel = OCEventCardModel(
            locationIconResId = R.drawable.ic_pin,
            dateIconResId = R.drawable.ic_calender,
            location = item.city,
            date = item.startDate,
            title = item.title,
            description = item.description.replace(Regex("<.*?>|\n"), "")
        ),
        primaryContent = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(CacheImage.buildKey(item.id, item.title))
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.img_concert_placeholder),
                error = painterResource(R.drawable.img_concert_placeholder),
                contentScale = ContentScale.FillWidth
            )
        },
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
 * Centers the shared progress indicator in all the space its parent allows.
 */
@Composable
fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        ShowProgressWithText()
    }
}

/**
 * Full-page empty view. When a location search is applied, it uses the errorState1 texts and a
 * button. Without a search it uses the general texts, and the button text is "".
 */
@Composable
fun EmptyEventState(
    locationState: LocationState,
    clearLocationFilters: () -> Unit,
    clearLocationSearchText: () -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    trackErrorAction: () -> Unit
) {
    // Called in an effect keyed on Unit, so the error screen is tracked once each time this view
    // enters composition.
    LaunchedEffect(Unit) {
        // Tracked as a screen event under its own screen name, separate from the action events
        // sent by trackAction.
        trackErrorAction()
    }
    // The click first resets the search text, address, distance and applied flag, then calls
    // clearLocationFilters. In the route, that callback is what requests fetchEvents(false), so
    // the refetch is requested after the reset.
    OCErrorView(
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = if (locationState.isSearchApplied) {
                // All three fields test the same isSearchApplied flag, so title, text and button
                // always come from the same set.
                overViewScreenConfig.errorState1Title
            } else {
                overViewScreenConfig.errorTitle
            },
            description = if (locationState.isSearchApplied) {
                overViewScreenConfig.errorState1Text
            } else {
                overViewScreenConfig.errorText
            },
            buttonText = if (locationState.isSearchApplied) {
                overViewScreenConfig.errorState1ButtonText
            } else {
                ""
            },
            illustrationIcon = R.drawable.img_location_icon
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {
            clearLocationSearchText()
            clearLocationFilters()
        }
    )
}

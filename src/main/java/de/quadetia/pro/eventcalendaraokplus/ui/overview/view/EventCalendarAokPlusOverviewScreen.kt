/*
 * Builds the event calendar overview screen. A route composable gets the Hilt view model, collects
 * its events and location flows, and wires each UI callback to a copy of the location state, a
 * fetch or an analytics event. The outer screen overload holds the search modal, the distance
 * modal, a titled scaffold and loading spinners. The inner overload lays out a lazy list with the
 * search header first, then event rows, a spinner or an empty state, depending on EventsState.
 * Location data passes down as values, and every change goes back up through lambdas. When the
 * last row is shown and more pages exist, a paginated fetch is requested.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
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
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCLazyColumn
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

/**
 * Renders the scrolling list for one EventsState. The header item always comes first, so the
 * search and distance controls stay reachable in every state, including states that add no rows.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EventCalendarOverviewScreen(
    state: EventsState,
    config: OverViewScreenUiConfig,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    clearLocationSearchText: () -> Unit,
    fetchEvents: (clearCache: Boolean) -> Unit,
    clearLocationFilters: () -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    trackAction: (cityQuery: String, distance: String, zip: String, cityName: String?, street: String?) -> Unit,
    trackErrorAction: () -> Unit,
    onEventPressed: (String) -> Unit
) {
    // Read in composable scope and handed to the header item, which takes it as its
    // softwareKeyboardController.
    val keyboardController = LocalSoftwareKeyboardController.current

    // A Material Scaffold with no top bar; the title bar comes from the enclosing
    // OCScaffoldWithTitle in the outer overload.
    Scaffold {

        OCLazyColumn(
            modifier = Modifier.semantics { SemanticsSetup(this) },
            scrollState = rememberLazyListState()
        ) {

            item {
                // Builds the header with the location and tracking callbacks, then renders it
                // through its Content member.
                with(EventCalendarHeaderItem(
                    config = config,
                    locationState = locationState,
                    softwareKeyboardController = keyboardController,
                    updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                    clearLocationSearchText = clearLocationSearchText,
                    fetchEvents = fetchEvents,
                    updateLocationVisibility = updateLocationVisibility,
                    trackAction = trackAction
                )) { Content() }
            }

            // Only Success adds one row per event. Loading and EmptyEventsState each add a single
            // item. Any other state leaves just the header.
            when (state) {
                is EventsState.Success -> {
                    // itemsIndexed supplies the index so that each row can tell whether it is the
                    // last one and start loading the next page.
                    itemsIndexed(state.calendarEventsData.events) { index, calendarEvent ->
                        FetchEventsAndDisplayEventListItem(index, state, calendarEvent, onEventPressed, trackAction, fetchEvents)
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
                            clearLocationFilters = clearLocationFilters,
                            clearLocationSearchText = clearLocationSearchText,
                            overViewScreenConfig = config,
                            trackErrorAction = trackErrorAction
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Preview in the Success state with the sample events, the sample config and no-op callbacks, so
 * only layout and texts are shown.
 */
@Preview
@Composable
private fun PreviewEventCalenderOverViewScreen() {
    OCTheme {
        EventCalendarOverviewScreen(
            state = EventsState.Success(EventCalendarOverViewPreviewParameterData.eventsData),
            config = EventCalendarOverViewPreviewParameterData.uiConfig,
            locationState = LocationState(),
            updateLocationSearchModalVisibility = {},
            clearLocationSearchText = {},
            fetchEvents = {},
            clearLocationFilters = {},
            updateLocationVisibility = {},
            trackAction = { _, _, _, _, _ -> },
            trackErrorAction = {},
            onEventPressed = {}
        )
    }
}

/**
 * Shows the full-page empty illustration. With a location search applied, it uses the errorState1
 * title, text and button label. Otherwise it uses the generic errorTitle and errorText, and the
 * button label is set to "".
 */
@Composable
fun EmptyEventState(
    locationState: LocationState,
    clearLocationFilters: () -> Unit,
    clearLocationSearchText: () -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    trackErrorAction: () -> Unit
) {
    // Runs once when this composable enters composition, so the error screen is tracked once per
    // visit.
    LaunchedEffect(key1 = Unit) {
        trackErrorAction()
    }
    // Example: right after an address is chosen, isSearchApplied is true, so the title is
    // errorState1Title; after the search is cleared, it falls back to errorTitle.
    val title =
        if (locationState.isSearchApplied) overViewScreenConfig.errorState1Title else overViewScreenConfig.errorTitle
    val desc =
        if (locationState.isSearchApplied) overViewScreenConfig.errorState1Text else overViewScreenConfig.errorText
    val buttonText =
        if (locationState.isSearchApplied) overViewScreenConfig.errorState1ButtonText else ""
    // The click first resets search text, distance and address, then requests a fresh fetch. In
    // the other order, the fetch would be requested while the old location filter was still in the
    // state.
    OCErrorView(
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = title,
            description = desc,
            buttonText = buttonText,
            illustrationIcon = R.drawable.empty_state_icon,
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
    // collectAsState turns each flow into Compose state, so every new emission recomposes the
    // screen with the latest value.
    val eventsState by model.eventsState.collectAsState()
    val locationState by model.locationState.collectAsState()

    // Each location callback copies the current locationState value and assigns it to
    // mutableLocationState, so fields that are not named keep their values. Opening or closing the
    // search modal also empties the search text. Choosing an address closes the modal, clears the
    // suggestions, marks the search as applied, takes perimeters[1] as the radius (10 km with the
    // preview config) and fetches without pagination. Choosing a distance closes its modal and
    // fetches again. clearLocationSearchText never fetches by itself. trackAction maps its five
    // arguments onto action, contentTypeValue, displayType, searchFilter and searchQuery.
    EventCalendarOverviewScreen(
        onBackPressed = onBackPressed,
        onEventPressed = onEventPressed,
        overViewScreenConfig = model.overViewScreenConfig,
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
            val uiConfig = model.overViewScreenConfig
            val distanceModel =
                uiConfig.perimeters[1]
            model.mutableLocationState.value = model.locationState.value.copy(
                locationSearchModalVisible = false,
                addressList = listOf(),
                isSearchApplied = true,
                distanceModel = distanceModel,
                searchText = addressModel.address,
                address = addressModel
            )
            model.fetchEvents(false)
        },
        updateLocationSearchText = { query: String ->
            model.searchAddresses(query)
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
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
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
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "EventCalendar_OverView_Error",
                    plugin = "de.quadetia.pro.eventcalendaraokplus"
                )
            )
        }
    )
}

/**
 * Puts together, inside OCTheme, the two location modals, the titled scaffold that holds the list,
 * and a full-size spinner emitted after the scaffold for the initial load and for pagination.
 */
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
        // SearchModal is always composed and gets its visibility from locationSearchModalVisible.
        // LocationModal composes its sheet only while distanceModalVisible is true.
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
        // Empty title; the back action is forwarded to the caller unchanged.
        OCScaffoldWithTitle(
            title = "",
            true,
            null,
            onBackPressed = {
                onBackPressed()
            }
        ) {
            // The list with its search header, the rows and the empty state.
            EventCalendarOverviewScreen(
                state = eventsState,
                config = overViewScreenConfig,
                locationState = locationState,
                updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                clearLocationSearchText = clearLocationSearchText,
                fetchEvents = fetchEvents,
                clearLocationFilters = clearLocationFilters,
                updateLocationVisibility = updateLocationVisibility,
                trackAction = trackAction,
                trackErrorAction = trackErrorAction,
                onEventPressed = onEventPressed
            )
        }
        // During the initial load, this spinner appears in addition to the Loading item that the
        // inner list adds for the same state.
        if (eventsState is EventsState.Loading) {
            Loading()
        }
        // While a further page loads, the state stays Success with paginationProgress set, so the
        // rows already loaded stay in the list and this spinner is shown alongside them.
        if (eventsState is EventsState.Success && eventsState.paginationProgress) {
            Loading()
        }
    }
}

/**
 * A full-size box that centres the shared progress indicator. It is used both as a list item and
 * after the scaffold.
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
 * Wraps one event row and, for the last row only, starts the next-page request.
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
    val eventsModelData: CalendarEventsDataModel = eventsState.calendarEventsData
    // Loads the next page once the last item is shown and more pages exist.
    if (index == eventsModelData.events.size - 1 && eventsModelData.nextPageAvailable) {
        // Keyed on Unit, so the request runs once while this last row stays in composition.
        // Example: with 10 events, the row at index 9 calls fetchEvents(true). Once the next page
        // is added, the new last row calls it again if nextPageAvailable is still true.
        LaunchedEffect(key1 = Unit) {
            fetchEvents(true)
        }
    }
    // The row is drawn whether or not a fetch was started for it.
    EventsListItem(item, onEventPressed, trackAction)
}

/**
 * Renders one event as an image card. Tapping it passes the event id as a string to onEventPressed
 * and tracks a card press with the event title as eventName.
 */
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
    // Horizontal screen padding, plus top spacing that separates consecutive cards and keeps the
    // first card apart from the header.
    val localModifier = Modifier
        .wrapContentSize()
        .padding(horizontal = OCTheme.dimens.screenPadding)
        .padding(top = OCTheme.dimens.itemSpacing)
    // The image request uses one key, built from id and title, as both the memory-cache key and
    // the placeholder key. A row that scrolls back into view can therefore show the cached image
    // at once, and ic_dummy covers loading and failed requests. HTML line breaks in the
    // description are turned into newlines before display.
    OCImageCard(
        modifier = localModifier,
        imageCardType = OCEventCard,
        primaryContent = {
            val context = LocalContext.current
            val imgRequest = ImageRequest.Builder(context)
                .data(item.imageUrl)
                .memoryCacheKey(CacheImage.buildKey(item.id, item.title))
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
            date = item.startDate,
            location = item.city,
            dateIconResId = R.drawable.ic_date,
            locationIconResId = R.drawable.ic_location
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
 * Shows the distance picker only while distanceModalVisible is true. Picking an entry goes to
 * updateSelectedDistance, and dismissing calls updateLocationVisibility(false).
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
 * Connects the location search modal to the screen. Typed text goes to updateLocationSearchText,
 * suggestions come from locationState.addressList, and choosing an address applies it, tracks it
 * and clears focus.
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
    // Runs when the modal opens or closes, not on every composition of this modal.
    LaunchedEffect(locationState.locationSearchModalVisible) {
        focusManager.clearFocus()
    }
    // Config texts map one to one onto the modal. dialogboxButton1 dismisses the permission
    // dialog, dialogboxButton2 opens settings, and errorState1ButtonText is also the error
    // dialog's dismiss label. The tracked searchFilter joins zip and city with "; ", for example
    // "01067; Dresden".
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
        onTextChanged = { userQuery: String ->
            updateLocationSearchText(userQuery)
        },
        onDismiss = {
            updateLocationSearchModalVisibility(false)
            focusManager.clearFocus()
        },
        onLocationFetched = { sItem: AddressModel ->
            updateLocation(sItem)
            trackAction(
                "EventCalendarOverView_LocationModal_View_Action",
                overViewScreenConfig.locationText,
                "Button/Link",
                "${sItem.zip}; ${sItem.city}",
                null
            )
            focusManager.clearFocus()
        }
    )
}

/*
 * Builds the event overview screen in Jetpack Compose: a route collects three state flows and an
 * event flow from a Hilt view model, then passes the states and the view model's method references
 * to a stateless screen. The screen sets up the location search modal, the distance modal and the
 * filter sheet, then a scaffold whose lazy column always starts with a header item. Below the
 * header it shows an empty-state view, nothing while loading, or one card per event. Every user
 * action goes back up as a callback into the view model, and the new state it emits recomposes the
 * tree. Analytics calls through trackEventActions sit next to the user actions they record, and a
 * full-screen loader is composed after the scaffold during the first load and during pagination.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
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
import de.ey.commons.utils.ObserveAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.fab.OCFab
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.ey.opencontract.uicomponents.imagecard.OCCourseImageCard
import de.ey.opencontract.uicomponents.imagecard.OCCourseModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseQueoModelItemData
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightRed
import de.ey.opencontract.uicomponents.pill.OCPillColors
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.pill.pillColors
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.BawuOverViewEvents
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EmptyEventModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventCalenderOverViewViewModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.LocationState
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * This composable defines the course overview screen UI.
 */
@Composable
internal fun EventCalenderOverViewRoute(
    onBackPressed: () -> Unit,
    onEventPressed: (eventId: String) -> Unit,
    model: EventCalenderOverViewViewModel = hiltViewModel(),
) {
    // UI State Observers
    val locationState by model.locationState.collectAsState()
    // Each collectAsState call turns one of the view model's state flows into Compose state. Any
    // new value recomposes the route and passes the fresh state down to the screen.
    val filterState by model.filterState.collectAsState()
    val eventsState by model.eventsState.collectAsState()
    // remember keeps one SnackbarHostState across recompositions. The event handler above and the
    // scaffold's SnackbarHost must share this same instance, or a shown snackbar would never reach
    // the host that draws it.
    val snackBarHostState = remember { SnackbarHostState() }
    // This scope belongs to the route's composition, so coroutines started from the event handler
    // are cancelled when the route leaves the composition.
    val scope = rememberCoroutineScope()

    // Reacts to each item emitted on model.events, apart from the state flows. An event is handled
    // once when it arrives, not on every recomposition.
    ObserveAsEvents(
        flow = model.events,
    ) { event ->
        when (event) {
            // ShowSnackBar is the only event case handled here. The snackbar text comes from the
            // screen config, which is read from the model when the event arrives.
            BawuOverViewEvents.ShowSnackBar -> {
                // The snackbar call runs in a coroutine in the remembered scope, so the event
                // handler returns without waiting for the snackbar to finish.
                scope.launch {
                    showEventCalenderSnackbar(snackBarHostState, model.getOverViewScreenConfig())
                }
            }
        }
    }
    // Each view model action is passed as a method reference, so the screen depends only on plain
    // function types and can be driven with any lambdas. snackBarHostState is passed by position
    // between named arguments. Kotlin accepts this only because it sits at its own parameter's
    // position, so reordering the screen's parameters would break this call.
    EventCalenderOverViewScreen(
        onBackPressed = onBackPressed,
        onEventPressed = onEventPressed,
        overViewScreenConfig = model.getOverViewScreenConfig(),
        eventsState = eventsState,
        locationState = locationState,
        filterState = filterState,
        updateLocationSearchModalVisibility = model::updateLocationSearchModalVisibility,
        fetchEvents = model::fetchEvents,
        updateLocationVisibility = model::updateLocationModalVisibility,
        updateLocation = model::updateLocation,
        updateLocationSearchText = model::updateLocationSearchText,
        updateSelectedDistance = model::updateSelectedDistance,
        updateFilterModal = model::updateFilterModalVisibility,
        updateFilterCursatChips = model::updateFilterCursatChips,
        updateFilterDaysChip = model::updateFilterDaysChip,
        updateStartTimeCalender = model::updateStartTimeCalender,
        updateEndTimeCalender = model::updateEndTimeCalender,
        updateTimePickerVisibility = model::updateTimePickerVisibility,
        updateFilterAvailabilityChips = model::updateFilterAvailabilityChips,
        updateDatePickerVisibility = model::updateDatePickerVisibility,
        updateStartDateCalender = model::updateStartDateCalender,
        updateEndDateCalender = model::updateEndDateCalender,
        clearFilters = model::clearFilters,
        clearLocationSearchText = model::clearLocationSearchText,
        snackBarHostState,
        trackEventActions = model::trackEventActions,
        trackErrorAction = model::trackErrorAction,
    )
}

/**
 * Stateless screen that draws the current states and routes every interaction to the callbacks it
 * is given. The three modals decide their own visibility from locationState and filterState, so
 * they are always composed here and only show when their flag is set. The scaffold content and the
 * loader follow them inside the same OCTheme.
 */
@Composable
internal fun EventCalenderOverViewScreen(
    onBackPressed: () -> Unit,
    onEventPressed: (eventId: String) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    eventsState: EventsState,
    locationState: LocationState,
    filterState: FilterState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    fetchEvents: (Boolean) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    updateSelectedDistance: (LocationDistanceModel) -> Unit,
    updateFilterModal: (isOpen: Boolean, isFilterAppliedOrClearClicked: Boolean) -> Unit,
    updateFilterCursatChips: (List<ChipData>) -> Unit,
    updateFilterDaysChip: (List<ChipData>) -> Unit,
    updateStartTimeCalender: (Calendar) -> Unit,
    updateEndTimeCalender: (Calendar) -> Unit,
    updateTimePickerVisibility: (isTimeStartType: Boolean, timePickerVisible: Boolean) -> Unit,
    updateFilterAvailabilityChips: (List<ChipData>) -> Unit,
    updateDatePickerVisibility: (isStartDateType: Boolean, datePickerVisible: Boolean) -> Unit,
    updateStartDateCalender: (Calendar) -> Unit,
    updateEndDateCalender: (Calendar) -> Unit,
    clearFilters: () -> Unit,
    clearLocationSearchText: () -> Unit,
    snackBarHostState: SnackbarHostState,
    trackEventActions: (
        trackEvent: String,
        trackCategory: String,
        eventType: String,
        name: String?,
    ) -> Unit,
    trackErrorAction: () -> Unit,
) {
    // Read once at screen level and passed to the header item. The type is nullable because the
    // platform may provide no software keyboard controller.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // The modals and the scaffold sit inside OCTheme, so the OCTheme dimensions read
    // further down, such as in EventsItem and the FAB, come from this provider.
    OCTheme {
        // If visible shows LocationSearchModal dialog
        SearchModal(
            overViewScreenConfig = overViewScreenConfig,
            locationState = locationState,
            updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
            updateLocation = updateLocation,
            updateLocationSearchText = updateLocationSearchText,
            trackEventActions = trackEventActions,
        )

        // Shows Location Modal dialog if visible
        LocationModal(
            locationState,
            overViewScreenConfig,
            updateLocationVisibility,
            updateSelectedDistance
        )

        // Shows filter modal dialog if visible
        FilterModal(
            filterState = filterState,
            overViewScreenConfig = overViewScreenConfig,
            clearFilters = clearFilters,
            updateFilterCursatChips = updateFilterCursatChips,
            updateFilterDaysChip = updateFilterDaysChip,
            updateStartTimeCalender = updateStartTimeCalender,
            updateEndTimeCalender = updateEndTimeCalender,
            updateFilterAvailabilityChips = updateFilterAvailabilityChips,
            updateStartDateCalender = updateStartDateCalender,
            updateEndDateCalender = updateEndDateCalender,
            updateFilterModal = updateFilterModal,
            updateTimePickerVisibility = updateTimePickerVisibility,
            updateDatePickerVisibility = updateDatePickerVisibility,
            trackEventActions = trackEventActions
        )

        // Overview Screen Scaffold
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            navigationIcon = null,
            snackbarHost = {
                SnackbarHost(
                    hostState = snackBarHostState,
                )
            },
            floatingActionButton = {
                CreateFloatingActionButton(
                    filterState = filterState,
                    updateFilterModal = updateFilterModal,
                    trackEventActions = trackEventActions,
                )
            },
            onBackPressed = {
                onBackPressed()
            },
        ) {
            // Builds the scrolling list from the same states the modals use, so opening or closing
            // a modal and the list content both come from one state snapshot.
            CreateEventCalendarOverViewUI(
                overViewScreenConfig = overViewScreenConfig,
                locationState = locationState,
                clearLocationSearchText = clearLocationSearchText,
                fetchEvents = fetchEvents,
                keyboardController = keyboardController,
                updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                updateLocationVisibility = updateLocationVisibility,
                trackEventActions = trackEventActions,
                clearFilters = clearFilters,
                onEventPressed = onEventPressed,
                eventsState = eventsState,
                filterState = filterState,
                trackErrorAction = trackErrorAction,
            )
        }
        // If Loading then Shows loader
        if (eventsState is EventsState.Loading) {
            // The first load has no list content below the header, so the loader is the only
            // feedback.
            Loading()
        } else if (eventsState is EventsState.Success && eventsState.paginationProgress) {
            // During pagination the state stays Success, so the existing cards remain composed and
            // the loader is drawn in addition to them.
            Loading()
        }
    }
}

/**
 * This composable function creates a UI for the course overview screen.
 */

@Composable
fun CreateEventCalendarOverViewUI(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    clearLocationSearchText: () -> Unit,
    fetchEvents: (isLoadMore: Boolean) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    trackEventActions: (
        trackEvent: String,
        trackCategory: String,
        eventType: String,
        filterSummary: String?,
    ) -> Unit,
    clearFilters: () -> Unit,
    onEventPressed: (eventId: String) -> Unit,
    eventsState: EventsState,
    filterState: FilterState,
    trackErrorAction: () -> Unit,
) {
    // mergeDescendants = false keeps the semantics of each child node separate rather than folding
    // them into the column. rememberLazyListState keeps the scroll position across recompositions,
    // for example when a page of events is appended.
    OCLazyColumn(
        modifier = Modifier.semantics(mergeDescendants = false, properties = SemanticsLambda),
        scrollState = rememberLazyListState(),
    ) {
        // The header item comes first in every state, including loading and empty, so the location
        // field stays reachable when no events are shown.
        item {
            // Focus changes on the field and on its text both report through
            // updateLocationSearchModalVisibility. Confirming fetches with false, which is the
            // first page and not a load-more.
            HealthCoursesItem(
                uiConfig = overViewScreenConfig,
                locationState = locationState,
                keyboardController = keyboardController,
                onFocusChange = updateLocationSearchModalVisibility,
                onConfirm = { fetchEvents(false) },
                onTextFocusChange = updateLocationSearchModalVisibility,
                onLocationVisibilityChange = updateLocationVisibility,
                onAnalyticsEvent = trackEventActions,
            )
        }
        // Exactly one branch adds the content below the header, chosen by the current EventsState.
        when (eventsState) {
            is EventsState.EmptyEventsState -> item {
                // The empty or error view is added as a single item below the header. It gets the
                // filter and location states because its button and icon depend on them.
                EmptyEventState(
                    fetchEvents = fetchEvents,
                    filterState = filterState,
                    clearFilters = clearFilters,
                    locationState = locationState,
                    eventEmptyModel = eventsState.model,
                    trackErrorAction = trackErrorAction
                )
            }

            // Adds an empty item while loading, so the list shows only the header while the loader
            // is composed separately by the screen.
            EventsState.Loading -> item { }

            is EventsState.Success -> {
                // One entry per event in the list. ItemsIndexedItemContent receives the whole
                // list, the state and fetchEvents rather than just this item. It returns a
                // function that is called at once with this item scope and the index, and the item
                // parameter of the lambda is not used.
                itemsIndexed(eventsState.event.events) { index, item ->
                    ItemsIndexedItemContent(
                        eventsState.event.events, eventsState, overViewScreenConfig,
                        onEventPressed, trackEventActions, filterState, fetchEvents,
                    )(this, index)
                }
            }
        }

    }

}

/**
 * Wraps the filter content in OCSearchModal, shown while filterState.filterModalVisible is true.
 * The nav bar button and the back action both call updateFilterModal(false, false), which closes
 * the sheet without marking a filter as applied or cleared. The end-date callback is passed on as
 * updateEndEndCalender, under the name BawuFilterModal uses.
 */
@Composable
fun FilterModal(
    filterState: FilterState,
    overViewScreenConfig: OverViewScreenUiConfig,
    updateFilterModal: (isOpen: Boolean, isFilterAppliedOrClearClicked: Boolean) -> Unit,
    updateFilterCursatChips: (List<ChipData>) -> Unit,
    updateFilterDaysChip: (List<ChipData>) -> Unit,
    updateStartTimeCalender: (Calendar) -> Unit,
    updateEndTimeCalender: (Calendar) -> Unit,
    updateTimePickerVisibility: (isTimeStartType: Boolean, timeVisible: Boolean) -> Unit,
    updateFilterAvailabilityChips: (List<ChipData>) -> Unit,
    updateDatePickerVisibility: (isStartDateType: Boolean, dateVisible: Boolean) -> Unit,
    updateStartDateCalender: (Calendar) -> Unit,
    updateEndDateCalender: (Calendar) -> Unit,
    clearFilters: () -> Unit,
    trackEventActions: (
        trackEvent: String,
        trackCategory: String,
        eventType: String,
        filterSummary: String?,
    ) -> Unit,
) {
    // The sheet has no drag handle and is not scrollable itself, so any scrolling inside it is up
    // to BawuFilterModal. Its title is eventCalenderBawuFilterTitle1 from the screen config.
    OCSearchModal(
        text = overViewScreenConfig.eventCalenderBawuFilterTitle1,
        onNavBarPressed = { updateFilterModal(false, false) },
        showDragHandle = false,
        scrollable = false,
        showBottomSheet = filterState.filterModalVisible,
        sheetContent = {
            BawuFilterModal(
                overViewScreenConfig = overViewScreenConfig,
                filterState = filterState,
                updateFilterCursatChips = updateFilterCursatChips,
                updateFilterDaysChip = updateFilterDaysChip,
                updateStartTimeCalender = updateStartTimeCalender,
                updateEndTimeCalender = updateEndTimeCalender,
                updateTimePickerVisibility = updateTimePickerVisibility,
                updateFilterModal = updateFilterModal,
                updateFilterAvailabilityChips = updateFilterAvailabilityChips,
                updateDatePickerVisibility = updateDatePickerVisibility,
                updateStartDateCalender = updateStartDateCalender,
                updateEndEndCalender = updateEndDateCalender,
                clearFilters = clearFilters,
                trackFilterAction = trackEventActions
            )
        },
        onBackPressed = {
            updateFilterModal(false, false)
        },
    )
}

// Loading animation
@Composable
fun Loading() {
    // fillMaxSize makes the box take all the space it is given, and the progress indicator is
    // centred in it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Shows the shared progress component with its own text, so this screen passes no label.
        ShowProgressWithText()
    }
}


/**
 * Empty or error view built from the EmptyEventModel. Its single button either clears the filters
 * or retries the first page, depending on filterState.
 */
@Composable
fun EmptyEventState(
    fetchEvents: (isLoadMore: Boolean) -> Unit,
    filterState: FilterState,
    clearFilters: () -> Unit,
    locationState: LocationState,
    eventEmptyModel: EmptyEventModel,
    trackErrorAction: () -> Unit
) {
    // This runs in an effect keyed on the empty model, so it runs once per error, not on each
    // composition of the empty state.
    LaunchedEffect(eventEmptyModel) {
        // Reported inside a LaunchedEffect keyed on the model, so it runs again only when a
        // different EmptyEventModel arrives.
        trackErrorAction()
    }
    // The title, description and button text come from the view model's empty model. A leading
    // icon is set only when a page filter is applied or the location search modal is visible, and
    // otherwise it is null.
    val errorModel = OCErrorStateConfigs.OCErrorConfig(
        title = eventEmptyModel.title,
        description = eventEmptyModel.description,
        buttonText = eventEmptyModel.buttonText,
        illustrationIcon = R.drawable.oc_calendar,
        leadingIcon = if (filterState.isPageFilterApplied || locationState.locationSearchModalVisible) R.drawable.oc_calendar else null,
    )
    // testTag lets UI tests find this view by the tag string. onClick checks isFilterApplied, a
    // different flag from the isPageFilterApplied used for the icon above.
    OCErrorView(
        modifier = Modifier.testTag("BawuHealthCourseOverViewErrorView"),
        errorStateConfig = errorModel,
        errorStyle = resolveErrorStyle(
            styleType = OCErrorStateStyleType.FullPageIcon,
        ),
        onClick = {
            if (filterState.isFilterApplied) {
                //if filter applied, reset filter
                clearFilters()
            } else {
                // Without an active filter the button retries loading, and false asks for the
                // first page rather than the next one.
                fetchEvents(false)
            }
        },
    )
}

// Composable function to display the location modal
@Composable
fun LocationModal(
    locationState: LocationState,
    overViewScreenConfig: OverViewScreenUiConfig,
    updateLocationVisibility: (Boolean) -> Unit,
    updateSelectedDistance: (LocationDistanceModel) -> Unit,
) {
    // LocationDistanceModal is composed only while distanceModalVisible is true. The current
    // distanceModel is passed as the selection, and dismissing reports false so the view model
    // hides the modal.
    if (locationState.distanceModalVisible) LocationDistanceModal(
        showCloseButton = true,
        title = overViewScreenConfig.eventCalenderBawuTextButton,
        locationList = overViewScreenConfig.eventCalenderBawuLocationDistanceList,
        selected = locationState.distanceModel,
        updateSelectedDistance = updateSelectedDistance,
        onDismiss = { updateLocationVisibility(false) },
    )
}

/**
 * Location search dialog that is always composed and shown or hidden through
 * locationState.locationSearchModalVisible. Text changes go to updateLocationSearchText, and a
 * picked address goes to updateLocation. All dialog texts come from the screen config.
 */
@Composable
fun SearchModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    trackEventActions: (
        trackEvent: String,
        trackCategory: String,
        eventType: String,
        filterSummary: String?,
    ) -> Unit,
) {
    // The focus manager is used to clear focus when visibility changes, on dismiss and after a
    // location is picked.
    val focusManager = LocalFocusManager.current
    // Keyed on the visibility flag, so this runs on first composition and again each time the
    // modal opens or closes.
    LaunchedEffect(locationState.locationSearchModalVisible) {
        focusManager.clearFocus()
    }
    // onLocationFetched updates the location first, then tracks it with a summary of "zip; city".
    // For example, zip 12345 and city Town give "12345; Town". Focus is cleared last.
    LocationSearchModal(
        visible = locationState.locationSearchModalVisible,
        locationSearchConfig = LocationSearchConfig(
            title = overViewScreenConfig.eventCalenderBawuLocationTitle,
            searchInputLabel = overViewScreenConfig.eventCalenderBawuLocationLabel,
            searchInputHelperText = overViewScreenConfig.eventCalenderBawuLocationHelper,
            currentLocationText = overViewScreenConfig.eventCalenderBawuLocationListItem,
            infoCardMessage = overViewScreenConfig.eventCalenderBawuInfoCardText,
            infoCardButtonText = overViewScreenConfig.eventCalenderBawuInfoCardTextButton,
            errorDialogTitle = overViewScreenConfig.eventCalenderBawuErrorDialogBoxTitle,
            errorDialogDescription = overViewScreenConfig.eventCalenderBawuErrorDialogBoxDescription,
            errorDialogDismissButton = overViewScreenConfig.eventCalenderBawuErrorDialogBoxButton,
            permissionDialogTitle = overViewScreenConfig.eventCalenderBawuDialogBoxTitle,
            permissionDialogDescription = overViewScreenConfig.eventCalenderBawuDialogBoxText,
            permissionDialogDismissButton = overViewScreenConfig.eventCalenderBawuDialogBoxButton1,
            permissionDialogSettingsButton = overViewScreenConfig.eventCalenderBawuDialogBoxButton2,
            searchNoResultErrorMessage = overViewScreenConfig.eventCalenderBawuLocationListItemErrorDescription,
        ),
        searchText = locationState.searchText,
        addresses = locationState.addressList,
        onTextChanged = { updateLocationSearchText(it) },
        onDismiss = {
            updateLocationSearchModalVisibility(false)
            focusManager.clearFocus()
        },
        onLocationFetched = { item ->
            updateLocation(item)
            trackEventActions(
                "HealthCourseBawu_OverView_LocationSearch_Action",
                overViewScreenConfig.eventCalenderBawuLocationTitle,
                "Button/Link",
                "${item.zip}; ${item.city}",
            )
            focusManager.clearFocus()
        },
    )
}

/**
 * Builds one event card from an EventModel. The pill colour comes from its state, and the date
 * icon and time text appear only when some date or time field is set. The address has two lines:
 * the street, then postal code and city. A click opens the event by its id and records an
 * analytics action.
 */
@Composable
fun EventsItem(
    eventModel: EventModel,
    overViewScreenConfig: OverViewScreenUiConfig,
    onEventPressed: (eventId: String) -> Unit,
    trackEventActions: (
        trackEvent: String,
        trackCategory: String,
        eventType: String,
        filterSummary: String?,
    ) -> Unit,
) {
    // The image loads with Coil, using a disk cache key built from the event id and title, and the
    // same drawable is used for the placeholder and the error case. On click the id is turned into
    // a String for navigation, and the title is tracked as the analytics category.
    OCImageCard(
        modifier =
            Modifier
                .wrapContentSize()
                .padding(horizontal = OCTheme.dimens.horizontalPadding)
                .padding(top = OCTheme.dimens.topPadding),
        OCCourseImageCard,
        oCImageCardModel = OCCourseModel(
            OCCourseQueoModelItemData(
                title = eventModel.title,
                pillColor = when (eventModel.state) {
                    // eventModel.state picks the pill colour. Any value outside 1 to 5 falls back
                    // to Blue, the same as 2.
                    1 -> pillColors(Green)
                    2 -> pillColors(Blue)
                    3 -> pillColors(Red)
                    4 -> pillColors(Grey)
                    5 -> pillColors(LightRed)
                    else -> pillColors(Blue)
                },
                dateResId = if (eventModel.startDate.isNotEmpty() || eventModel.startTime.isNotEmpty() || eventModel.endTime.isNotEmpty()) {
                    // The date icon is shown when any of startDate, startTime or endTime is
                    // non-empty. The same condition decides whether the time text is built, so the
                    // icon and the time appear together.
                    R.drawable.ic_date
                } else {
                    // With all three fields empty the card gets no date icon and an empty time
                    // string.
                    null
                },
                addressResId = R.drawable.ic_location,
                description = eventModel.stateTitle,
                address = arrayListOf(eventModel.streetFull, "${eventModel.postalCode} ${eventModel.city}"),
                // The date line, then "start - end". With startTime "9:00" and an empty endTime,
                // the time reads "9:00 - ".
                date = eventModel.startDate,
                time = if (eventModel.startDate.isNotEmpty() || eventModel.startTime.isNotEmpty() || eventModel.endTime.isNotEmpty()) {
                    "${eventModel.startTime} - ${eventModel.endTime}"
                } else {
                    ""
                },
            ),
        ),
        primaryContent = {
            // Loads the course image with Coil
            val context = LocalContext.current

            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(eventModel.imageUrl)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(CacheImage.buildKey(eventModel.id, eventModel.title))
                    .build(),
                contentDescription = "Translated description of what the image contains",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(2131231321),
                error = painterResource(2131231321),
                contentScale = ContentScale.FillWidth,
            )
        },
        onClick = {
            // open the pressed event
            onEventPressed(eventModel.id.toString())
            trackEventActions(
                "HealthCourseBawu_OverView_OnCoursePressed_Action",
                eventModel.title,
                "Card",
                null,
            )
        },
    )
}

/**
 * Filter FAB whose label comes from filterState.fabResult. Pressing it opens the filter sheet and
 * records an analytics action.
 */
@Composable
fun CreateFloatingActionButton(
    filterState: FilterState,
    updateFilterModal: (
        isOpen: Boolean,
        isFilterAppliedOrClearClicked: Boolean,
    ) -> Unit,
    trackEventActions: (
        trackEvent: String,
        trackCategory: String,
        eventType: String,
        filterSummary: String?,
    ) -> Unit,
) {
    // ifEmpty { null } treats an empty fabResult like a missing one. For example, fabResult ""
    // gives no FAB text and sends "HealthCourseBawu_ShowFilter" as the category, while fabResult
    // "3 Filter" is used for both. The click calls updateFilterModal(true, false), which opens the
    // sheet without marking an apply or clear.
    OCFab(
        onClick = {
            updateFilterModal(true, false)
            trackEventActions(
                "HealthCourseBawu_OverView_ShowFilter_Action",
                (filterState.fabResult?.ifEmpty { null } ?: "HealthCourseBawu_ShowFilter"),
                "Button/Link",
                null,
            )
        },
        modifier = Modifier.testTag("BawuFilterButton"),
        text = filterState.fabResult?.ifEmpty { null },
        iconRes = 2131231068,
    )
}

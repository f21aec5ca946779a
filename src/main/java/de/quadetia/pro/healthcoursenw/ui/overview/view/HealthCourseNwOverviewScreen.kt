/*
 * Renders the health course overview in Jetpack Compose. A route collects course and location
 * state from a Hilt view model and passes it, with view-model method references as callbacks, into
 * a stateless screen. The screen composes a location search modal and a distance modal driven by
 * flags in LocationState, a titled scaffold whose body comes from
 * HealthCourseOverviewScreenContent, and a centered progress indicator during loading or
 * pagination. Course cards load images through Coil with a disk cache key built from the event id
 * and title. When the last loaded item is composed and another page exists, the next page is
 * requested.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.imagecard.OCEventCard
import de.ey.opencontract.uicomponents.imagecard.OCEventCardModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.healthcoursenw.R
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEvent
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.CourseState
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.HealthCourseOverViewViewModel
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

/**
 * Builds one event card from a CalendarEvent. Online events show the configured online-course text
 * in the location slot instead of the city.
 */
@Composable
fun CourseListItem(
    item: CalendarEvent,
    onEventPressed: (String) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
) {
    // The regex is non-greedy, so "<b>Yoga</b>" loses each tag separately and keeps "Yoga" rather
    // than deleting the whole span. Newlines are removed with no replacement space, so
    // "Yoga\nclass" becomes "Yogaclass". Only three lines of the description are shown, because
    // maxLines is 3.
    OCImageCard(
        oCImageCardModel = OCEventCardModel(
            locationIconResId = R.drawable.ic_location,
            dateIconResId = R.drawable.ic_date,
            location = if (item.isOnline) {
                overViewScreenConfig.onlineCourseText
            } else item.city,
            date = item.startDate,
            title = item.title,
            // Strip HTML tags and line breaks from the description
            description = item.description.replace(
                Regex("<.*?>|\n"), ""
            )
        ),
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = OCTheme.dimens.horizontalPadding).padding(top = OCTheme.dimens.itemSpacing),
        imageCardType = OCEventCard,
        primaryContent = {
            val imageRequest = ImageRequest.Builder(LocalContext.current).data(item.imageUrl)
                .listener(CacheImage.imageRequestListener)
                .diskCacheKey(CacheImage.buildKey(item.id, item.title)).build()
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_image),
                error = painterResource(id = R.drawable.ic_image),
                contentScale = ContentScale.FillWidth
            )
        },
        maxLines = 3
    ) {
        // On click, navigation runs first and tracking runs second. The numeric id is turned into
        // a String because the callback takes a String, and the two trailing nulls leave the
        // optional tracking fields empty.
        onEventPressed(item.id.toString())
        trackAction("HealthCourseOverView_OnEvent_Pressed_Action", item.title, "Card", null, null)
    }
}

/**
 * Shows a full-page error illustration when no courses are available. Its texts depend on whether
 * a location search is currently applied.
 */
@Composable
internal fun EmptyCourseState(
    locationState: LocationState,
    clearLocationFilters: () -> Unit,
    clearLocationSearchText: () -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    trackErrorAction: () -> Unit,
) {

    // This call sits in an effect keyed on Unit, so it runs once each time the empty state enters
    // composition.
    LaunchedEffect(Unit) {
        trackErrorAction()
    }

    // Inside with, this is the isSearchApplied Boolean. When a search is applied, the errorState1
    // title, text and button label are shown. Otherwise the general error texts are shown with an
    // empty button label. The click handler clears the search text first and the location filters
    // second.
    with(locationState.isSearchApplied) {
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                title = if (this) overViewScreenConfig.errorState1Title else overViewScreenConfig.errorTitle,
                description = if (this) overViewScreenConfig.errorState1Text else overViewScreenConfig.errorText,
                buttonText = if (this) overViewScreenConfig.errorState1ButtonText else "",
                illustrationIcon = R.drawable.ic_error,
            ),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
            onClick = {
                clearLocationSearchText()
                clearLocationFilters()
            },
        )
    }
}


/**
 * Wraps CourseListItem and adds infinite-scroll paging. A page request fires only for the item at
 * the current last index, and only while the Success state reports that another page exists.
 */
@Composable
internal fun FetchCoursesAndDisplayCourseListItem(
    index: Int,
    eventsState: CourseState.Success,
    item: CalendarEvent,
    onEventPressed: (String) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit,
    fetchEvents: (isPagination: Boolean) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
) {
    // Request the next page once the last item is composed
    when (index) {
        // With 20 loaded events, lastIndex is 19, so composing item 19 calls fetchEvents(true).
        // After the next page is appended, lastIndex becomes 39 and item 19 no longer matches. An
        // empty list has lastIndex -1, which no item index equals. The effect is keyed on Unit, so
        // it fires again only if the last item leaves composition and returns.
        eventsState.calendarEventsData.events.lastIndex -> {
            if (eventsState.calendarEventsData.nextPageAvailable) {
                LaunchedEffect(Unit) {
                    fetchEvents(true)
                }
            }
        }
    }
    // The card is drawn for every index, whether or not a page request was issued.
    CourseListItem(item, onEventPressed, trackAction, overViewScreenConfig)
}

/**
 * Entry point used by navigation. collectAsState turns the view model's course and location flows
 * into Compose state, so new emissions recompose the screen with fresh values.
 */
@Composable
internal fun HealthCourseOverViewRoute(
    onBackPressed: () -> Unit,
    onEventPressed: (String) -> Unit,
    model: HealthCourseOverViewViewModel = hiltViewModel(),
) {
    val eventsState = model.courseState.collectAsState()
    val locationState = model.locationState.collectAsState()
    // Callbacks map onto view-model methods, sometimes under different names. For example, typing
    // in the search field goes to fetchAddresses, and tracking goes to trackEventAction.
    HealthCourseOverviewScreen(
        onBackPressed = onBackPressed,
        overViewScreenConfig = model.overViewScreenConfig.value,
        eventsState = eventsState.value,
        locationState = locationState.value,
        onEventPressed = onEventPressed,
        updateLocationSearchModalVisibility = model::updateLocationSearchModalVisibility,
        fetchEvents = model::fetchCourses,

        updateLocationVisibility = model::updateLocationModalVisibility,
        updateLocation = model::updateLocation,
        updateLocationSearchText = model::fetchAddresses,
        updateSelectedDistance = model::updateSelectedDistance,
        clearLocationSearchText = model::clearLocationSearchText,
        trackAction = model::trackEventAction,
        clearLocationFilters = model::clearLocationFilters,
        trackErrorAction = model::trackErrorAction,
    )
}

/**
 * Stateless screen: all data arrives as parameters and every user action leaves through a
 * callback, so it can be composed without a view model.
 */
@Composable
internal fun HealthCourseOverviewScreen(
    onBackPressed: () -> Unit,
    onEventPressed: (String) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    eventsState: CourseState,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    fetchEvents: (isPagination: Boolean) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    updateSelectedDistance: (LocationDistanceModel) -> Unit,
    clearLocationSearchText: () -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit,
    clearLocationFilters: () -> Unit,
    trackErrorAction: () -> Unit,
) {

    // The keyboard controller is read once here and passed down, so the content does not look it
    // up itself.
    val keyboardController = LocalSoftwareKeyboardController.current

    OCTheme {
        // The search modal is always composed. Its visibility is passed inside, while the distance
        // modal below is composed only when needed.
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

        // The scaffold shows no title text, only a back button. The scaffold's lambda parameter is
        // forwarded to the function that HealthCourseOverviewScreenContent returns.
        OCScaffoldWithTitle(
            title = "", showBackButton = true, onBackPressed = { onBackPressed() }) {

            HealthCourseOverviewScreenContent(
                courseState = eventsState,
                uiConfig = overViewScreenConfig,
                locationState = locationState,
                keyboardController = keyboardController,
                updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                clearLocationSearchText = clearLocationSearchText,
                fetchEvents = fetchEvents,
                updateLocationVisibility = updateLocationVisibility,
                trackAction = trackAction,
                clearLocationFilters = clearLocationFilters,
                trackErrorAction = trackErrorAction,
                onEventPressed = onEventPressed
            )(it)
        }

        // The progress indicator appears for the initial Loading state, and for Success only while
        // paginationProgress is true. The empty state and any other state add nothing here.
        when (eventsState) {
            CourseState.EmptyCourseState -> {}
            CourseState.Loading -> Loading()
            is CourseState.Success -> {
                if (eventsState.paginationProgress) {
                    Loading()
                }
            }

            else -> {}
        }
    }
}

/**
 * Centers the shared progress indicator with text inside a box that fills the available space.
 */
@Composable
fun Loading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ShowProgressWithText()
    }
}

@Composable
internal fun LocationModal(
    locationState: LocationState,
    overViewScreenConfig: OverViewScreenUiConfig,
    updateLocationVisibility: (Boolean) -> Unit,
    updateSelectedDistance: (LocationDistanceModel) -> Unit,
) {
    // The distance modal exists in composition only while distanceModalVisible is true. Its
    // dismiss handler sets that flag to false, which removes the modal. The current distanceModel
    // is passed as the preselected entry.
    if (locationState.distanceModalVisible) LocationDistanceModal(showCloseButton = true,
        title = overViewScreenConfig.perimeterButtonText,
        locationList = overViewScreenConfig.perimeters,
        selected = locationState.distanceModel,
        updateSelectedDistance = updateSelectedDistance,
        onDismiss = {
            updateLocationVisibility(false)
        })
}

/**
 * Hosts the address search modal. Keyboard focus is cleared on entry, on dismiss and after a
 * location is chosen, so no text field stays focused once the modal is closed.
 */
@Composable
internal fun SearchModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // This runs in an effect keyed on Unit, so focus is cleared once when the search modal enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        focusManager.clearFocus(force = false)
    }
    // The configuration maps UI texts onto the modal's slots. The error dialog's dismiss button
    // reuses errorState1ButtonText, and the permission dialog gets its two buttons from
    // dialogboxButton1 and dialogboxButton2.
    LocationSearchModal(visible = locationState.locationSearchModalVisible,
        locationSearchConfig = LocationSearchConfig(title = overViewScreenConfig.locationTitle,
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
            permissionDialogSettingsButton = overViewScreenConfig.dialogboxButton2),
        searchText = locationState.searchText,
        addresses = locationState.addressList,
        onTextChanged = { query ->
            updateLocationSearchText(query)
        },
        onDismiss = {
            updateLocationSearchModalVisibility(false)
            focusManager.clearFocus(force = false)
        },
        onLocationFetched = { it ->
            updateLocation(it)
            trackAction(
                "HealthCourseOverView_LocationModal_View_Action",
                overViewScreenConfig.locationText,
                "Button/Link",
                it.run {
                    "$zip; $city"
                },
                null
            )
            focusManager.clearFocus(force = false)
        })
}

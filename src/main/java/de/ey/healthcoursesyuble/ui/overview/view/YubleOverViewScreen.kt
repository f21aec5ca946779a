/*
 * Builds the health course overview screen in Compose. A route collects three state flows from a
 * Hilt-provided view model and hands them, together with the model's methods as callbacks, to a
 * stateless screen. The screen places a location search modal, a distance modal and a filter sheet
 * beside a scaffold. The scaffold body is a lazy list: a search header followed by nothing, an
 * empty-state view or the course cards. Every user action goes back up as a callback to the view
 * model, and its new state flows back down and recomposes the screen; analytics are threaded
 * through as a five-argument trackEvent lambda.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.location.view.LocationDistanceModal
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.locationsearch.model.LocationSearchConfig
import de.ey.commons.ui.modal.locationsearch.LocationSearchModal
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.observeAsEvents
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.overview.model.CourseModel
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.model.YubleOverViewEvents
import de.ey.healthcoursesyuble.ui.overview.viewmodel.CoursesState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.EmptyCoursesModel
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.YubleOverViewViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.fab.OCFab
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.ey.opencontract.uicomponents.imagecard.OCCourseImageCard
import de.ey.opencontract.uicomponents.imagecard.OCCourseModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseYubleModelItemData
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Connects the view model to the stateless screen. Each composable below receives only plain state
 * and lambdas, so only this function touches the model. Note that getOverViewScreenConfig is
 * called again on every recomposition of this function, both for the screen and for each snackbar
 * event.
 */
@Composable
internal fun YubleOverViewRoute(
    onBackPressed: () -> Unit,
    onCoursePressed: (courseId: String) -> Unit,
    onNavigateToInfoScreen: (String) -> Unit,
    model: YubleOverViewViewModel = hiltViewModel(),
) {
    // Each collected flow recomposes the route when it emits, and the new value is passed straight
    // down. Courses, location and filter state are kept apart, so a change in one is delivered
    // separately from the others.
    val coursesState by model.coursesState.collectAsState()
    val locationState: LocationState by model.locationState.collectAsState()
    val filterState by model.filterState.collectAsState()
    // Remembered so the same host survives recomposition. It is shared by three users: the event
    // handler below shows snackbars on it, ShowSnackBarHost renders them, and the floating action
    // button dismisses the current one.
    val snackBarHostState = remember { SnackbarHostState() }
    // Scope bound to this composition, so a launched snackbar job is cancelled when the route
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // One-off events from the model are handled here instead of through state. Only ShowSnackBar
    // has an effect, and any other event type is ignored.
    observeAsEvents(model.events) { events ->
        when (events) {
            YubleOverViewEvents.ShowSnackBar -> {
                // Launched in the remembered scope so the snackbar is shown outside the event
                // callback itself. It uses the shared host state that ShowSnackBarHost draws from.
                coroutineScope.launch {
                    showFilterSnackBar(snackBarHostState, model.getOverViewScreenConfig())
                }
            }
            else -> Unit
        }
    }

    // Method references are passed, so each callback calls the view model directly. The screen and
    // its children keep no state of their own apart from remembered UI objects.
    YubleOverViewScreen(
        onBackPressed = onBackPressed,
        onCoursePressed = onCoursePressed,
        onNavigateToInfoScreen = onNavigateToInfoScreen,
        overViewScreenConfig = model.getOverViewScreenConfig(),
        coursesState = coursesState,
        locationState = locationState,
        updateLocationSearchModalVisibility = model::updateLocationSearchModalVisibility,
        fetchCourses = model::fetchCourses,
        updateLocationVisibility = model::updateLocationModalVisibility,
        updateSelectedDistance = model::updateSelectedDistance,
        clearLocationSearchText = model::clearLocationSearchText,
        updateLocation = model::updateLocation,
        updateLocationSearchText = model::updateLocationSearchText,
        updateFilterModal = model::updateFilterModalVisibility,
        updateFilterCategoryChip = model::updateFilterCategoryChip,
        updateFilterCursatChips = model::updateFilterCursatChips,
        updateFilterExtrasChip = model::updateFilterExtrasChip,
        updateFilterDaysChip = model::updateFilterDaysChip,
        updateDirectBookingFilter = model::updateDirectBookingFilter,
        updateStartTimeCalender = model::updateStartTimeCalender,
        updateEndTimeCalender = model::updateEndTimeCalender,
        filterState = filterState,
        updateTimePickerVisibility = model::updateTimePickerVisibility,
        clearFilters = model::clearFilters,
        snackBarHostState = snackBarHostState,
        trackEvent = model::trackHealthCourseOverViewActions,
        convertTimeFormat = model::convertHourFormat,
        trackErrorAction = model::trackErrorAction,
    )
}

/**
 * Stateless screen. The three modals are called unconditionally because each one reads its own
 * visibility flag from state. The scaffold hosts the snackbar, the filter button, an info action
 * and the course list. The progress overlay is emitted last, after the scaffold.
 */
@Composable
private fun YubleOverViewScreen(
    onBackPressed: () -> Unit,
    onCoursePressed: (String) -> Unit,
    onNavigateToInfoScreen: (String) -> Unit,
    overViewScreenConfig: OverViewScreenUiConfig,
    coursesState: CoursesState,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    fetchCourses: (Boolean) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    updateSelectedDistance: (item: LocationDistanceModel) -> Unit,
    clearLocationSearchText: () -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    updateFilterModal: (visibility: Boolean, triggerFilterApi: Boolean) -> Unit,
    updateFilterCategoryChip: (item: List<ChipData>) -> Unit,
    updateFilterCursatChips: (item: List<ChipData>) -> Unit,
    updateFilterExtrasChip: (item: List<ChipData>) -> Unit,
    updateFilterDaysChip: (item: List<ChipData>) -> Unit,
    updateDirectBookingFilter: (flag: Boolean) -> Unit,
    updateStartTimeCalender: (calender: Calendar) -> Unit,
    updateEndTimeCalender: (calender: Calendar) -> Unit,
    updateTimePickerVisibility: (isStartTime: Boolean, isVisible: Boolean) -> Unit,
    filterState: FilterState,
    clearFilters: (triggerFilterApi: Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
    convertTimeFormat: (String) -> String,
    trackErrorAction: (isFilterVisible: Boolean) -> Unit,
) {
    // Read once here and passed down to the search header. It can be null where no software
    // keyboard controller is available, which is why the parameter type below is nullable.
    val keyboardController = LocalSoftwareKeyboardController.current
    OCTheme {
        // The modal order here is fixed, but the modals never depend on one another. Each one is
        // shown or skipped from its own flag in locationState or filterState.
        SearchModal(
            overViewScreenConfig = overViewScreenConfig,
            locationState = locationState,
            updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
            updateLocation = updateLocation,
            updateLocationSearchText = updateLocationSearchText,
            trackEvent = trackEvent,
        )
        LocationModal(
            locationState = locationState,
            overViewScreenConfig = overViewScreenConfig,
            updateLocationVisibility = updateLocationVisibility,
            updateSelectedDistance = updateSelectedDistance,
        )
        FilterModal(
            overViewScreenConfig = overViewScreenConfig,
            filterState = filterState,
            updateFilterCategoryChip = updateFilterCategoryChip,
            updateFilterCursatChips = updateFilterCursatChips,
            updateFilterExtrasChip = updateFilterExtrasChip,
            updateFilterDaysChip = updateFilterDaysChip,
            updateDirectBookingFilter = updateDirectBookingFilter,
            updateStartTimeCalender = updateStartTimeCalender,
            updateEndTimeCalender = updateEndTimeCalender,
            clearFilters = clearFilters,
            convertTimeFormat = convertTimeFormat,
            updateFilterModal = updateFilterModal,
            updateTimePickerVisibility = updateTimePickerVisibility,
            trackEvent = trackEvent,
        )
        // The title is empty, so the bar shows only the back button and the info action. The info
        // action tracks the tap and then navigates with the fixed key "HealthCourse_OverView".
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            onBackPressed = onBackPressed,
            snackbarHost = {
                ShowSnackBarHost(
                    snackBarHostState,
                    trackEvent = trackEvent,
                )
            },
            floatingActionButton = {
                ShowFloatingActionButton(
                    filterState,
                    trackEvent = trackEvent,
                    updateFilterModal = updateFilterModal,
                    snackBarHostState = snackBarHostState,
                    overViewScreenConfig = overViewScreenConfig,
                )
            },
            actions = {
                IconButton(
                    onClick = {
                        trackEvent(
                            "HealthCourseOverview_Info_Action",
                            "Button/Link",
                            "Info",
                            null,
                            null,
                        )
                        onNavigateToInfoScreen("HealthCourse_OverView")
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                    )
                }
            },
        ) {
            // The list receives both the location and filter state, because the empty-state view
            // inside it decides what its retry button clears based on them.
            CreateYubleOverViewUI(
                overViewScreenConfig = overViewScreenConfig,
                locationState = locationState,
                clearLocationSearchText = clearLocationSearchText,
                fetchCourses = fetchCourses,
                updateLocationSearchModalVisibility = updateLocationSearchModalVisibility,
                keyboardController = keyboardController,
                trackEvent = trackEvent,
                updateLocationVisibility = updateLocationVisibility,
                coursesState = coursesState,
                onCoursePressed = onCoursePressed,
                filterState = filterState,
                trackErrorAction = trackErrorAction,
                clearFilters = clearFilters,
            )
        }
        // An initial load replaces the list content with an empty item, and the progress indicator
        // fills the screen on top of that state.
        if (coursesState is CoursesState.Loading) {
            Loading()
        }
        // During paging the state stays Success, so the loaded courses remain in the list while
        // paginationProgress adds the same full-size progress indicator.
        if (coursesState is CoursesState.Success) {
            if (coursesState.paginationProgress) {
                Loading()
            }
        }
    }
}

/**
 * Maps one CourseModel onto the shared course image card. It tracks the tap with the course name
 * as category and then passes the course id to onCoursePressed. It is internal, so list builders
 * outside this file can reuse it.
 */
@Composable
internal fun CoursesListItem(
    item: CourseModel,
    onCoursePressed: (courseId: String) -> Unit,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
) {
    // Both address lines are shown as soon as one of them has content
    val addressLineList = if (item.addressLine1.isNotEmpty() || item.addressLine2.isNotEmpty()) {
        // Example: addressLine1 "Main St 1" and addressLine2 "" give the two-entry list ["Main St
        // 1", ""], including the empty second line. Two empty lines give an empty list.
        mutableListOf(item.addressLine1, item.addressLine2)
    } else {
        mutableListOf<String>()
    }
    // The marker icon is tied to the address list. An empty list passes null as addressResId, so a
    // course with no address gets no location icon either.
    val imageResId = if (addressLineList.isEmpty()) {
        null
    } else {
        R.drawable.ic_location_marker
    }
    // The list is copied into an ArrayList for the card model's address field. The image request
    // decodes SVGs and attaches the shared CacheImage listener. It keys the disk cache on id and
    // name, so the same course reuses its cached image across list rebuilds, and it shows
    // loading_image until the image arrives.
    OCImageCard(
        modifier = Modifier
            .testTag("HealthCourseListImageCard")
            .wrapContentHeight()
            .padding(horizontal = OCTheme.dimens.horizontalSpacing)
            .padding(top = OCTheme.dimens.spacing),

        imageCardType = OCCourseImageCard,
        oCImageCardModel = OCCourseModel(
            courseModel = OCCourseYubleModelItemData(
                title = item.name,
                description = item.institution,
                ratings = item.rating,
                address = ArrayList(addressLineList),
                noOfRatings = item.noOfRatings,
                addressResId = imageResId,
            ),
        ),
        onClick = {
            trackEvent(
                "HealthCourseOverview_OnCoursePressed_Action",
                "Card",
                item.name,
                null,
                null,
            )
            onCoursePressed(item.id)
        },
        primaryContent = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(CacheImage.buildKey(item.id, item.name))
                    .placeholder(
                        R.drawable.loading_image,
                    ).build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(OCTheme.dimens.courseImageSize),
            )
        },
    )
}

/**
 * Builds the scrolling body. The search header is always the first item, and what follows depends
 * on coursesState. The scroll state is remembered here, so the scroll position survives
 * recomposition but not removal of this composable.
 */
@Composable
private fun CreateYubleOverViewUI(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    clearLocationSearchText: () -> Unit,
    fetchCourses: (Boolean) -> Unit,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    coursesState: CoursesState,
    onCoursePressed: (courseId: String) -> Unit,
    filterState: FilterState,
    trackErrorAction: (isFilterVisible: Boolean) -> Unit,
    clearFilters: (triggerFilterApi: Boolean) -> Unit,
) {
    OCLazyColumn(scrollState = rememberLazyListState(), modifier = Modifier.semantics(properties = CreateYubleOverViewUISemanticsLambda)) {
        // The header is always added as the first item, whatever coursesState holds, so the
        // location search and distance controls stay reachable while loading and when no courses
        // are found.
        item {
            SearchHeader(
                config = overViewScreenConfig,
                state = locationState,
                onLocationClick = updateLocationVisibility,
                onSearchFocusChange = updateLocationSearchModalVisibility,
                onLocationButtonVisibility = clearLocationSearchText,
                fetchCourses = fetchCourses,
                keyboardController = keyboardController,
                trackEvent = trackEvent,
            )
        }
        when (coursesState) {
            // Adds a single empty item, so the list shows only the header. The progress indicator
            // itself comes from the screen, not from this list.
            CoursesState.Loading -> {
                item {}
            }
            is CoursesState.EmptyCoursesState -> {
                // The empty state sits in one list item below the header. Its retry button may
                // clear filters or the location search text before reloading.
                item {
                    EmptyCourseState(
                        coursesState.model,
                        filterState,
                        fetchCourses = fetchCourses,
                        clearFilters = clearFilters,
                        locationState = locationState,
                        clearLocationSearchText = clearLocationSearchText,
                        trackErrorAction = trackErrorAction,
                    )
                }
            }
            is CoursesState.Success -> {
                // The list pages by calling fetchCourses(true), while the empty-state retry calls
                // fetchCourses(false). The lambda is built for each item and then invoked with the
                // item scope and index.
                val items = coursesState.course.courseList
                itemsIndexed(items) { index, _ ->
                    // The last course asks for the next page once, while pages remain.
                    CourseItemsIndexedLambda(items, coursesState, { fetchCourses(true) }, onCoursePressed, trackEvent)(this, index)
                }
            }
        }
    }
}

/**
 * Error view for an empty course result. Its icon and retry behaviour depend on whether filters
 * are applied and on the location state.
 */
@Composable
private fun EmptyCourseState(
    model: EmptyCoursesModel,
    filterState: FilterState,
    fetchCourses: (Boolean) -> Unit,
    clearFilters: (triggerFilterApi: Boolean) -> Unit,
    locationState: LocationState,
    clearLocationSearchText: () -> Unit,
    trackErrorAction: (isFilterVisible: Boolean) -> Unit,
) {
    // Keyed on Unit, so it runs once each time the empty state enters composition and not on
    // recomposition. The filter flag is captured at that moment.
    LaunchedEffect(Unit) {
        trackErrorAction.invoke(filterState.isFilterApplied)
    }
    // The info leading icon appears when filters are applied or the location search modal is open.
    // Otherwise no leading icon is passed.
    OCErrorView(
        modifier = Modifier.testTag("HealthCoursesOverviewEmptyErrorView"),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = model.title,
            description = model.description,
            buttonText = model.buttonText,
            illustrationIcon = R.drawable.course_list_error_icon,
            leadingIcon = if (filterState.isFilterApplied || locationState.locationSearchModalVisible) {
                R.drawable.ic_info
            } else {
                null
            },
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {
            if (filterState.isFilterApplied) {
                // Only one thing is reset, and filters take priority. Example: with filters
                // applied and a distance selected, only the filters are cleared with
                // triggerFilterApi true. With no filters and a distance set, the search text is
                // cleared instead. fetchCourses(false) runs in every case, including when neither
                // branch applies.
                clearFilters.invoke(true)
            } else if (locationState.distanceModel != null) {
                clearLocationSearchText.invoke()
            }
            fetchCourses(false)
        },
    )
}

/**
 * Unlike the location and search modals, this sheet stays composed and is shown or hidden through
 * showBottomSheet bound to filterModalVisible. All chip, time and clear actions are forwarded
 * unchanged to FilterContent.
 */
@Composable
private fun FilterModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    filterState: FilterState,
    updateFilterCategoryChip: (item: List<ChipData>) -> Unit,
    updateFilterCursatChips: (item: List<ChipData>) -> Unit,
    updateFilterExtrasChip: (item: List<ChipData>) -> Unit,
    updateFilterDaysChip: (item: List<ChipData>) -> Unit,
    updateDirectBookingFilter: (flag: Boolean) -> Unit,
    updateStartTimeCalender: (calender: Calendar) -> Unit,
    updateEndTimeCalender: (calender: Calendar) -> Unit,
    updateTimePickerVisibility: (isStartTime: Boolean, isVisible: Boolean) -> Unit,
    clearFilters: (triggerFilterApi: Boolean) -> Unit,
    convertTimeFormat: (time: String) -> String,
    updateFilterModal: (visibility: Boolean, triggerFilterApi: Boolean) -> Unit,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
) {
    // onNavBarPressed does nothing. Closing goes through onBackPressed, which passes
    // isFilterApplied as triggerFilterApi, so the filter request runs on close only when filters
    // are applied.
    OCSearchModal(
        text = overViewScreenConfig.healthCoursesFilterTitle,
        onNavBarPressed = {},
        showDragHandle = false,
        scrollable = false,
        showBottomSheet = filterState.filterModalVisible,
        sheetContent = {
            FilterContent(
                overViewScreenConfig = overViewScreenConfig,
                filterState = filterState,
                updateFilterCategoryChip = updateFilterCategoryChip,
                updateFilterCursatChips = updateFilterCursatChips,
                updateFilterExtrasChip = updateFilterExtrasChip,
                updateFilterDaysChip = updateFilterDaysChip,
                updateDirectBookingFilter = updateDirectBookingFilter,
                updateStartTimeCalender = updateStartTimeCalender,
                updateEndTimeCalender = updateEndTimeCalender,
                clearFilters = clearFilters,
                convertTimeFormat = convertTimeFormat,
                updateTimePickerVisibility = updateTimePickerVisibility,
                updateFilterModal = updateFilterModal,
                trackEvent = trackEvent,
            )
        },
        style = OCTheme.typography.titleMedium.copy(color = OCTheme.colors.textPrimary),
        onBackPressed = {
            updateFilterModal(false, filterState.isFilterApplied)
        },
    )
}

/**
 * Centred progress indicator that fills all the space it is given. The screen adds it as an
 * overlay for both initial loading and paging.
 */
@Composable
private fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        ShowProgressWithText()
    }
}

/**
 * Composed only while distanceModalVisible is true. A selection is passed up through
 * updateSelectedDistance, and only onDismiss sets the visibility to false here. The list of
 * distances comes from the screen config, and the current distanceModel is passed as the selected
 * entry.
 */
@Composable
private fun LocationModal(
    locationState: LocationState,
    overViewScreenConfig: OverViewScreenUiConfig,
    updateLocationVisibility: (Boolean) -> Unit,
    updateSelectedDistance: (item: LocationDistanceModel) -> Unit,
) {
    if (locationState.distanceModalVisible) {
        LocationDistanceModal(
            showCloseButton = true,
            title = overViewScreenConfig.healthCoursesLocationTitle,
            locationList = overViewScreenConfig.healthCoursesLocationDistanceList,
            selected = locationState.distanceModel,
            updateSelectedDistance = updateSelectedDistance,
            onDismiss = { updateLocationVisibility.invoke(false) },
        )
    }
}

/**
 * Address search modal. It is composed only while locationState.locationSearchModalVisible is true.
 */
@Composable
private fun SearchModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    updateLocation: (AddressModel) -> Unit,
    updateLocationSearchText: (String) -> Unit,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
) {
    // Used to drop keyboard focus whenever the search modal closes, whichever way it was closed.
    val focusManager = LocalFocusManager.current
    // Keyed on the visibility flag, so it reruns on every change. When the modal is closed by a
    // state change from elsewhere, focus is cleared too; it also clears focus once on first
    // composition if the modal starts hidden.
    LaunchedEffect(locationState.locationSearchModalVisible) {
        if (!locationState.locationSearchModalVisible) {
            focusManager.clearFocus()
        }
    }
    // visible is always true because hiding is done by not composing the modal. Dismissal and a
    // fetched location each clear focus directly. A fetched location is tracked with its address
    // as the label before updateLocation is called.
    if (locationState.locationSearchModalVisible) {
        LocationSearchModal(
            visible = true,
            locationSearchConfig = LocationSearchConfig(
                title = overViewScreenConfig.healthCoursesLocationTitle,
                searchInputLabel = overViewScreenConfig.healthCoursesLocationLabel,
                searchInputHelperText = overViewScreenConfig.healthCoursesLocationHelper,
                currentLocationText = overViewScreenConfig.healthCoursesLocationListItem,
                infoCardMessage = overViewScreenConfig.healthCoursesInfoCardText,
                infoCardButtonText = overViewScreenConfig.healthCoursesInfoCardTextButton,
                errorDialogTitle = overViewScreenConfig.healthCoursesErrorDialogBoxTitle,
                errorDialogDescription = overViewScreenConfig.healthCoursesErrorDialogBoxDescription,
                errorDialogDismissButton = overViewScreenConfig.healthCoursesErrorDialogBoxButton,
                permissionDialogTitle = overViewScreenConfig.healthCoursesDialogBoxTitle,
                permissionDialogDescription = overViewScreenConfig.healthCoursesDialogBoxText,
                permissionDialogDismissButton = overViewScreenConfig.healthCoursesDialogBoxButton2,
                permissionDialogSettingsButton = overViewScreenConfig.healthCoursesDialogBoxButton1,
                searchNoResultErrorMessage = overViewScreenConfig.healthCoursesErrorText,
            ),
            searchText = locationState.searchText,
            addresses = locationState.addressList,
            onTextChanged = { updateLocationSearchText(it) },
            onDismiss = {
                updateLocationSearchModalVisibility.invoke(false)
                focusManager.clearFocus()
            },
            onLocationFetched = {
                trackEvent(
                    "HealthCourseOverview_LocationSearch_Action",
                    "Button/Link",
                    overViewScreenConfig.healthCoursesLocationLabel,
                    it.address,
                    null,
                )
                updateLocation(it)
                focusManager.clearFocus()
            },
        )
    }
}

/**
 * Opens the filter sheet. It passes isFilterApplied as triggerFilterApi and dismisses any visible
 * snackbar so it does not stay over the sheet. fabResult drives the tracking name, the button text
 * and the accessibility text.
 */
@Composable
private fun ShowFloatingActionButton(
    filterState: FilterState,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
    updateFilterModal: (visibility: Boolean, triggerFilterApi: Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    overViewScreenConfig: OverViewScreenUiConfig,
) {
    // Example: a null or empty fabResult is tracked as "HealthCourseOverview_ShowFilter", and the
    // button shows no text because ifEmpty turns "" into null. A value such as "2" is used both as
    // the tracking category and as the button text.
    OCFab(
        onClick = {
            val screenName =
                if (filterState.fabResult.isNullOrEmpty()) {
                    "HealthCourseOverview_ShowFilter"
                } else {
                    filterState.fabResult
                }
            trackEvent(
                "HealthCourseOverview_ShowFilter_Action",
                "Button/Link",
                screenName,
                null,
                null,
            )
            updateFilterModal(true, filterState.isFilterApplied)
            snackBarHostState.currentSnackbarData?.dismiss()
        },
        modifier = Modifier.testTag("HealthCoursesOverviewFABButton"),
        text = filterState.fabResult?.ifEmpty { null },
        iconRes = R.drawable.filter,
        contentDescription = if (filterState.fabResult.isNullOrEmpty()) {
            ""
        } else {
            // The accessibility text is fabResult (or "" when missing) followed directly by
            // a11yFilterFabLabel with no separator. Example: "2" plus the label gives "2"
            // immediately followed by the label text.
            filterState.fabResult
        }.plus(overViewScreenConfig.a11yFilterFabLabel),
    )
}

/**
 * Renders every snackbar from the shared host state in the Success style, whatever its message. A
 * missing action label becomes an empty string. Tapping the action tracks it with that label and
 * dismisses the snackbar.
 */
@Composable
private fun ShowSnackBarHost(
    snackBarHostState: SnackbarHostState,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
) {
    SnackbarHost(
        snackBarHostState,
    ) { data: SnackbarData ->
        OCSnackbar(
            modifier = Modifier.padding(horizontal = 24.dp),
            state = OCSnackbarState.Success,
            message = OCSnackbarMessage(data.visuals.message),
            actions = OCSnackbarActions.SingleAction(
                action = OCAction(
                    label = data.visuals.actionLabel ?: "",
                    onClick = {
                        trackEvent(
                            "HealthCourseOverview_Snackbar_Action",
                            "Button/Link",
                            data.visuals.actionLabel ?: "",
                            null,
                            null,
                        )
                        data.dismiss()
                    },
                ),
            ),
        )
    }
}

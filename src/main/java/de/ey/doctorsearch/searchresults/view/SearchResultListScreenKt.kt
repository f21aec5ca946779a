package de.ey.doctorsearch.searchresults.view

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.FabPosition
import androidx.compose.material.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.observeAsEvents
import de.ey.doctorsearch.common.drSearchCustomDialog
import de.ey.doctorsearch.network.repo.DoctorResultListQueryParams
import de.ey.doctorsearch.searchmask.view.SearchModalType
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchFilterModal
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.FabIconClick
import de.ey.doctorsearch.searchresults.view.widgets.FetchUserTransactionAndUpdateDoctors
import de.ey.doctorsearch.searchresults.view.widgets.FilterModal
import de.ey.doctorsearch.searchresults.view.widgets.OnActionIconClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnApplyFilterDoctorSearch
import de.ey.doctorsearch.searchresults.view.widgets.OnBackButtonPressed
import de.ey.doctorsearch.searchresults.view.widgets.OnBookMarkClick
import de.ey.doctorsearch.searchresults.view.widgets.OnCloseButtonClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnDismissFilterDoctorSearch
import de.ey.doctorsearch.searchresults.view.widgets.OnDistanceFilterItemClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnDistanceFilterToggle
import de.ey.doctorsearch.searchresults.view.widgets.OnDoctorCardClick
import de.ey.doctorsearch.searchresults.view.widgets.OnFeedBackClick
import de.ey.doctorsearch.searchresults.view.widgets.OnInsideMapClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnLoadMoreDoctorsClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnLoadMoreDoctorsOutsideRadius
import de.ey.doctorsearch.searchresults.view.widgets.OnMapClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnMapInfoButtonClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnNavigateToLogin
import de.ey.doctorsearch.searchresults.view.widgets.OnRedirectDialogToggle
import de.ey.doctorsearch.searchresults.view.widgets.OnResetFilterDoctorSearch
import de.ey.doctorsearch.searchresults.view.widgets.OnSnackBarDomainClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnSortFilterItemClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnSortFilterToggle
import de.ey.doctorsearch.searchresults.view.widgets.OnToggleFilterState
import de.ey.doctorsearch.searchresults.view.widgets.OpenExternalLink
import de.ey.doctorsearch.searchresults.view.widgets.ResetFilterState
import de.ey.doctorsearch.searchresults.view.widgets.SearchResultListHeader
import de.ey.doctorsearch.searchresults.view.widgets.SortModalDefaultFilter
import de.ey.doctorsearch.searchresults.view.widgets.SortModalDistanceFilter
import de.ey.doctorsearch.searchresults.view.widgets.UpdateSnackBarDismiss
import de.ey.doctorsearch.searchresults.viewmodel.DoctorResultListEventState
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.NavigateBack
import de.ey.doctorsearch.searchresults.viewmodel.NavigateToDetailsScreen
import de.ey.doctorsearch.searchresults.viewmodel.NavigateToDomainScreen
import de.ey.doctorsearch.searchresults.viewmodel.NavigateToExternalLink
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.fab.OCFab
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
internal fun DoctorSearchFilterBottomSheet(
    viewModel: SearchResultListViewModel,
    uiState: SearchResultUIState,
    doctorType: String,
    location: String,
    trackEvent: (String, String, String) -> Unit,
    doctorSearchUiState: DoctorSearchResultUiState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // Only one of the two modals is composed. isDoctorSearchFilter picks which one, and both read
    // the same isVisible flag.
    if(doctorSearchUiState.filterModel.isDoctorSearchFilter){
        DoctorSearchFilterModal(
            isVisible = doctorSearchUiState.filterModel.isVisible,
            uiState = doctorSearchUiState.filterState.filters,
            onUiEvent = onUiEvent
        )
    }else {
        // from takes location and location takes doctorType. The load-more queries use the same
        // mapping, so keep them in step.
        FilterModal(
            isVisible = doctorSearchUiState.filterModel.isVisible,
            onDismissBottomSheet = { viewModel.toggleFilterModal(isVisible = false) },
            queryParams = DoctorResultListQueryParams(
                sorting = uiState.selectedSort.value,
                radius = uiState.selectedRadius.value,
                from = location,
                location = doctorType,
                appliedFilters = uiState.appliedFilters
            ),
            viewModel = viewModel,
            onProfileApplyClick = { viewModel.setProfileApplied(successCriteriaValid = true) },
            trackEvent = trackEvent
        )
    }

}

@Composable
internal fun DoctorSearchListResultMainView(
    listState: LazyListState,
    pagerState: PagerState,
    snackbarHostState: SnackbarHostState,
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    OCScaffoldWithTitle(
        title = "",
        isSearchScreen = true,
        titleDrawable = null,
        bottomBar = { DoctorResultListBottomNavigationView(snackbarHostState, uiState, onUiEvent) },
        floatingActionButton = {
            DoctorSearchResultListFloatingAction(
                doctorSearchUiState,
                uiState,
                onUiEvent
            )

        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = false,
        onBackClick = { onUiEvent(OnBackButtonPressed(doctorSearchUiState.backStackEntry)) },
        actions = { DoctorSearchListScaffoldActions(doctorSearchUiState, uiState, onUiEvent) },
        content = {
            DoctorSearchListResultContentView(
                listState = listState,
                pagerState = pagerState,
                snackbarHostState = snackbarHostState,
                doctorSearchUiState = doctorSearchUiState,
                viewModel = viewModel,
                uiState = uiState,
                onUiEvent = onUiEvent
            )
        }
    )
}

@Composable
internal fun DoctorSearchListScreenViews(
    viewModel: SearchResultListViewModel,
    uiState: SearchResultUIState,
    trackEvent: (String, String, String) -> Unit,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    doctorSearchUiState: DoctorSearchResultUiState
){
    //bottom sheet filter modal
    DoctorSearchFilterBottomSheet(
        viewModel, uiState,
        doctorSearchUiState.doctorType,
        doctorSearchUiState.location,
        trackEvent,
        doctorSearchUiState,
        onUiEvent

    )

    // Login Redirect Dialog
    drSearchCustomDialog(
        text = uiState.redirectDialogText,
        infoText = uiState.redirectDialogInfoText,
        showDialog = doctorSearchUiState.isRedirectDialogVisible,
        buttonTextPositive = uiState.redirectDialogPositiveButton,
        buttonTextNegative = uiState.redirectDialogNegativeButton,
        onConfirmation = remember(onUiEvent) { { onUiEvent(OnNavigateToLogin) } },
        onDismissRequest = remember(onUiEvent) { { onUiEvent(OnRedirectDialogToggle(false)) } }
    )

    //radius bottom modal
    SortModalDistanceFilter(
        exposedDropDownValues = uiState,
        showSortModal = doctorSearchUiState.isDistanceModalVisible,
        onSortItemClick = { viewModel.selectDistanceFilter(it) },
        dismissModal = remember(onUiEvent) { { onUiEvent(OnDistanceFilterToggle(false)) } }
    )
    SortModalDefaultFilter(
        exposedDropDownValues = uiState,
        showSortModal = doctorSearchUiState.isSortModalVisible,
        onSortItemClick = { viewModel.selectSortFilter(it) },
        dismissModal = remember(onUiEvent) { { onUiEvent(OnSortFilterToggle(false)) } }
    )

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScrollToDoctor(
    doctorSearchUiState: DoctorSearchResultUiState,
    pagerState: PagerState
) {
    // Keyed on the id alone, so it reruns only when selectedDoctorId changes. Selecting the same
    // doctor again does not scroll again.
    LaunchedEffect(doctorSearchUiState.selectedDoctorId) {
        // -1 is the "no doctor selected" value written by OnInsideMapClicked and by the segmented
        // header's OnMapClicked(-1), so those never scroll the pager.
        if (doctorSearchUiState.selectedDoctorId > -1) {
            // page of the selected doctor, -1 if it is not in the list
            var doctorIndex = -1
            if (doctorSearchUiState.doctorsState.doctors.isNotEmpty()) {
                // The searched list is listDoctors followed by mapDoctors, so the result is a
                // position in that joined list. It stays -1 when the id isn't found or doctors is
                // empty, and that -1 is still passed to scrollToPage.
                doctorIndex = doctorSearchUiState.doctorsState.run { listDoctors + mapDoctors }
                    .indexOfFirst { it.id == doctorSearchUiState.selectedDoctorId }
            }
            pagerState.scrollToPage(doctorIndex)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultListHeaderWrapper(
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    context: Context
) {
    SearchResultListHeader(
        location = doctorSearchUiState.location,
        onSearchHeaderDrawableClick = remember(onUiEvent) { { onUiEvent(OnSortFilterToggle(true)) } },
        onSearchHeaderLocationClick = remember(onUiEvent) { { onUiEvent(OnDistanceFilterToggle(true)) } },
        viewModel = viewModel,
        isList = doctorSearchUiState.doctorsState.doctors.isEmpty(),
        onHeaderItemClick = {
            if (it.contains(context.resources.getString(com.ey.drsearchcore.R.string.doctor_list_search_topic))) {
                // The modal type is set before the back-stack entry is built from
                // searchQueryModal, so the entry is built from the updated modal.
                viewModel.searchQueryModal.setModalType(SearchModalType.SearchTopicModal)
                onUiEvent(OnBackButtonPressed(viewModel.toBackStackEntry(viewModel.searchQueryModal)))
            } else if (it.contains(context.resources.getString(com.ey.drsearchcore.R.string.doctor_list_search_location))) {
                viewModel.searchQueryModal.setModalType(SearchModalType.LocationSearchModal)
                onUiEvent(OnBackButtonPressed(viewModel.toBackStackEntry(viewModel.searchQueryModal)))
            }

        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun SearchResultsListScreen(
    trackEvent: (String, String, String) -> Unit,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    uiState: SearchResultUIState,
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel
) {

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The page count follows mapDoctors.size, so a page index is a position in mapDoctors.
    val pagerState = rememberPagerState(pageCount = { doctorSearchUiState.doctorsState.mapDoctors.size })
    //Scroll to Doctor on Map click
    ScrollToDoctor(doctorSearchUiState, pagerState)

    // System back goes through the same OnBackButtonPressed event and back-stack entry as the
    // toolbar back button.
    BackHandler(onBack = {
        onUiEvent(OnBackButtonPressed(doctorSearchUiState.backStackEntry))
    })

    // This is to track swipe event to update the view model on page swipe
    LaunchedEffect(pagerState.currentPage) {
        // getOrNull below returns null for a page past the end of mapDoctors rather than throwing,
        // in case the list has shrunk.
        if (pagerState.currentPage > -1 && doctorSearchUiState.doctorsState.mapDoctors.isNotEmpty()) {
            val currentDoctorResult =
                doctorSearchUiState.doctorsState.mapDoctors.getOrNull(pagerState.currentPage)
            val currentDoctorId = currentDoctorResult?.id
            // Converts the pager position in mapDoctors into a position in orderedDoctorsList.
            // selectDoctor here receives that index, not the doctor id. When no entry matches,
            // nothing is selected.
            viewModel.orderedDoctorsList.run {
                if (any { it.id == currentDoctorId }) {
                    val selectedDoctor =
                        indexOfFirst { it.id == currentDoctorId }
                    //This is to choose one doctor card which is displayed on map
                    viewModel.selectDoctor(selectedDoctor)
                }
            }

        }
    }

    // Trigger Transaction no. fetching
    LaunchedEffect(key1 = Unit) {
        // The Unit key makes this run once each time the screen enters composition, not on every
        // recomposition.
        onUiEvent(FetchUserTransactionAndUpdateDoctors)
    }

    // bookmark snackbar
    ShowDoctorBookMarkToast(doctorSearchUiState, snackbarHostState, scope, uiState)
    DoctorSearchListScreenViews(viewModel, uiState, trackEvent, onUiEvent, doctorSearchUiState)

    DoctorSearchListResultMainView(
        listState, pagerState, snackbarHostState, doctorSearchUiState,
        viewModel, uiState, onUiEvent
        )

    if (doctorSearchUiState.isLoading) {
        ShowProgressWithText()
    }


}

@Composable
fun SearchResultsListScreenRoute(
    onNavigateToDoctorSearchDetails: (doctorId: Int?, entry: String) -> Unit,
    onPopBackStackPressed: (entry: String) -> Unit,
    viewModel: SearchResultListViewModel = hiltViewModel(),
    onNavigateToDomainPage: () -> Unit,
    onNavigateToLogin: () -> Unit
) {
    // The two states are collected separately, so a change in either one recomposes this route.
    val uiState by viewModel.uiState.collectAsState()
    val doctorUiState by viewModel.doctorSearchUiState.collectAsState()

    val externalLinkNavigator: ExternalLinkNavigator = OCTheme.integrations
    val context = LocalContext.current

    // Navigation actions from the view model are handled here, separately from UI events.
    viewModel.navigationEvents.observeAsEvents { action ->
        when (action) {
            is NavigateToDetailsScreen -> {
                onNavigateToDoctorSearchDetails(action.doctorId, action.entry)
            }

            is NavigateBack -> {
                onPopBackStackPressed(action.entry)
            }

            is NavigateToExternalLink -> {
                externalLinkNavigator.openUrl(action.link)
            }

            NavigateToDomainScreen -> {
                onNavigateToDomainPage.invoke()
            }
        }
    }
    // Every screen event is dispatched here. Events not matched fall into the empty else branch
    // and are ignored.
    val onUiEvent: (DoctorSearchResultListUiEvents) -> Unit = { event ->
        when (event) {
            is OnBackButtonPressed -> {
                onPopBackStackPressed(event.entry)
            }
            is OnCloseButtonClicked -> viewModel.closeSearch(
                initialLanding = event.initialLanding
            )

            is OnActionIconClicked -> viewModel.handleActionIconClick(event.isActive)

            OnInsideMapClicked -> {
                // Hides the pager and resets selectedDoctorId to -1, the value ScrollToDoctor
                // treats as no selection. This happens before the view model clears its own
                // selection and switches to list mode.
                viewModel.mutableDoctorSearchUiState.update {
                    it.copy(
                        mapState = it.mapState.copy(
                            isPagerVisible = false
                        ), selectedDoctorId = -1

                    )
                }
                viewModel.clearSelectedDoctor()
                viewModel.updateListMode(isList = true)
            }

            OnMapInfoButtonClicked -> {
                viewModel.mutableDoctorSearchUiState.update {
                    it.copy(
                        mapState = it.mapState.copy(
                            isInfoVisible = true,
                            isLegendVisible = false
                        )
                    )
                }
                viewModel.updateListMode(isList = true)
            }

            is OnMapClicked -> {
                viewModel.trackDoctorSearchMapAnalyticsAction(
                    "DoctorSearch_Map_Pin_Tap_Action",
                    "Icon",
                    "MapPin"
                )
                // A new selectedDoctorId restarts the LaunchedEffect in ScrollToDoctor, which
                // scrolls the pager when that id is found.
                viewModel.mutableDoctorSearchUiState.update {
                    it.copy(
                        mapState = it.mapState.copy(
                            isPagerVisible = true
                        ), selectedDoctorId = event.clickedDoctorId
                    )
                }
                viewModel.selectDoctor(event.clickedDoctorId)
                viewModel.updateListMode(isList = false)
            }


            is OnBookMarkClick -> {
                viewModel.toggleBookmark(
                    event.doctorId,
                    isAdded = event.isAdded
                )
            }
            is OnDoctorCardClick -> {
                viewModel.openDoctorDetails(
                    initialIsList = event.initialIsList,
                    doctorId = event.doctorId,
                    isProviderFollowed = event.isProviderFollowed
                )
            }

            is OnRedirectDialogToggle -> {
                viewModel.toggleRedirectDialog(event.isDialogVisible)
            }

            OnSnackBarDomainClicked -> {
                viewModel.navigateToDomain()
            }

            is OpenExternalLink -> {
                viewModel.openExternalLink(event.link)
            }

            OnNavigateToLogin -> onNavigateToLogin.invoke()

            FabIconClick -> {
                viewModel.trackDoctorSearchListAnalyticsAction("DoctorSearch_DoctorList_Filter_Action","Button/Link", "DoctorList_Filter")
                viewModel.toggleFilterModal(isVisible = true)
            }
            is OnToggleFilterState ->{
                viewModel.toggleFilterModal(isVisible = event.showModal)
            }

            OnDismissFilterDoctorSearch -> {
                viewModel.toggleFilterModal(isVisible = false)

            }

            // Reset is expressed as applying an empty filter map.
            OnResetFilterDoctorSearch -> {
                viewModel.applyFilters(
                    mapOf()
                )
            }

            is OnApplyFilterDoctorSearch -> {
                viewModel.applyFilters( event.selectedMap)
            }

            // Opens the same modal as FabIconClick, but is tracked with the state's
            // filterTrackingLabel instead of the fixed "DoctorList_Filter" label.
            ResetFilterState -> {
                viewModel.trackDoctorSearchListAnalyticsAction("DoctorSearch_DoctorList_Filter_Action","Button/Link", viewModel.uiState.value.filterTrackingLabel)
                viewModel.toggleFilterModal(isVisible = true)
            }
            OnFeedBackClick -> {
                viewModel.trackDoctorSearchListAnalyticsAction("DoctorSearch_DoctorList_Feedback_WebSite_Action","Button/Link", viewModel.uiState.value.feedbackTrackingLabel)
                viewModel.openExternalLink(viewModel.uiState.value.feedbackUrl)
            }
            UpdateSnackBarDismiss -> {
                viewModel.dismissSnackBar()
            }

            is OnSortFilterItemClicked -> viewModel.selectSortFilter(null)

            is OnSortFilterToggle -> {
                viewModel.mutableDoctorSearchUiState.update {
                    it.copy(
                        isSortModalVisible = event.showModal
                    )
                }
            }

            is OnDistanceFilterToggle -> {
                viewModel.mutableDoctorSearchUiState.update {
                    it.copy(
                        isDistanceModalVisible = event.showModal
                    )
                }
            }
            is OnDistanceFilterItemClicked -> viewModel.selectDistanceFilter(null)
            OnLoadMoreDoctorsClicked -> {
                // The label is the localized load-more text and showMoreLabel joined by one space.
                viewModel.trackDoctorSearchListAnalyticsAction(
                    "DoctorSearch_DoctorList_ShowMoreList_Action",
                    "Button/Link",
                    "${
                        context.resources.getString(
                            com.ey.drsearchcore.R.string.doctor_list_load_more
                        )
                    } ${viewModel.uiState.value.showMoreLabel}"
                )
                // size is the number of doctors already loaded, for example 20 after a first page
                // of 20. The other fields repeat the current sort, radius, filters, location and
                // doctor type.
                viewModel.loadMoreDoctors(
                    DoctorResultListQueryParams(
                        sorting = viewModel.uiState.value.selectedSort.value,
                        radius = viewModel.uiState.value.selectedRadius.value,
                        size = viewModel.doctorSearchUiState.value.doctorsState.doctors.size,
                        from = viewModel.doctorSearchUiState.value.location,
                        location = viewModel.doctorSearchUiState.value.doctorType,
                        appliedFilters = viewModel.uiState.value.appliedFilters
                    )
                )
            }

            // Builds the same query as OnLoadMoreDoctorsClicked; only the tracking label differs.
            OnLoadMoreDoctorsOutsideRadius -> {
                viewModel.trackDoctorSearchListAnalyticsAction(
                    "DoctorSearch_DoctorList_ShowMoreList_Action",
                    "Button/Link",
                    viewModel.uiState.value.showMoreOutsideRadiusLabel
                )
                viewModel.loadMoreDoctors(
                    DoctorResultListQueryParams(
                        sorting = viewModel.uiState.value.selectedSort.value,
                        radius = viewModel.uiState.value.selectedRadius.value,
                        size = viewModel.doctorSearchUiState.value.doctorsState.doctors.size,
                        from = viewModel.doctorSearchUiState.value.location,
                        location = viewModel.doctorSearchUiState.value.doctorType,
                        appliedFilters = viewModel.uiState.value.appliedFilters
                    )
                )
            }
            FetchUserTransactionAndUpdateDoctors -> viewModel.fetchUserTransactionAndUpdateDoctors()

            else -> {}
        }
    }

    // The screen-level trackEvent is bound to the list analytics action, and the filter modal uses
    // it.
    SearchResultsListScreen(
        doctorSearchUiState = doctorUiState,
        viewModel = viewModel,
        uiState = uiState,
        onUiEvent = onUiEvent,
        trackEvent = viewModel::trackDoctorSearchListAnalyticsAction
    )
}

@Composable
private fun ShowDoctorBookMarkToast(
    doctorSearchUiState: DoctorSearchResultUiState,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    uiState: SearchResultUIState
) {
    // Any event state other than Success leaves both flags false, so no toast is shown.
    val eventState = doctorSearchUiState.eventState as? DoctorResultListEventState.Success
    val isToastVisible = eventState?.bookmarkState?.isToastVisible ?: false
    val isAdded = eventState?.bookmarkState?.isAdded ?: false
    // Runs only when isToastVisible changes. A second bookmark toast needs the flag to go false
    // and then true again, or no new snackbar appears.
    LaunchedEffect(isToastVisible) {
        if (isToastVisible) {
            // A new snackbar waits behind the one already shown, so the current one is dismissed
            // first and the new bookmark message appears at once instead of queueing.
            snackbarHostState.currentSnackbarData?.dismiss()
            // Launched in the screen scope, not the effect's own scope, so showSnackbar keeps
            // running when isToastVisible flips back to false and this effect is cancelled.
            scope.launch {
                snackbarHostState.showSnackbar(
                    if (isAdded) uiState.bookmarkAddedMessage else uiState.bookmarkRemovedMessage
                )
            }
        }
    }
}

@OptIn( ExperimentalFoundationApi::class )
@Composable
private fun DoctorSearchListResultContentView(
    listState: LazyListState,
    pagerState: PagerState,
    snackbarHostState: SnackbarHostState,
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    val context = LocalContext.current
    // A tap on the content that no child consumes calls listItemsInvisible with the snackbar host.
    OCColumn(
        modifier = Modifier
            .fillMaxSize()
            .clickable { viewModel.listItemsInvisible(snackbarHostState) }
            .semantics { setProgress { false } }
        ) {
        SearchResultListHeaderWrapper(
            doctorSearchUiState = doctorSearchUiState,
            viewModel = viewModel,
            onUiEvent = onUiEvent,
            context = context
        )
        //SegmentedControlHeader
        if (doctorSearchUiState.doctorsState.doctors.isNotEmpty()) {
            SegmentedControlHeader(
                doctorSearchUiState.mapState.isPagerVisible,
                doctorSearchUiState.mapState.isInfoVisible,
                doctorSearchUiState.mapState.isLegendVisible,
                remember(onUiEvent) { { onUiEvent(OnMapClicked(-1)) } }
            )
        }
        //show result top ribbon
        ShowResultsHeader(doctorSearchUiState.doctorsState.totalCount, uiState.resultsLabel)
        // Pairs the pager's doctors with whether both lists have the same size. For example, 10
        // list doctors and 10 map doctors gives true, and 10 and 15 gives false.
        val pagerSectionData by rememberUpdatedState(
            doctorSearchUiState.doctorsState.mapDoctors to doctorSearchUiState.doctorsState.run {
                listDoctors.size == mapDoctors.size
            }
        )
        // Pairs the list's doctors with whether the list holds fewer doctors than the map. For
        // example, 10 and 15 gives true and equal sizes give false, so at most one of the two
        // flags is true.
        val listSectionData by rememberUpdatedState(
            doctorSearchUiState.doctorsState.listDoctors to doctorSearchUiState.doctorsState.run { listDoctors.size < mapDoctors.size }
        )
        //show map pager or list view
        if (doctorSearchUiState.mapState.isPagerVisible) {
            ShowMapListView(
                listState = listState,
                contentPadding = PaddingValues(horizontal = DrSearchDimension.SPACING_MD),
                pagerState = pagerState,
                doctorsList = pagerSectionData.first,
                isFullMapAndListData = pagerSectionData.second,
                pagerToastMessage = uiState.pagerToastMessage,
                mapCard = { doctorSearchResult, book ->
                    with(doctorSearchResult) {
                        DrSearchDoctorListCard(
                            index = index,
                            title = title,
                            doctorType = doctorType,
                            addressLine1 = addressLine1,
                            addressLine2 = addressLine2,
                            locationLabel = location,
                            bookMark = book,
                            isOpen = timings.isOpen,
                            store = {
                                onUiEvent(
                                    OnBookMarkClick(
                                        isAdded = !book.isShortListed,
                                        doctorId = id
                                    )
                                )
                            },
                            onCardClick = {
                                onUiEvent(
                                    OnDoctorCardClick(
                                        initialIsList = doctorSearchUiState.doctorType,
                                        doctorId = id,
                                        isProviderFollowed = false
                                    )
                                )
                            },
                            currentPage = pagerState.currentPage,
                            showPager = pagerState.pageCount > 1,
                            isProviderFollowed = isProviderFollowed,
                            isPractitionerFollowed = isPractitionerFollowed,
                            facility = facilities.toImmutableList()
                        )
                    }
                }
            )
        } else {
            // The load-more label is passed only while hasMoreDoctors is true; otherwise it is
            // null.
            ShowListView(
                listState = listState,
                doctorListData = listSectionData.first,
                lazyItem = { doctorListCard, book ->
                    with(doctorListCard) {
                        DrSearchDoctorListCard(
                            index = id,
                            title = title,
                            doctorType = doctorType,
                            addressLine1 = addressLine1,
                            addressLine2 = addressLine2,
                            locationLabel = postalCode,
                            bookMark = book,
                            isOpen = timings.isOpen,
                            store = {
                                onUiEvent(
                                    OnBookMarkClick(
                                        isAdded = !book.isShortListed,
                                        doctorId = id
                                    )
                                )
                            },
                            onCardClick = {
                                onUiEvent(
                                    OnDoctorCardClick(
                                        initialIsList = doctorSearchUiState.doctorType,
                                        doctorId = id,
                                        isProviderFollowed = false
                                    )
                                )
                            },
                            currentPage = pagerState.currentPage,
                            showPager = false,
                            isProviderFollowed = isProviderFollowed,
                            isPractitionerFollowed = isPractitionerFollowed,
                            facility = facilities.toImmutableList()
                        )
                    }
                },
                contentPadding = PaddingValues(horizontal = DrSearchDimension.SPACING_MD),
                isFullMapAndListData = listSectionData.second,
                pagerToastMessage = uiState.pagerToastMessage,
                loadMore = remember(onUiEvent) { { onUiEvent(OnLoadMoreDoctorsClicked) } },
                loadMoreBtnName = if (doctorSearchUiState.hasMoreDoctors) uiState.showMoreOutsideRadiusLabel else null,
                transactionUnlockStatus = emptyList()
            )
        }

    }
}

@Composable
private fun DoctorSearchListScaffoldActions(
    doctorSearchUiState: DoctorSearchResultUiState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // The feedback icon appears only when there are results.
    if (doctorSearchUiState.doctorsState.doctors.isNotEmpty()) {
        IconButton(
            onClick = {
                context.openFeedbackPopup(
                    context.resources.getString(
                        com.ey.drsearchcore.R.string.feedback_desc
                    ),
                    context.resources.getString(
                        com.ey.drsearchcore.R.string.search_result_list_ui_feedback_invite_participate
                    )
                ) {
                    // Tracking and opening the feedback URL happen only when openFeedbackPopup
                    // invokes this lambda, not on the icon tap itself.
                    onUiEvent(OnFeedBackClick)
                }
            }
        ) {
            OCIcon(
                drawableId = ComponentR.drawable.ic_connect_note,
                modifier = Modifier
                    .size(DrSearchDimension.ICON_SIZE_SM)
                    .semantics { testTag = SearchResultTestTag.FEEDBACK },
                contentDescription = uiState.feedbackTrackingLabel,
                defaultSize = DrSearchDimension.ICON_SIZE_DEFAULT
            )
        }
    }
}

@Composable
private fun DoctorSearchResultListFloatingAction(
    doctorSearchUiState: DoctorSearchResultUiState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    if (doctorSearchUiState.isFabVisible) {
        // With no list doctors the FAB shows totalCount; otherwise it shows the number of map
        // doctors. For example, empty listDoctors with totalCount 42 gives "42 " followed by
        // resultsLabel.
        val filterCount = doctorSearchUiState.doctorsState.run {
            if (listDoctors.isEmpty()) totalCount else mapDoctors.size
        }
        // Enabled only while eventState is Success; in any other event state the filter modal
        // can't be opened from here.
        OCFab(
            modifier = Modifier.testTag("FilterFloatingButton"),
            icon = com.ey.drsearchcore.R.drawable.ic_filter,
            text = "$filterCount ${uiState.resultsLabel}",
            testTag = "$filterCount ${uiState.resultsLabel} , ${uiState.filterButtonDescription}",
            onClick = remember(onUiEvent) { { onUiEvent(FabIconClick) } },
            isEnabled = doctorSearchUiState.eventState is DoctorResultListEventState.Success
        )
    }
}

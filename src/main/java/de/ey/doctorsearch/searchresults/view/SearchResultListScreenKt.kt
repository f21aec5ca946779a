/*
 * Builds the Compose screen that lists doctor search results. The route collects two state flows
 * from the view model, maps navigation events to callbacks, and turns UI events into view model
 * calls or into changes of screen-local modal flags. It then hands everything to
 * SearchResultsListScreen, which composes the filter sheet, the login dialog, the sort modals, the
 * scaffold and the loader. The same screen runs effects for pager scrolling, page tracking, a
 * one-time transaction fetch and the bookmark snackbar. A single DoctorSearchListModals instance
 * is shared by the event handler and the views, so flags set by events are read at the next
 * composition.
 */
package de.ey.doctorsearch.searchresults.view

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.isLoggedIn
import de.ey.commons.utils.observeAsEvents
import de.ey.doctorsearch.R
import de.ey.doctorsearch.common.DrSearchCustomDialog
import de.ey.doctorsearch.network.repo.DoctorResultListQueryParams
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchFilterModal
import de.ey.doctorsearch.searchresults.view.widgets.FilterModal
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.FabIconClick
import de.ey.doctorsearch.searchresults.view.widgets.FetchUserTransactionAndUpdateDoctors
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
import de.ey.opencontract.base.integration.DefaultExternalLinkNavigator
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.fab.OCFab
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle

/**
 * Visibility of the two sort modals and of the login redirect dialog. They are screen state, not
 * view model state, as on the details screen.
 */
class DoctorSearchListModals(
    val sortModal: MutableState<Boolean> = mutableStateOf(false),
    val distanceModal: MutableState<Boolean> = mutableStateOf(false),
    val redirectDialog: MutableState<Boolean> = mutableStateOf(false),
)

/**
 * Only the version 1 path uses location and doctorType. It joins them with the sort and radius
 * keys and the applied filters from uiState, so the query it fetches with repeats the current
 * search.
 */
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
    // The version 2 filter modal is composed while newFilterEnabled is set, else the version 1
    // modal (FilterModal), and that one only while it is shown: its apply fetches through
    // applyFilters, so it must be gone before applyFilter turns true and restarts its own fetch.
    if (doctorSearchUiState.showFilterModal.newFilterEnabled) {
        // The version 2 modal stays in composition while hidden and gets the flag as visible, so
        // it shows and hides itself. Its filter comes from filterState, and its actions go out
        // through onUiEvent.
        DoctorSearchFilterModal(
            visible = doctorSearchUiState.showFilterModal.showFilterModal,
            filter = doctorSearchUiState.filterState.filter,
            onUiEvent = onUiEvent
        )
    } else if (doctorSearchUiState.showFilterModal.showFilterModal) {
        // isVisible can be hard-coded because this branch only runs while showFilterModal is set.
        // Dismissing sends OnDismissFilterDoctorSearch, which the route turns into
        // setFilterVisible(false), and that takes this modal out of composition.
        FilterModal(
            isVisible = true,
            onDismiss = { onUiEvent(OnDismissFilterDoctorSearch) },
            queryParams = DoctorResultListQueryParams(
                sorting = uiState.filterSortSelectedItem.key,
                radius = uiState.filterDistanceSortSelectedItem.key,
                location = location,
                query = doctorType,
                appliedFilters = uiState.appliedFilters
            ),
            viewModel = viewModel,
            // A new first page replaces the list, so there is no scroll position to restore.
            updateScrollState = {},
            trackEvent = trackEvent
        )
    }

}

/**
 * Composes the scaffold. Each slot calls a helper that returns a composable block, which is then
 * invoked with that slot's parameter (it), its receiver (this) or nothing.
 */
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
    // The back button is always shown, and its press goes to CloseQueryAction. BackHandler in
    // SearchResultsListScreen builds its handler from the same event callback and state, so system
    // back and toolbar back are handled the same way. The filter button is centred.
    OCScaffoldWithTitle(
        title = uiState.searchResultTitle,
        showBackButton = true,
        onBackPressed = CloseQueryAction(onUiEvent, doctorSearchUiState),
        snackbarHost = { DoctorSearchMainSnackBarHost(snackbarHostState, uiState, onUiEvent)(it) },
        floatingActionButton = { DoctorSearchMainFloatingAction(uiState, onUiEvent, doctorSearchUiState)() },
        floatingActionButtonPosition = FabPosition.Center,
        actions = { DoctorSearchMainScaffold(uiState, doctorSearchUiState, onUiEvent)(this) },
        content = { DoctorSearchMainContentBody(
            snackbarHostState, viewModel, uiState, onUiEvent, pagerState, doctorSearchUiState, listState
        )(it) }
    )
}

/**
 * Composes the overlays. The filter sheet's visibility comes from doctorSearchUiState, while the
 * login dialog and the two sort modals read their flags from modals.
 */
@Composable
internal fun DoctorSearchListScreenViews(
    viewModel: SearchResultListViewModel,
    uiState: SearchResultUIState,
    trackEvent: (String, String, String) -> Unit,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    doctorSearchUiState: DoctorSearchResultUiState,
    modals: DoctorSearchListModals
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
    DrSearchCustomDialog(
        title = uiState.logInDialogTitle,
        body = uiState.logInDialogDescription,
        positiveButtonText = uiState.logInDialogPrimaryButtonText,
        negativeButtonText = uiState.logInDialogSecondaryButtonText,
        onDialogPositiveBtnClick = DoctorSearchListRedirectLoginClick(onUiEvent),
        onDialogNegativeBtnClick = DoctorSearchListRedirectDialogToggleClick(onUiEvent),
        isVisible = modals.redirectDialog.value
    )

    //radius bottom modal
    SortModalDistanceFilter(
        uiState = uiState,
        enableDistanceFilter = modals.distanceModal.value,
        onItemClick = DoctorSearchListPerimeterSelected(viewModel),
        onDismiss = DoctorSearchListDistanceToggleClick(onUiEvent)
    )
    // Item picks in both sort modals go straight to the view model through helpers built from
    // viewModel, not through onUiEvent. Dismissing goes through onUiEvent, where the toggle events
    // set the matching modals flag.
    SortModalDefaultFilter(
        uiState = uiState,
        visible = modals.sortModal.value,
        onItemClick = DoctorSearchListSortItemSelected(viewModel),
        onDismiss = DoctorSearchListSortToggleClick(onUiEvent)
    )

}

/**
 * Moves the pager to the selected doctor's page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScrollToDoctor(
    doctorSearchUiState: DoctorSearchResultUiState,
    pagerState: PagerState
) {
    // The effect is keyed on the selected id alone, so it reruns only when the selection changes.
    // A new doctors list with the same selected id does not scroll again.
    LaunchedEffect(doctorSearchUiState.selectedDoctorId) {
        // -1 stands for no selection. OnInsideMapClicked sets it, so clearing the selection leaves
        // the pager where it is.
        if (doctorSearchUiState.selectedDoctorId > -1) {
            // page of the selected doctor, -1 if it is not in the list
            var doctorIndex = -1
            // Example: with doctor ids [12, 40, 7] and 40 selected, indexOfFirst returns 1, and
            // the pager jumps to page 1.
            if (doctorSearchUiState.doctorsState.doctors.isNotEmpty()) {
                // The pager's pages are the in-radius doctors, so the result is a position in
                // that list. It stays -1 when the id isn't found or doctors is empty, and then
                // the pager keeps its position.
                doctorIndex = doctorSearchUiState.doctorsState.doctors
                    .indexOfFirst { it.id == doctorSearchUiState.selectedDoctorId }
            }
            if (doctorIndex >= 0) {
                // scrollToPage suspends inside the effect's coroutine. If the selection changes
                // again before it finishes, the effect is cancelled and restarted with the new id.
                pagerState.scrollToPage(doctorIndex)
            }
        }
    }
}

/**
 * Adapts the header. Sort and radius clicks become toggle events with true, which open their
 * modals. Those two callbacks are remembered for each onUiEvent instance.
 */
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
        viewModel = viewModel,
        onClickSort = remember(onUiEvent) { { onUiEvent(OnSortFilterToggle(true)) } },
        onClickSortDistanceRadius = remember(onUiEvent) { { onUiEvent(OnDistanceFilterToggle(true)) } },
        isLoading = doctorSearchUiState.showListLoadingInProgress,
        onClickHeaderLink = {
            // A link naming the search topic or the location goes back to the search mask with
            // the current query.
            if (it.contains(context.resources.getString(R.string.topic_modal_param_value)) ||
                it.contains(context.resources.getString(R.string.location_modal_param_value))
            ) {
                // The view model's searchQueryModal is serialized into the query string. The route
                // passes OnBackButtonPressed straight to onPopBackStackPressed with it. Links that
                // contain neither resource string do nothing.
                onUiEvent(OnBackButtonPressed(SearchResultListViewModel.serializeQueryModal(viewModel.searchQueryModal)))
            }

        }
    )
}

/**
 * Owns the list, snackbar and pager state, and orders the screen's effects and views. The default
 * modals instance is used only when none is passed. The route passes its own so that its event
 * handler and these views share one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun SearchResultsListScreen(
    trackEvent: (String, String, String) -> Unit,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    uiState: SearchResultUIState,
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel,
    modals: DoctorSearchListModals = remember { DoctorSearchListModals() }
) {

    // The list scroll state is kept here and passed down to the main view.
    val listState = rememberLazyListState()
    // One snackbar host is shared by the bookmark toast effect, the scaffold's snackbar slot and
    // the content click that dismisses it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The page count follows the in-radius doctors, so a page index is a position in that list.
    val pagerState = rememberPagerState(pageCount = PagerPageCountProvider(doctorSearchUiState))

    // A map pin tap sets the selection through setSelectedDoctor, and this effect then moves the
    // pager to that doctor.
    ScrollToDoctor(doctorSearchUiState, pagerState)

    // System back goes through the same close event as the toolbar back button.
    BackHandler(onBack = SearchResultsListScreenCloseClick(onUiEvent, doctorSearchUiState))

    // This is to track swipe event to update the view model on page swipe
    LaunchedEffect(pagerState, doctorSearchUiState.doctorsState.doctors.isNotEmpty()) {
        // The effect restarts when the pager instance changes or when doctors switches between
        // empty and non-empty. The block from PagerPageChangeEffect runs in this coroutine and is
        // cancelled with it.
        PagerPageChangeEffect(pagerState, doctorSearchUiState, viewModel)()
    }

    // Trigger Transaction no. fetching
    LaunchedEffect(key1 = Unit) {
        // The Unit key makes this run once when the screen enters composition, not on
        // recompositions. The helper only gets onUiEvent, so whatever it triggers goes through the
        // route's event handler.
        FetchUserTransactionEffect(onUiEvent)()
    }

    // bookmark snackbar
    ShowDoctorBookMarkToast(doctorSearchUiState, snackbarHostState, uiState)
    // The overlays are composed before the main view, and both read the same modals and state.
    DoctorSearchListScreenViews(viewModel, uiState, trackEvent, onUiEvent, doctorSearchUiState, modals)

    // The main view gets the same list, pager and snackbar state that the effects above use.
    DoctorSearchListResultMainView(
        listState, pagerState, snackbarHostState, doctorSearchUiState,
        viewModel, uiState, onUiEvent
        )

    // The full-screen loader depends only on showLoader. The header's list loading flag,
    // showListLoadingInProgress, is separate.
    if (doctorSearchUiState.showLoader) {
        ShowProgressWithText()
    }


}

/**
 * Navigation entry point. The view model comes from Hilt by default, and every navigation target
 * is a callback supplied by the caller.
 */
@Composable
fun SearchResultsListScreenRoute(
    onNavigateToDoctorSearchDetails: (doctorId: Int?, entry: String) -> Unit,
    onPopBackStackPressed: (entry: String) -> Unit,
    viewModel: SearchResultListViewModel = hiltViewModel(),
    onNavigateToDomainPage: () -> Unit,
    onNavigateToLogin: () -> Unit
) {
    // Both values are read through delegates, so the onUiEvent lambda below reads the latest state
    // each time it runs, not the state from when it was built.
    val uiState by viewModel.searchResultUiState.collectAsState()
    val doctorUiState by viewModel.doctorSearchResultUiState.collectAsState()

    // This context is used for the navigator and for OnMapInfoButtonClicked.
    val context = LocalContext.current
    // Built again on each recomposition of the route, with the current context.
    val externalLinkNavigator: ExternalLinkNavigator = DefaultExternalLinkNavigator(context)
    // Remembered here and passed down, so that the handler's writes and the views' reads use the
    // same flags.
    val modals = remember { DoctorSearchListModals() }

    viewModel.navigationEvents.observeAsEvents { action ->
        when (action) {
            is NavigateToDetailsScreen -> {
                // docId may be null, and lang is passed as the entry string.
                onNavigateToDoctorSearchDetails(action.docId, action.lang)
            }

            is NavigateBack -> {
                onPopBackStackPressed(action.query)
            }

            is NavigateToExternalLink -> {
                // External links open only through this navigator, which is reached when the view
                // model emits NavigateToExternalLink.
                externalLinkNavigator.openUrl(action.link)
            }

            // An object event without payload, matched by equality rather than type.
            NavigateToDomainScreen -> {
                onNavigateToDomainPage.invoke()
            }
        }
    }
    // Dispatches UI events. Events with no branch fall through to the empty else and are ignored.
    // The sort and distance item branches look up the item with first, which throws if no item's
    // key equals event.value.
    val onUiEvent: (DoctorSearchResultListUiEvents) -> Unit = { event ->
        when (event) {
            is OnBackButtonPressed -> {
                // Unlike OnCloseButtonClicked, this goes straight to the navigation callback
                // without involving the view model.
                onPopBackStackPressed(event.query)
            }
            is OnCloseButtonClicked -> viewModel.onCloseButtonCLicked(event.query)

            is OnActionIconClicked -> viewModel.onActionIconClicked(event.context)

            OnInsideMapClicked -> {
                // Clears the selected doctor on the map, as the close button does first.
                viewModel.resetSelectedDoctors()
                // -1 matches the guard in ScrollToDoctor, so clearing the selection causes no
                // pager scroll.
                viewModel.setSelectedDoctor(-1)
            }

            OnMapInfoButtonClicked -> {
                // The info page is closed, then the map icon's action opens the map, now that
                // the info page is approved.
                viewModel.onCloseButtonCLicked(doctorUiState.queryString)
                // Uses the route's LocalContext, because this event carries no context of its own.
                viewModel.onActionIconClicked(context)
            }

            is OnMapClicked -> {
                // The pin tap is tracked before the selection changes.
                viewModel.trackMapEvent(
                    "DoctorSearch_Map_Pin_Tap_Action",
                    "Icon",
                    "MapPin"
                )
                // Changing selectedDoctorId triggers ScrollToDoctor, which pages to this doctor if
                // the id is among the in-radius doctors.
                viewModel.setSelectedDoctor(event.currentId)
            }


            is OnBookMarkClick -> {
                // A guest is asked to log in instead of bookmarking.
                if (OCMasterDataManagerImpl.instance.isLoggedIn()) {
                    // isMapCard tells the view model whether the bookmark came from a map card or
                    // from the list.
                    viewModel.updateDoctorBookMarked(event.doctorId, event.isMapCard)
                } else {
                    // The dialog composed in DoctorSearchListScreenViews reads this flag. Its
                    // buttons send events back through this handler.
                    modals.redirectDialog.value = true
                }
            }
            is OnDoctorCardClick -> {
                // The view model decides the navigation and emits NavigateToDetailsScreen, which
                // the observer above handles.
                viewModel.onDoctorCardClick(event.lang, event.docId, event.isFromMap)
            }

            is OnRedirectDialogToggle -> {
                // Shows or hides the login dialog. This is the only branch besides OnBookMarkClick
                // that writes redirectDialog.
                modals.redirectDialog.value = event.isDialogOpen
            }

            OnSnackBarDomainClicked -> {
                // The route does not navigate here. It waits for the view model's
                // NavigateToDomainScreen event.
                viewModel.onSnackBarDomainClicked()
            }

            is OpenExternalLink -> {
                // Goes through the view model rather than the navigator, so the link comes back as
                // a NavigateToExternalLink event.
                viewModel.navigateToExternalLink(event.link)
            }

            // Login navigation is left to the caller. The view model is not involved.
            OnNavigateToLogin -> onNavigateToLogin.invoke()

            FabIconClick -> {
                // Tracking comes first, then the filter sheet is shown by setting the view model's
                // filter flag that DoctorSearchFilterBottomSheet reads.
                viewModel.trackDoctorListEvent("DoctorSearch_DoctorList_Filter_Action","Button/Link", "DoctorList_Filter")
                viewModel.setFilterVisible(true)
            }
            is OnToggleFilterState ->{
                // Sets the filter sheet flag to whatever the event carries, either showing or
                // hiding it.
                viewModel.setFilterVisible(event.show)
            }

            OnDismissFilterDoctorSearch -> {
                // Hiding the sheet here also removes the version 1 modal from composition.
                viewModel.setFilterVisible(false)

            }

            OnResetFilterDoctorSearch -> {
                // Resetting uses the same path as applying, with an empty map. The result is a
                // search with no filters, while sort, radius and the other query fields stay as
                // they are.
                viewModel.trackDoctorListEvent("DoctorListFilter_ResetFilter_Action", "Button/Link", "DoctorList_Filter")
                viewModel.applyFilters(
                    mapOf()
                )
            }

            is OnApplyFilterDoctorSearch -> {
                viewModel.trackDoctorListEvent("DoctorListFilter_ApplyFilter_Action", "Button/Link", "DoctorList_Filter")
                // The map from the event replaces the applied filters as a whole.
                viewModel.applyFilters( event.appliedFilters)
            }

            // Opens the same modal as FabIconClick.
            ResetFilterState -> {
                // Sends the same tracking event as FabIconClick.
                viewModel.trackDoctorListEvent("DoctorSearch_DoctorList_Filter_Action","Button/Link", "DoctorList_Filter")
                viewModel.setFilterVisible(true)
            }
            OnFeedBackClick -> {
                // The tracked label is the link text, and the URL also comes from uiState. The
                // link opens through the view model's external link path.
                viewModel.trackDoctorListEvent("DoctorSearch_DoctorList_Feedback_WebSite_Action","Button/Link", uiState.searchFeedbackLinkText)
                viewModel.navigateToExternalLink(uiState.searchFeedbackLinkUrl)
            }
            UpdateSnackBarDismiss -> {
                // Lets the view model clear the bookmark status once the snackbar is dismissed.
                viewModel.onBookmarkUpdated()
            }

            is OnSortFilterItemClicked -> viewModel.onSortItemSelected(
                uiState.filterSortItems.first { it.key == event.value }
            )

            is OnSortFilterToggle -> {
                // Only this flag changes. Sort items are applied by OnSortFilterItemClicked or by
                // the modal's own item callback.
                modals.sortModal.value = event.filterOpen
            }

            is OnDistanceFilterToggle -> {
                // Opens or closes the radius modal, which SortModalDistanceFilter reads through
                // enableDistanceFilter.
                modals.distanceModal.value = event.filterOpen
            }
            is OnDistanceFilterItemClicked -> viewModel.onPerimeterSelected(
                uiState.filterDistanceItems.first { it.key == event.value }
            )
            OnLoadMoreDoctorsClicked -> {
                // Example: with 20 doctors in totalDoctors, from is 20, so the request starts
                // after the 20 already shown.
                viewModel.trackDoctorListEvent(
                    "DoctorSearch_DoctorList_ShowMoreList_Action",
                    "Button/Link",
                    uiState.loadMoreResults
                )
                // from is the number of doctors already loaded, so the next page follows them.
                // The other fields repeat the current sort, radius, filters, location and
                // doctor type.
                viewModel.fetchDoctorList(
                    DoctorResultListQueryParams(
                        sorting = uiState.filterSortSelectedItem.key,
                        radius = uiState.filterDistanceSortSelectedItem.key,
                        from = doctorUiState.doctorsState.totalDoctors.size,
                        location = doctorUiState.location,
                        query = doctorUiState.doctorType,
                        appliedFilters = uiState.appliedFilters
                    )
                )
            }

            OnLoadMoreDoctorsOutsideRadius -> {
                // The query is built exactly as for OnLoadMoreDoctorsClicked. Only the tracked
                // label differs.
                viewModel.trackDoctorListEvent(
                    "DoctorSearch_DoctorList_ShowMoreList_Action",
                    "Button/Link",
                    uiState.additionalResultsLoadMoreResults
                )
                // from counts totalDoctors, not only the in-radius doctors that the pager shows.
                viewModel.fetchDoctorList(
                    DoctorResultListQueryParams(
                        sorting = uiState.filterSortSelectedItem.key,
                        radius = uiState.filterDistanceSortSelectedItem.key,
                        from = doctorUiState.doctorsState.totalDoctors.size,
                        location = doctorUiState.location,
                        query = doctorUiState.doctorType,
                        appliedFilters = uiState.appliedFilters
                    )
                )
            }
            // The view model handles the transaction fetch and the list update together.
            FetchUserTransactionAndUpdateDoctors -> viewModel.fetchUserTransactionsAndUpdateDrList()

            else -> {}
        }
    }

    // trackEvent is the view model's list tracker passed as a method reference, so the filter
    // modal tracks with it too.
    SearchResultsListScreen(
        doctorSearchUiState = doctorUiState,
        viewModel = viewModel,
        uiState = uiState,
        onUiEvent = onUiEvent,
        trackEvent = viewModel::trackDoctorListEvent,
        modals = modals
    )
}

/**
 * Shows the bookmark snackbar when the list state reports a bookmark update.
 */
@Composable
private fun ShowDoctorBookMarkToast(
    doctorSearchUiState: DoctorSearchResultUiState,
    snackbarHostState: SnackbarHostState,
    uiState: SearchResultUIState
) {
    // Any state other than Success casts to null, and then both flags below fall back to false, so
    // no toast is shown.
    val eventState = doctorSearchUiState.searchResultListState as? DoctorResultListEventState.Success
    val isToastVisible = eventState?.updateBookmarkStatus?.showToast ?: false
    // bookmarkStatus tells whether the doctor was added. It is passed on so the toast can match
    // it.
    val isAdded = eventState?.updateBookmarkStatus?.bookmarkStatus ?: false
    // Runs again when the toast flag or the bookmark result changes, so undoing a bookmark while
    // its toast is up replaces that toast with the matching one.
    LaunchedEffect(isToastVisible, isAdded) {
        if (isToastVisible) {
            // Dismissing any current snackbar first stops an earlier toast from staying in front
            // of the new one.
            snackbarHostState.currentSnackbarData?.dismiss()
            // The block runs in this effect's coroutine. If either key changes, it is cancelled
            // and restarted.
            BookmarkToastEffect(isAdded, uiState, snackbarHostState)()
        }
    }
}

/**
 * Fills the content area with a column that reacts to clicks and holds the list body.
 */
@OptIn( ExperimentalFoundationApi::class )
@Composable
internal fun DoctorSearchListResultContentView(
    listState: LazyListState,
    pagerState: PagerState,
    snackbarHostState: SnackbarHostState,
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // This context is passed to the content body.
    val context = LocalContext.current
    // A tap on the content that no child consumes dismisses the snackbar and clears the bookmark
    // status.
    OCColumn(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = SnackbarDismissAndBookmarkUpdate(snackbarHostState, viewModel)),
        content = {
            DoctorSearchListContentBody(
                doctorSearchUiState, uiState, onUiEvent, viewModel, pagerState, context, listState
            )(this)
        }
    )
}

/**
 * Builds the toolbar action that sends ScaffoldActionIconClick events with the current context.
 */
@Composable
internal fun DoctorSearchListScaffoldActions(
    doctorSearchUiState: DoctorSearchResultUiState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // The map icon depends on totalDoctors, not on the in-radius doctors list.
    val context = LocalContext.current
    // The map icon appears only when there are results.
    if (doctorSearchUiState.doctorsState.totalDoctors.isNotEmpty()) {
        // The icon's look comes from DoctorSearchListScaffoldIcon, which uses both states.
        IconButton(
            onClick = ScaffoldActionIconClick(onUiEvent, context),
            content = { DoctorSearchListScaffoldIcon(doctorSearchUiState, uiState)() }
        )
    }
}

/**
 * The floating filter button. A click goes through DoctorSearchFabClick and onUiEvent.
 */
@Composable
internal fun DoctorSearchResultListFloatingAction(
    doctorSearchUiState: DoctorSearchResultUiState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // The filter button is left out while the map or its info page is shown.
    if (!doctorSearchUiState.mapState.showMapView && !doctorSearchUiState.mapState.showMapInfoView) {
        // The button is enabled only while the list state is Success and disabled in every other
        // state. The test tag lets UI tests find it.
        OCFab(
            modifier = Modifier.testTag("FilterFloatingButton"),
            iconRes = R.drawable.ic_filter,
            text = uiState.searchFilterButton,
            contentDescription = uiState.a11yFilterFabLabel,
            onClick = DoctorSearchFabClick(onUiEvent),
            enabled = doctorSearchUiState.searchResultListState is DoctorResultListEventState.Success
        )
    }
}

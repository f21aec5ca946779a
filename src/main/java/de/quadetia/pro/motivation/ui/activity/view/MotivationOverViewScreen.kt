/*
 * Compose UI for the motivation overview: a route composable collects three view model flows into
 * one OverviewUiState, packs view model functions into handler objects, and supplies lambdas that
 * decide the progress overlay, the weekly-goal button type and its label. The stateless screen
 * then renders either an error state or a lazy list with a floating calorie counter pinned to the
 * bottom. The counter only appears once the list has scrolled past its first item, via a snapshot
 * flow fed through updateScroll. SegmentView hosts a pager-backed segmented control whose selected
 * tab comes from state and is written back through the tab handler.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButtonType
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.floatingcounterview.OCFloatingCounterView
import de.ey.opencontract.uicomponents.floatingcounterview.Standard
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.segmentedcontrol.OCSegmentedControl
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationActivityViewModel
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListLoading
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListError
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListLoading
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screen takes every decision as a lambda or handler rather than a view model, so the same
 * layout can be driven from any caller and its choices depend only on the OverviewUiState passed
 * in.
 */
@Composable
fun MotivationOverViewScreen(
    navigationHandler: OverviewScreenNavigationHandler,
    overviewUiState: OverviewUiState,
    tabHandler: OverviewTabHandler,
    bookmarkHandler: OverviewBookmarkHandler,
    updateChip: (ChipItem) -> Unit,
    showFlag: Boolean,
    trackMotivationOverviewScreenActions: (String, String, String) -> Unit,
    trackMotivationOverviewTabChangeAction: (Int) -> Unit,
    shouldShowProgress: (overviewUiState: OverviewUiState) -> Boolean,
    setOCButtonType : (overviewUiState: OverviewUiState)-> OCButtonType,
    setWeeklyGoalButtonTitle: (overviewUiState: OverviewUiState) -> String
) {
    // The snackbar host is shared with the floating counter below, and the coroutine scope lives
    // as long as this screen's composition, not any inner branch.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Holds whether the floating counter is visible; only the scroll effect below writes it, and
    // it starts hidden.
    val isShowDialog = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the boolean changes, so the collector runs once per
        // crossing of the first item, not once per scroll frame; e.g. moving from index 0 to index
        // 3 emits true once.
        snapshotFlow { listState.firstVisibleItemIndex > 0 }
            .collect { isScrolling ->
                updateScroll(isScrolling = isScrolling) {
                    // Collection is sequential, so a new scroll value arriving during the 300 ms
                    // hide delay is handled only after that pending false has been applied.
                    isShowDialog.value = it
                }
            }
    }
    // The title is empty, and the back button is delegated to the navigation handler, while the
    // system back press is swallowed in the route.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed =
        navigationHandler.onBackPressed
    ) {
            paddingValues ->
        if (overviewUiState.motivationListState is MotivationListError) {
            MotivationEmptyErrorState(
                config = overviewUiState.uiConfig
            )
        } else {
            Box(modifier = Modifier) {
                // Keyed on Unit, so showFlag is read only when this branch first enters
                // composition; a later change of showFlag does not trigger a snackbar.
                LaunchedEffect(Unit) {
                    // The snackbar job is launched in the screen-level scope, so leaving this
                    // branch does not cancel it. Because a non-null action label is passed,
                    // Material 3 defaults the duration to indefinite, so the snackbar stays until
                    // it is dismissed.
                    if (showFlag) {
                        // The floating counter draws only while this host shows a snackbar.
                        coroutineScope.launch { snackbarHostState.showSnackbar("", "") }
                    }
                }
                // The same listState is observed by the scroll effect above; MotivationLazyContent
                // returns a function that is applied to this lazy list scope.
                OCLazyColumn(
                    scrollState = listState,content = {
                        MotivationLazyContent(
                            state = overviewUiState,
                            labelSelector = setWeeklyGoalButtonTitle,
                            buttonTypeSelector = setOCButtonType ,
                            trackAction = trackMotivationOverviewScreenActions,
                            navigationHandler = navigationHandler,
                            tabHandler = tabHandler,
                            bookmarkHandler = bookmarkHandler,
                            onChipClick = updateChip,
                            showFlag = showFlag,
                            onPageChange = trackMotivationOverviewTabChangeAction,
                            flags = 0
                        )(this)
                    })
                // Drawn after the list inside the Box, so it overlays the list at the bottom
                // centre; its visibility follows the delayed scroll flag.
                SetupFloatingCounterView(
                    modifier = Modifier.Companion.align(
                        Alignment.BottomCenter
                    ),
                    navigationHandler = navigationHandler,
                    state = overviewUiState,
                    onTrackEvent = trackMotivationOverviewScreenActions,
                    snackbarHostState = snackbarHostState,
                    enabled = isShowDialog.value
                )
            }
        }
    }
    // This check sits outside the scaffold and its error branch, so the progress view can appear
    // whether or not the list is in error.
    if (shouldShowProgress(overviewUiState)) {
        ShowProgressWithText()
    }
}


/**
 * Connects the screen to the Hilt view model and turns its flows and functions into the screen's
 * parameters.
 */
@Composable
fun MotivationOverViewScreenRoute(
    navigationHandler: OverviewScreenNavigationHandler,
    model: MotivationActivityViewModel = hiltViewModel()
) {
    // Back presses are consumed without further action
    BackHandler { }

    // All three flows are collected only while the lifecycle is at least started; any emission
    // recomposes and rebuilds the combined OverviewUiState.
    val overviewState by model.overviewState.collectAsStateWithLifecycle()
    val listState by model.listState.collectAsStateWithLifecycle()
    val bookmarkListState by model.bookmarkListState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the refresh runs once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }
    // Spinner rule: tab 0 waits on the motivation list and tab 1 on the bookmark list, e.g. tab 1
    // with only the motivation list loading shows no spinner. Either loading-on-success flag shows
    // it regardless of tab. A positive calorie target picks Secondary with the edit title, while
    // zero or less picks Primary with the set title. Login is re-read on every recomposition.
    MotivationOverViewScreen(
        navigationHandler = navigationHandler,
        overviewUiState = OverviewUiState(
            uiConfig = model.uiConfig,
            motivationOverviewUiState = overviewState,
            motivationListState = listState,
            bookmarkListState = bookmarkListState
        ),
        tabHandler = OverviewTabHandler(
            tabs = model.tabList,
            setTab = model::setSelectedTab
        ),
        bookmarkHandler = OverviewBookmarkHandler(
            addBookmark = model::addBookmark,
            deleteBookmark = model::removeBookmark
        ),
        updateChip = model::onFilterChange,
        showFlag = model.commonRepository.isLoggedIn(),
        trackMotivationOverviewScreenActions = model::trackEvent,
        trackMotivationOverviewTabChangeAction = { position ->
            val (segmentType, action) = if (position == 0) {
                // Position 0 is tracked as the activities segment; any other position falls to the
                // noted branch.
                model.uiConfig.segmentActivities to "MotivationOverView_GoTo_ActivityTab_Action"
            } else {
                // E.g. position 1 sends "MotivationOverView_GoTo_Noted_Tab_Action" with
                // segmentNoted and the category "Button/Link".
                model.uiConfig.segmentNoted to "MotivationOverView_GoTo_Noted_Tab_Action"
            }
            model.trackEvent(action, segmentType, "Button/Link")
        },
        shouldShowProgress = { uiState ->
            (uiState.motivationOverviewUiState.selectedTab == 0 &&
                    uiState.motivationListState is MotivationListLoading) ||
                    (uiState.motivationOverviewUiState.selectedTab == 1 &&
                            uiState.bookmarkListState is MotivationBookmarkListLoading) ||
                    uiState.motivationOverviewUiState.isLoadingOnSuccess ||
                    uiState.motivationOverviewUiState.isBookmarkLoadingOnSuccess
        },
        setOCButtonType = { uiState ->
            if (uiState.motivationOverviewUiState.targetCalorieCount > 0) Secondary else Primary
        },
        setWeeklyGoalButtonTitle = { uiState ->
            if (uiState.motivationOverviewUiState.targetCalorieCount > 0) uiState.uiConfig.setWeeklyGoalEditButtonTitle
            else uiState.uiConfig.setWeeklyGoalSetButtonTitle
        }
    )

}

/**
 * Displays a segmented control with the overview and bookmarked tabs.
 * Each tab contains its respective content view.
 */
@Composable
fun SegmentView(
    navigationHandler: OverviewScreenNavigationHandler,
    tabHandler: OverviewTabHandler,
    overviewState: OverviewUiState,
    onModelLongClick: (MotivationModel) -> Unit,
    onModelClick: (MotivationModel) -> Unit,
    onChipClick: (ChipItem) -> Unit,
    enabled: Boolean,
    onTrackEvent: (String, String, String) -> Unit,
    onPageChanged: (Int) -> Unit
) {
    // Starts at -1, which no real page index uses, and survives recomposition while being handed
    // to SegmentViewContent as its page index.
    val currentPage = remember { mutableIntStateOf(-1) }
    // initialPage is used only when the pager state is first created, so later changes of
    // selectedTab reach the pager through the segmented control, not here. The page count is read
    // lazily from the current tab list.
    val pagerState = rememberPagerState(
        initialPage = overviewState.motivationOverviewUiState.selectedTab,
        pageCount = { tabHandler.tabs.size }
    )

    // One scope is shared by the segmented control and its content so both drive the same pager
    // state.
    val coroutineScope = rememberCoroutineScope()

    // Selection goes out through tabHandler.setTab and comes back as selectedTab in state; the
    // test tag is the overview tag for tab 0 and the bookmarked tag for any other index.
    OCSegmentedControl(
        modifier = overviewState.motivationOverviewUiState.let { uiState ->
            Modifier.testTag(
                if (uiState.selectedTab == 0) {
                    "MotivationOverviewTabOverview"
                } else {
                    "MotivationOverviewTabBookMarked"
                }
            )
        },
        tabs = tabHandler.tabs,
        selectedTabIndex = overviewState.motivationOverviewUiState.selectedTab,
        onTabSelected = { newTabIndex ->
            tabHandler.setTab(newTabIndex)
        },
        isCenter = false,
        pagerState = pagerState,
        coroutineScope = coroutineScope,
        horizontalPadding = OCTheme.dimens.horizontalPadding,
        content = {
            SegmentViewContent(
                pageIndex = currentPage,
                onPageChanged = onPageChanged,
                overviewState = overviewState,
                navigationHandler = navigationHandler,
                onModelClick = onModelClick,
                onModelLongClick = onModelLongClick,
                onChipClick = onChipClick,
                enabled = enabled,
                onTrackEvent = onTrackEvent,
                changed = 0,
                tabHandler = tabHandler,
                scope = coroutineScope,
                pagerState = pagerState
            )(it)
        },
    )
}


/**
 * Renders a floating counter view on the UI screen with user interaction.
 *
 * @param modifier A [Modifier] to be applied to the overall layout of the floating counter.
 * @param navigationHandler Handles navigation events, like navigating to specific activities.
 * @param state Represents the full UI state of the motivation overview screen.
 * @param onTrackEvent Callback to track motivation-related events with label and segment details.
 * @param snackbarHostState Used to display snackbar notifications if needed.
 * @param enabled A boolean flag indicating whether interaction with the floating counter is enabled.
 */
@Composable
private fun SetupFloatingCounterView(
    modifier: Modifier,
    navigationHandler: OverviewScreenNavigationHandler,
    state: OverviewUiState,
    onTrackEvent: (String, String, String) -> Unit,
    snackbarHostState: SnackbarHostState,
    enabled: Boolean
) {
    // Floating counter view
    OCFloatingCounterView(
        hostState = snackbarHostState,
        modifier = modifier
            .testTag("MotivationOverviewFloatingCounter")
            .padding(
                start = OCTheme.dimens.horizontalPadding,
                end = OCTheme.dimens.horizontalPadding,
                bottom = OCTheme.dimens.bottomPadding
            )
            .wrapContentHeight(),
        visible = enabled,
        offsetX = state.motivationOverviewUiState.calorieConsumed,
        label = state.uiConfig.calorieUnit,
        secondaryLabel = state.uiConfig.floatingCounterText,
        tertiaryLabel = state.uiConfig.floatingCounterButtonText,
        quaternaryLabel = "~",
        badgeIcon = { FloatingCounterImage(state)() },
        offsetY = state.motivationOverviewUiState.activityCount,
        type = Standard,
        onClick = FloatingCounterClick(
            onTrackEvent = onTrackEvent,
            state = state,
            navigationHandler = navigationHandler
        )
    )
}

/**
 * Updates the scrolling behavior of the LazyColumn and triggers the respective callback.
 *
 * @param isScrolling Boolean indicating whether the LazyColumn is currently being scrolled.
 * @param onScrollChange Callback triggered with the updated scroll state after a delay.
 */
suspend fun updateScroll(
    isScrolling: Boolean,
    onScrollChange: (Boolean) -> Unit
) {
    // Showing is immediate but hiding waits 300 ms, e.g. scrolling back to the top hides the
    // counter 300 ms later rather than at once.
    if (isScrolling) {
        // Update the state immediately when scrolling starts
        onScrollChange(true)
    } else {
        // Delay updating the state when scrolling stops
        delay(300)
        // Runs in the caller's coroutine after the delay; if the collecting effect is cancelled
        // during those 300 ms, the hide callback never fires.
        onScrollChange(false)
    }
}

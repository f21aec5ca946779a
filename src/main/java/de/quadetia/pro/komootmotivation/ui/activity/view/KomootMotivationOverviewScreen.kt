/*
 * Builds the Compose overview screen that shows motivation activities and bookmarks in two tabs,
 * with a floating counter at the bottom. KomootMotivationOverviewScreen starts loading on the view
 * model and collects its three state flows into one OverviewUiState. It also wraps view model
 * calls into bookmark and analytics handler objects and passes everything to
 * KomootMotivationOverviewContent. That composable chooses between an error view and the success
 * content, owns the list scroll state, and shows or hides the floating counter based on scrolling.
 * The success path nests a lazy column holding a title and a segmented pager, where page 0 renders
 * the activity tab and page 1 the bookmark tab.
 */
package de.quadetia.pro.komootmotivation.ui.activity.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.snapshotFlow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.floatingcounterview.Standard
import de.ey.opencontract.uicomponents.floatingcounterview.OCFloatingCounterView
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.segmentedcontrol.OCSegmentedControl
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenAnalytics
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewUiState
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.KomootMotivationActivityViewModel
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationListError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Holds the state shared by both branches: the snackbar host, the scroll state and the counter
 * visibility flag. It then renders either the error view or the success content inside a scaffold
 * with a back button.
 */
@Composable
private fun KomootMotivationOverviewContent(
    uiState: OverviewUiState,
    bookmarkHandler: OverviewBookmarkHandler,
    navigationHandler: OverviewScreenNavigationHandler,
    onTabChange: (Int) -> Unit,
    showSnackbar: Boolean,
    tabs: List<String>,
    analytics: OverviewScreenAnalytics,
) {
    // Remembered so the same host survives recomposition; it is shared by the snackbar launch in
    // OverviewSuccessContent and by OCFloatingCounterView as its hostState.
    val snackbarHostState = remember { SnackbarHostState() }
    // Passed down to the lazy column and observed by the effect below, so scrolling the list
    // drives the counter's visibility.
    val listState = rememberLazyListState()
    val isFloatingCounterVisible = remember { mutableStateOf(false) }

    // Delay hiding the card after scrolling stops using flow
    LaunchedEffect(Unit) {
        // collectLatest cancels a pending delay when a new value arrives. If scrolling stops at 0
        // ms and restarts at 200 ms, the delay is cancelled and the counter stays visible. It
        // hides only after 300 ms with no scrolling.
        snapshotFlow { listState.isScrollInProgress }
            .collectLatest { isScrolling ->
                if (isScrolling) {
                    isFloatingCounterVisible.value = true
                } else {
                    delay(300L) // 300ms delay
                    isFloatingCounterVisible.value = false
                }
            }
    }

    // Starts at -1, which never matches a page index. The first page rendered therefore counts as
    // a change, and its tab analytics event fires too.
    val selectedTabIndex = remember { mutableIntStateOf(-1) }
    // The handler object is rebuilt on every recomposition. The index inside it is the remembered
    // state, so the last rendered page persists across recompositions.
    val tabHandler = OverviewTabHandler(
        tabs = tabs,
        setTab = onTabChange,
        currentTabIndex = selectedTabIndex,
    )

    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = navigationHandler.onBackPressed,
    ) {
        // Only a MotivationListError list state leads to the error view. Every other list state
        // goes to the success content.
        if (uiState.listState is MotivationListError) {
            MotivationEmptyErrorContent(uiState.uiConfig)
        } else {
            OverviewSuccessContent(
                showSnackbar = showSnackbar,
                snackbarHostState = snackbarHostState,
                uiState = uiState,
                tabHandler = tabHandler,
                bookmarkHandler = bookmarkHandler,
                navigationHandler = navigationHandler,
                listState = listState,
                analytics = analytics,
                floatingCounterVisible = isFloatingCounterVisible.value,
            )
        }
    }
    // Drawn after the scaffold so the progress overlay sits on top. It depends only on
    // showProgress, not on which branch is shown.
    if (uiState.contentUiState.showProgress) {
        ShowProgressWithText()
    }
}

/**
 * Entry composable that wires the view model into plain state and handler objects. Nothing below
 * this point talks to the view model directly, except through the lambdas created here.
 */
@Composable
internal fun KomootMotivationOverviewScreen(
    viewModel: KomootMotivationActivityViewModel = hiltViewModel(),
    navigationHandler: OverviewScreenNavigationHandler,
) {
    // With a Unit key this runs once each time the screen enters the composition, not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadMotivations() }

    val uiConfig = viewModel.uiConfig
    // Each flow is collected only while the lifecycle is at least STARTED, and each emission
    // recomposes this function.
    val contentUiState by viewModel.overviewStateFlow.collectAsStateWithLifecycle()
    val listState by viewModel.listStateFlow.collectAsStateWithLifecycle()
    val bookmarkState by viewModel.bookmarkListStateFlow.collectAsStateWithLifecycle()

    // Rebuilt from the latest collected values on each recomposition, bundling config and the
    // three states for the layers below.
    val uiState = OverviewUiState(
        uiConfig = uiConfig,
        contentUiState = contentUiState,
        listState = listState,
        bookmarkListState = bookmarkState,
    )

    val screenEventHandlers = OverviewBookmarkHandler(
        addBookmark = viewModel::addBookmark,
        deleteBookmark = viewModel::deleteBookmark,
    )

    // The first lambda maps a page number to a tab event: 0 logs the activities tab with
    // segmentActivities, and any other number logs the noted tab with segmentNoted. The second
    // lambda forwards generic screen actions unchanged.
    val expandableLayoutAnalytics = OverviewScreenAnalytics(
        { pageNumber ->
            if (pageNumber == 0) {
                viewModel.trackEvent(
                    "KomootMotivationOverview_GoTo_ActivityTab_Action",
                    viewModel.uiConfig.segmentActivities,
                    "Button/Link",
                )
            } else {
                viewModel.trackEvent(
                    "KomootMotivationOverview_GoTo_Noted_Tab_Action",
                    viewModel.uiConfig.segmentNoted,
                    "Button/Link",
                )
            }
        },
        { key, value, track ->
            viewModel.trackEvent(key, value, track)
        },
    )

    // shouldShowLoginPrompt is called during composition, so it is evaluated again on every
    // recomposition of this function.
    KomootMotivationOverviewContent(
        uiState = uiState,
        bookmarkHandler = screenEventHandlers,
        navigationHandler = navigationHandler,
        onTabChange = viewModel::selectTab,
        showSnackbar = viewModel.commonRepository.shouldShowLoginPrompt(),
        tabs = viewModel.tabList,
        analytics = expandableLayoutAnalytics,
    )
}

/**
 * Full-page error state whose title and description come from config, with a fixed illustration.
 * Its click handler does nothing.
 */
@Composable
fun MotivationEmptyErrorContent(config: KomootMotivationOverviewUiConfig) {
    val errorConfig = OCErrorStateConfigs.OCErrorConfig(
        title = config.errorStateTitle,
        description = config.errorStateDescription,
        illustrationIcon = R.drawable.fightinterval,
    )
    OCErrorView(
        modifier = Modifier.testTag("KomootMotivationOverviewEmptyErrorState"),
        errorStateConfig = errorConfig,
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {},
    )
}

/**
 * Two lazy items, the title and the whole tab pager. All scrolling of the list therefore moves
 * both together, and this is what listState reports.
 */
@Composable
private fun ScrollableColumnWithTabs(
    uiState: OverviewUiState,
    tabHandler: OverviewTabHandler,
    bookmarkHandler: OverviewBookmarkHandler,
    navigationHandler: OverviewScreenNavigationHandler,
    listState: LazyListState,
    scope: CoroutineScope,
    showSnackbar: Boolean,
    analytics: OverviewScreenAnalytics,
) {
    OCLazyColumn(
        scrollState = listState,
    ) {
        item {
            OCTitle(
                text = uiState.uiConfig.overViewPageTitle,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.spacingLarge,
                    )
                    .testTag("KomootMotivationOverviewPageTitle"),
                style = OCTheme.typography.headlineLarge,
            )
        }
        item {
            Tabs(
                uiState = uiState,
                tabHandler = tabHandler,
                bookmarkHandler = bookmarkHandler,
                navigationHandler = navigationHandler,
                analytics = analytics,
                showSnackbar = showSnackbar,
                scope = scope,
            )
        }
    }
}

/**
 * Loads floatingCounterIcon through Coil with the shared CacheImage listener. It is sized to
 * spacingLarge and cropped to fill the square.
 */
@Composable
private fun Badge(config: KomootMotivationOverviewUiConfig) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(config.floatingCounterIcon)
            .listener(CacheImage.imageRequestListener)
            .build(),
        modifier = Modifier
            .testTag("KomootMotivationOverviewFloatingCounterImage")
            .size(OCTheme.dimens.spacingLarge),
        contentDescription = "",
        contentScale = ContentScale.Crop,
    )
}

/**
 * Stacks the scrolling tabs and the floating counter in one Box, so the counter overlays the
 * list's bottom edge.
 */
@Composable
private fun OverviewSuccessContent(
    showSnackbar: Boolean,
    snackbarHostState: SnackbarHostState,
    uiState: OverviewUiState,
    tabHandler: OverviewTabHandler,
    bookmarkHandler: OverviewBookmarkHandler,
    navigationHandler: OverviewScreenNavigationHandler,
    listState: LazyListState,
    analytics: OverviewScreenAnalytics,
    floatingCounterVisible: Boolean,
) {
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier) {
        // Because the key is Unit, showSnackbar is read only when this effect first runs; later
        // changes to it do not show a snackbar. The launch uses the remembered scope rather than
        // the effect's own coroutine.
        LaunchedEffect(Unit) {
            scope.launch {
                if (showSnackbar) {
                    // showSnackbar suspends until the snackbar is dismissed. It uses the host
                    // state that is also given to the floating counter.
                    snackbarHostState.showSnackbar("", "")
                }
            }
        }
        ScrollableColumnWithTabs(
            uiState = uiState,
            tabHandler = tabHandler,
            bookmarkHandler = bookmarkHandler,
            navigationHandler = navigationHandler,
            listState = listState,
            scope = scope,
            showSnackbar = showSnackbar,
            analytics = analytics,
        )
        // Aligned bottom centre over the list and padded from the sides and bottom. Visibility
        // follows the scroll-driven flag. calorieConsumed and activityCount from the content state
        // feed offsetX and offsetY. A click logs the dashboard action before navigating.
        OCFloatingCounterView(
            hostState = snackbarHostState,
            modifier = Modifier
                .testTag("KomootMotivationOverviewFloatingCounter")
                .align(Alignment.BottomCenter)
                .padding(
                    start = OCTheme.dimens.spacingLarge,
                    end = OCTheme.dimens.spacingLarge,
                    bottom = OCTheme.dimens.spacingMedium,
                )
                .wrapContentSize(),
            visible = floatingCounterVisible,
            offsetX = uiState.contentUiState.calorieConsumed,
            label = uiState.uiConfig.calorieUnit,
            secondaryLabel = uiState.uiConfig.floatingCounterText,
            tertiaryLabel = uiState.uiConfig.floatingCounterButtonText,
            quaternaryLabel = "~",
            badgeIcon = {
                Badge(config = uiState.uiConfig)
            },
            offsetY = uiState.contentUiState.activityCount,
            type = Standard,
            onClick =  {
                analytics.trackScreenActions(
                    "MotivationOverView_GoToDashboard_Action",
                    uiState.uiConfig.floatingCounterButtonText,
                    "Button/Link",
                )
                navigationHandler.navigateToDashboard()
            },
        )
    }
}

/**
 * Hosts the segmented control and its pager, maps page indexes to tab content, and reports tab
 * changes once per change.
 */
@Composable
private fun Tabs(
    uiState: OverviewUiState,
    tabHandler: OverviewTabHandler,
    bookmarkHandler: OverviewBookmarkHandler,
    navigationHandler: OverviewScreenNavigationHandler,
    analytics: OverviewScreenAnalytics,
    showSnackbar: Boolean,
    scope: CoroutineScope,
) {
    // initialPage applies only when the pager state is first created; later changes to selectedTab
    // do not reset it. pageCount reads the tab list size each time it is asked.
    val pagerState = rememberPagerState(
        initialPage = uiState.contentUiState.selectedTab,
        pageCount = { tabHandler.tabs.size },
    )
    // The test tag switches on selectedTab: 0 gives the overview tag, and any other value gives
    // the bookmarked tag.
    OCSegmentedControl(
        modifier = Modifier.testTag(
            if (uiState.contentUiState.selectedTab == 0) {
                "KomootMotivationOverviewTabOverview"
            } else {
                "KomootMotivationOverviewTabBookMarked"
            },
        ),
        tabs = tabHandler.tabs,
        selectedTabIndex = uiState.contentUiState.selectedTab,
        onTabSelected = { index ->
            tabHandler.setTab(index)
        },
        initialSelectedTabIndex = 0,
        isCenter = false,
        pagerState = pagerState,
        coroutineScope = scope,
        horizontalPadding = OCTheme.dimens.spacingLarge,
        content = {
            if (tabHandler.currentTabIndex.intValue != it) {
                // Records the page before tracking, so recomposing the same page does not log the
                // tab change again.
                tabHandler.currentTabIndex.intValue = it
                analytics.trackTabChangeAction(it)
            }
            when (it) {
                // Page 0 is the activity list. isLoggedIn receives the showSnackbar flag passed in
                // from above.
                0 -> {
                    MotivationActivityTab(
                        uiConfig = uiState.uiConfig,
                        listState = uiState.listState,
                        overviewState = uiState.contentUiState,
                        bookmarkHandler = bookmarkHandler,
                        isLoggedIn = showSnackbar,
                        navigateToLogin = navigationHandler.navigateToLogin,
                        navigateToDetails = navigationHandler.navigateToDetails,
                        overviewScreenAnalytics = analytics,
                    )
                }

                // Page 1 is the bookmark list; any index other than 0 or 1 renders nothing.
                1 -> {
                    MotivationBookMarkTab(
                        uiConfig = uiState.uiConfig,
                        motivationBookMarkListState = uiState.bookmarkListState,
                        deleteBookmark = bookmarkHandler.deleteBookmark,
                        setTab = { index ->
                            scope.launch {
                                // animateScrollToPage suspends until the animation ends, so the
                                // view model's setTab runs only after the pager has reached the
                                // target page.
                                pagerState.animateScrollToPage(index)
                                tabHandler.setTab(index)
                            }
                        },
                        tabs = tabHandler.tabs,
                        navigateToDetails = navigationHandler.navigateToDetails,
                        overviewScreenAnalytics = analytics,
                    )
                }
            }
        },
    )
}

@Preview
@Composable
private fun PreviewKomootMotivationOverViewScreen() {
    OCTheme {
    }
}

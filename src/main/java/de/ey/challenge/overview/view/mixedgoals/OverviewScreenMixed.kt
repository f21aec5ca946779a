/*
 * Builds the Compose UI for the mixed-goals challenge overview. The route starts the view model's
 * sync, fitness-tracker status and bonus-transfer work once, then hands off to a scaffold whose
 * top bar menu and list content all read one UI state collected from the view model. The list
 * holds a title and a two-tab segmented control: tab 0 shows goals and tab 1 shows bonus points,
 * and each tab sends its analytics once when its content enters composition. A progress overlay
 * appears while the network status is LOADING, and a separate banner composable reports that the
 * bonus interface is unavailable.
 */
package de.ey.challenge.overview.view.mixedgoals

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import de.ey.challenge.R
import de.ey.challenge.common.view.ChallengeCommonComposable
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenUiStateMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.banner.Custom
import de.ey.opencontract.uicomponents.banner.OCBanner
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.segmentedcontrol.OCSegmentedControl
import de.ey.opencontract.uicomponents.title.OCTitle

@Composable
fun OverviewScreenRouteMixed(
    viewModel: OverviewScreenViewModelMixed,
    onBackClick: () -> Unit,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
    onNavigateToInfoScreen: (OverviewInfoType) -> Unit,
    onNavigateToFaqScreen: (ChallengeFAQType) -> Unit,
    onNavigateToPushNotifications: () -> Unit,
    onNavigateToFitnessTracker: () -> Unit
) {
    // Keyed on Unit, so the three calls run once each time the route enters composition, not on
    // recomposition, in this order inside one coroutine that is cancelled if the route leaves
    // composition.
    LaunchedEffect(Unit) {
        viewModel.synchronizeGoalsUiState()
        viewModel.refreshFitnessTrackerConnectionStatus()
        viewModel.triggerBonusTransfer()
    }

    // The fitness tracker callback is passed on under the name onNavigateToFitnessTrackerListClick
    // and ends up as the menu's actionCommon.
    OverviewScreenMixed(
        viewModel = viewModel,
        onBackClick = onBackClick,
        onNavigateToGoalDetail = onNavigateToGoalDetail,
        onNavigateToFaqScreen = onNavigateToFaqScreen,
        onNavigateToInfoScreen = onNavigateToInfoScreen,
        onNavigateToPushNotifications = onNavigateToPushNotifications,
        onNavigateToFitnessTrackerListClick = onNavigateToFitnessTracker
    )
}

@Composable
fun OverviewScreenMixed(
    viewModel: OverviewScreenViewModelMixed,
    onBackClick: () -> Unit,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
    onNavigateToFaqScreen: (ChallengeFAQType) -> Unit,
    onNavigateToInfoScreen: (OverviewInfoType) -> Unit,
    onNavigateToPushNotifications: () -> Unit,
    onNavigateToFitnessTrackerListClick: () -> Unit
) {
    // Remembered here, above the scaffold content lambda, so the list's scroll position is kept
    // when uiState changes and the content recomposes.
    val listState = rememberLazyListState()
    // Collection pauses while the lifecycle is below STARTED, and every new state value recomposes
    // the top bar, the list and the loading check below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The scaffold title is empty, so the visible heading comes only from the Title item at the
    // top of the list.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        null,
        onBackPressed = onBackClick,
        actions = {
            ChallengeCommonComposable.ChallengeMenu(
                topBarTypes = TopBarTypes.FitnessTrackerAndNotificationsOverall,
                status = uiState.fitnessConnectedStatus,
                actionReset = { onNavigateToPushNotifications() },
                menus = uiState.challengesTopMenu,
                actionCommon = { onNavigateToFitnessTrackerListClick() },
                onClickMenu = {},
            )
        },
        content = { innerPadding ->
            ScrollColumn(
                listState,
                uiState,
                viewModel,
                onNavigateToGoalDetail,
                onNavigateToFaqScreen,
                onNavigateToPushNotifications,
                onNavigateToInfoScreen,
            )
        },
    )
    // Emitted after the scaffold and only for LOADING, so the overlay is removed as soon as the
    // status changes to any other value.
    if (uiState.networkResponse == NetworkStatus.LOADING) {
        ShowProgressWithText()
    }
}

/**
 * Two items: the title, and the whole segmented control with its tab body. The tab content
 * therefore sits inside one lazy item rather than being split into its own items.
 */
@Composable
private fun ScrollColumn(
    listState: LazyListState,
    uiState: OverviewScreenUiStateMixed,
    viewModel: OverviewScreenViewModelMixed,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
    onNavigateToFaqScreen: (ChallengeFAQType) -> Unit,
    onNavigateToPushNotifications: () -> Unit,
    onNavigateToInfoScreen: (OverviewInfoType) -> Unit
) {
    OCLazyColumn(
        scrollState = listState,
        content = {
            item {
                Title(uiState)
            }
            item {
                SegmentControl(
                    uiState,
                    viewModel,
                    onNavigateToGoalDetail,
                    onNavigateToFaqScreen,
                    onNavigateToPushNotifications,
                    onNavigateToInfoScreen,
                )
            }
        },
    )
}


/**
 * The tracking event is sent once each time the banner enters composition. The width is the
 * current screen width in dp, taken from LocalConfiguration, so it follows rotation or other
 * configuration changes.
 */
@Composable
fun BonusInterfaceUnavailableBanner(
    trackStateEvent: (eventName: String) -> Unit,
    bonusInterfaceUnavailableMessage: String,
) {
    LaunchedEffect(Unit) {
        trackStateEvent("Challenge_Overview_Bonuspunkte_Erreichbarkeit_Snackbar_Note")
    }

    OCBanner(
        modifier = Modifier
            .width(width = LocalConfiguration.current.screenWidthDp.dp)
            .testTag("BonusInterfaceUnavailableBanner"),
        iconRes = R.drawable.ic_error,
        description = bonusInterfaceUnavailableMessage,
        bannerType = Custom,
    )
}

/**
 * Bold weight is set both in the copied title style and through the fontWeight argument.
 */
@Composable
private fun Title(uiState: OverviewScreenUiStateMixed) {
    uiState.apply {
        OCTitle(
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.horizontalPadding, vertical = OCTheme.dimens.verticalPadding)
                .testTag("OverviewTitle"),
            text = challengesOverviewTitle,
            style = OCTheme.typography.title.copy(fontWeight = FontWeight.Bold),
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun SegmentControl(
    uiState: OverviewScreenUiStateMixed,
    viewModel: OverviewScreenViewModelMixed,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
    onNavigateToFaqScreen: (ChallengeFAQType) -> Unit,
    onNavigateToPushNotifications: () -> Unit,
    onNavigateToInfoScreen: (OverviewInfoType) -> Unit
) {
    uiState.apply {
        // The control appears only after a COMPLETED response with both segment titles non-empty.
        // During LOADING, or if either title is "", the list shows just the title.
        if (networkResponse == NetworkStatus.COMPLETED &&
            goalSegmentTitle1.isNotEmpty() && goalSegmentTitle2.isNotEmpty()
        ) {
            // Both the initial and the current tab come from uiState.selectedIndex. A tap only
            // reports the index to updateStatusTargetTab, so the shown tab changes only when the
            // view model's state carries the new index.
            OCSegmentedControl(
                modifier = Modifier.testTag("SegmentControl"),
                tabs = listOf(goalSegmentTitle1, goalSegmentTitle2),
                initialSelectedTabIndex = selectedIndex,
                selectedTabIndex = selectedIndex,
                onTabSelected = { index -> viewModel.updateStatusTargetTab(index) },
                isCenter = false,
                horizontalPadding = OCTheme.dimens.horizontalPadding,
                content = { index ->
                    HandleTabClick(
                        index,
                        viewModel,
                        uiState,
                        onNavigateToGoalDetail,
                        onNavigateToFaqScreen,
                        onNavigateToPushNotifications,
                        onNavigateToInfoScreen,
                    )
                    TriggerSelection(index, viewModel, uiState)
                },
            )
        }
    }
}

@Composable
private fun HandleTabClick(
    tabIndex: Int,
    viewModel: OverviewScreenViewModelMixed,
    uiState: OverviewScreenUiStateMixed,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
    onNavigateToFaqScreen: (ChallengeFAQType) -> Unit,
    onNavigateToPushNotifications: () -> Unit,
    onNavigateToInfoScreen: (OverviewInfoType) -> Unit
) {
    // Any index other than 0 or 1 renders nothing.
    when (tabIndex) {
        0 -> GoalTabMixed(
            trackEvent = viewModel::trackGoalOverviewPageActions,
            viewModel = viewModel,
            uiState = uiState,
            onNavigateToGoalDetail = onNavigateToGoalDetail,
            onNavigateToFaqScreen = onNavigateToFaqScreen,
            onNavigateToPushNotifications = onNavigateToPushNotifications
        )

        1 -> {
            BonusTabMixed(viewModel, uiState, onNavigateToInfoScreen)
        }
    }
}

@Composable
private fun TriggerSelection(
    tabIndex: Int,
    viewModel: OverviewScreenViewModelMixed,
    uiState: OverviewScreenUiStateMixed
) {
    // Tab 0 and tab 1 events sit in a LaunchedEffect and are sent once each time that
    // tab's content enters composition.
    if (tabIndex == 0) {
        // Keyed on Unit, so the effect captures uiState from the first composition of tab 0. If
        // goalSegmentTitle1 changes while the tab stays shown, no new event is sent and the old
        // title is the one reported.
        LaunchedEffect(Unit) {
            viewModel.trackGoalOverviewPageActions(
                "Challenge_Overview_GoalSegment_Tap_Action",
                "Button/Link",
                uiState.goalSegmentTitle1
            )
            // The goal screen view is tracked after the tap action, in the same coroutine.
            viewModel.trackScreen("Challenge_Overview")
        }
    } else if (tabIndex == 1) {
        // Like tab 0, this runs once per entry into composition with the uiState captured at that
        // moment. Switching 0 → 1 → 0 → 1 therefore sends the bonus events twice.
        LaunchedEffect(Unit) {
            with(viewModel) {
                // The bonus progress value is passed unchanged as the point_amount parameter of
                // the tap event.
                uiState.currentBonusProgress.let {
                    viewModel.trackAnalyticsEvent(
                        "Challenge_Overview_BonusSegment_Tap_Action",
                        "Button/Link",
                        "Bonuspunkte",
                        mapOf("point_amount" to it)
                    )
                }
                val trackingMap = mapOf(
                    "points_available" to uiState.currentBonusProgress,
                    "milestones_reached_count" to uiState.currentBonusProgress
                )
                // The screen event is sent after the tap event and carries the map built just
                // above.
                viewModel.trackScreen("Challenge_Overview_Bonuspunkte", trackingMap)
                // The pending-points event is skipped when pendingPoints is empty. Only its digits
                // are sent, so "1.250 Punkte" would be reported as "1250" along with
                // lastSyncTimeStamp.
                if (uiState.pendingPoints.isNotEmpty()) {
                    viewModel.trackAnalyticsEvent(
                        "Challenge_Overview_BonusSegment_PendingPoints_View",
                        "Text",
                        null,
                        mapOf(
                            "points_amount" to uiState.pendingPoints.filter { it.isDigit() },
                            "points_last_update_time" to uiState.lastSyncTimeStamp
                        )
                    )
                }
            }
        }
    }
}

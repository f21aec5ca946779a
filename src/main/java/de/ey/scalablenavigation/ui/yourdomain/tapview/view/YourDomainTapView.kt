/*
 * Shows a screen with a header title and a three-tab segmented control that switches between
 * recent, history and favorites pages. The route composable wraps the screen and supplies an
 * analytics callback that turns a tab index and label into a tap event. The screen reads UI state
 * from the view model, applies a tab requested by name, starts a transaction fetch once, and
 * passes the navigation callbacks on to each tab page. A tapped tab is written back into the view
 * model's mutable state, and each change of the shown tab is reported once.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.segmentedcontrol.OCSegmentedControl
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.setting.ScalableNavSettingsAccessibilityId
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.view.YourDomainFavoritesScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainHistoryPageRoute
import de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel.YourDomainTapViewModel

/**
 * Entry point for navigation that gets the view model from Hilt by default and passes every
 * callback through unchanged, adding only the analytics lambda handed to the screen as
 * trackAction.
 */
@Composable
fun YourDomainTapViewRoute(
    viewModel: YourDomainTapViewModel = hiltViewModel(),
    navigateToPlugin: (GroupId: String) -> Unit,
    pageId: String?,
    navigateToDetails: (destinationTag: Int, contentId: String) -> Unit,
    selectedTabName: String?,
    navigateToChallenges: (messageId: String) -> Unit,
    setConsentDeepLink: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navigateToExaminationDetails: (String) -> Unit,
    onHistoryAction: ((String, String) -> Unit)? = null,
    navigateToInAppFeedback: (String) -> Unit,
) {
    YourDomainTapScreen(
        viewModel = viewModel,
        navigateToPlugin = navigateToPlugin,
        pageId = pageId,
        navigateToDetails = navigateToDetails,
        selectedTabName = selectedTabName,
        trackAction = { segmentedControlIndex, selectedTabName ->
            viewModel.analyticsManager.trackEvent(
                event = AnalyticsEvents.AnalyticsTrackEvent(
                    eventData = AnalyticsEventData(
                        screenName = "ScalableNavigation_YourDomain",
                        action = when (segmentedControlIndex) {
                        // Index 1 maps to the history action and 2 to the favourite action; 0 and
                        // any other index fall to the recent action, so a tap on the third tab
                        // (index 2) logs the favourite action with that tab's label as
                        // contentTypeValue.
                        1 ->  "ScalableNavigation_YourDomain_History_Segment_Tap_Action"
                            2 ->  "ScalableNavigation_YourDomain_Favourite_Segment_Tap_Action"
                            else ->  "ScalableNavigation_YourDomain_Recent_Segment_Tap_Action"

                    },
                        contentType = "de.example.pro.scalablenavigation",
                        contentTypeValue = selectedTabName,
                        displayType = "Button/Link",
                    )
        )
            )},
        navigateToChallenges = navigateToChallenges,
        setConsentDeepLink = setConsentDeepLink,
        onNavigateToConsents = onNavigateToConsents,
        navigateToExaminationDetails = navigateToExaminationDetails,
        onHistoryAction = onHistoryAction,
        navigateToInAppFeedback = navigateToInAppFeedback
        )

}

/**
 * Takes trackAction as a parameter rather than reaching analytics itself, so tab reporting is
 * decided by the caller.
 */
@Composable
fun YourDomainTapScreen(
    viewModel: YourDomainTapViewModel,
    navigateToPlugin: (GroupId: String) -> Unit,
    pageId: String?,
    navigateToDetails: (destinationTag: Int, contentId: String) -> Unit,
    selectedTabName: String?,
    trackAction: (Int, String) -> Unit,
    navigateToChallenges: (messageId: String) -> Unit,
    setConsentDeepLink: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navigateToExaminationDetails: (String) -> Unit,
    onHistoryAction: ((String, String) -> Unit)? = null,
    navigateToInAppFeedback: (String) -> Unit,
) {
    // Collects the view model's state flow with lifecycle awareness, so the screen recomposes on
    // each new state while the lifecycle is active.
    val yourDomainTapViewUIState by viewModel.uiState.collectAsStateWithLifecycle()
    // A mutable int state held by the view model, so the chosen index outlives recompositions of
    // this screen.
    val selectedTapId = viewModel.selectedTapId

    // Runs on every recomposition, not once; a null name leaves the index as it is.
    selectedTabName?.let { selectedName ->
        val tab = YourDomainTabs.entries.find {
            // The match ignores case, so a name that differs from an entry's name only in letter
            // case still selects it; a name matching no entry changes nothing.
            it.name.equals(other = selectedName, ignoreCase = true)
        }
            // Stores the entry's own index field, which becomes the control's initial tab below.
            tab?.let { selectedTapId.intValue = it.index }
    }

    // Keyed on Unit, so the fetch starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchUserTransactions()
    }

    // Last tab index reported to analytics, so each tab switch is tracked only once
    var previousIndex by remember { mutableIntStateOf(-1) }

    // Full-screen container painted with the theme background behind the header and the tab area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = OCTheme.colors.background,
                shape = RectangleShape
            )
    ) {
        // Header band spanning the full width, with its own background and padding.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    color = OCTheme.colors.headerBackground,
                    shape = RectangleShape
                )
                .padding(all = OCTheme.dimens.headerPadding)
        ) {
            // Title text comes from the UI state; the two unnamed arguments pass the primary and
            // secondary title colours by position.
            OCTitle(
                text = yourDomainTapViewUIState.domainPageTitle,
                modifier = Modifier
                    .testTag(ScalableNavSettingsAccessibilityId.SettingPageTitle.name),
                OCTheme.colors.titleText,
                OCTheme.colors.titleSecondaryText,
                style = OCTheme.typography.screenTitle.copy(color = OCTheme.colors.titleText)
            )
        }
        // Body holding the segmented control and the content of the chosen tab.
        Column(
            modifier = Modifier.fillMaxSize().background(
                color = OCTheme.colors.background,
                shape = RectangleShape
            )
        ) {
            // Labels are listed in index order 0 to 2; the initial tab comes from selectedTapId,
            // while the shown tab follows selectedTapID in UI state, which onTabSelected replaces
            // with a copy holding the tapped index.
            OCSegmentedControl(
                modifier = Modifier
                    .testTag("")
                    .padding(
                        top = OCTheme.dimens.segmentedControlTopPadding,
                        bottom = OCTheme.dimens.segmentedControlBottomPadding
                    ),
                tabs = listOf(
                    yourDomainTapViewUIState.segmentedControlLabel1,
                    yourDomainTapViewUIState.segmentedControlLabel2,
                    yourDomainTapViewUIState.segmentedControlLabel3,
                ),
                isCenter = false,
                initialSelectedTabIndex = selectedTapId.intValue,
                selectedTabIndex = yourDomainTapViewUIState.selectedTapID,
                onTabSelected = {
                    viewModel.mutableUiState.value = viewModel.uiState.value.copy(selectedTapID = it)
                }) {
                // The content lambda receives the shown tab index as it.
                Column(
                    modifier = Modifier.padding(top = OCTheme.dimens.tabContentTopPadding)
                ) {
                    // previousIndex starts at -1, so the first shown tab is reported; later
                    // recompositions on the same tab skip tracking until the index changes.
                    if (previousIndex != it) {
                        previousIndex = it
                        // The label sent is taken from the same three-label list by index, so the
                        // event names the tab the user sees.
                        trackAction(
                            it,
                            listOf(
                                yourDomainTapViewUIState.segmentedControlLabel1,
                                yourDomainTapViewUIState.segmentedControlLabel2,
                                yourDomainTapViewUIState.segmentedControlLabel3,
                            )[it]
                        )
                    }
                    // Indices 0, 1 and 2 pick the recent, history and favorites pages; any other
                    // index shows no page.
                    when (it) {
                        // Recent page gets plugin, challenge, consent and examination navigation,
                        // but no page id.
                        0 -> de.ey.scalablenavigation.ui.yourdomain.screens.recents.view.YourDomainRecentPage(
                            navigateToPlugin = navigateToPlugin,
                            navigateToChallenges = navigateToChallenges,
                            setConsentDeepLink = setConsentDeepLink,
                            onNavigateToConsents = onNavigateToConsents,
                            navigateToExaminationDetails = navigateToExaminationDetails
                        )

                        // History page receives pageId as its resultId and the optional
                        // onHistoryAction as its motivation callback.
                        1 -> YourDomainHistoryPageRoute(
                            navigateToPlugin = navigateToPlugin,
                            resultId = pageId,
                            navigateToMotivation = onHistoryAction,
                            navigateToChallenges = navigateToChallenges,
                            navigateToInAppFeedback = navigateToInAppFeedback
                        )

                        // Favorites page only needs plugin navigation and the details callback,
                        // passed as its doctor-search handler.
                        2 -> YourDomainFavoritesScreenRoute(
                            navigateToPlugin = navigateToPlugin,
                            onNavigateToDoctorSearchDetails = navigateToDetails
                        )
                    }
                }
            }
        }
    }
}

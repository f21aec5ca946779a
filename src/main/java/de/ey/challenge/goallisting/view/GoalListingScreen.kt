/*
 * Builds the goal listing screen from a view model's UI state and its event channel.
 * GoalListingRoute handles back presses, food-assessment navigation events and a one-time redirect
 * to consents for sports challenges, then hands off to GoalListingScreen. GoalListingScreen starts
 * the data fetch once, and GoalListingCommonScreen renders the top-bar menu by challenge type and
 * the body by the latest event. The list itself is drawn only after a Success event; a progress
 * indicator is shown while the latest event is Loading.
 */
package de.ey.challenge.goallisting.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavOptions
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.goallisting.model.GoalListingEvent
import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel
import de.ey.challenge.goallisting.viewmodel.NavigateToFoodAssessment
import de.ey.challenge.common.view.ChallengeCommonComposable
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Composable
internal fun GoalListingRoute(onBackClick: () -> Unit,
                     onFAQClick: (ChallengeFAQType) -> Unit,
                     onNavigateToGoalDetail: (challengeId: String, levelId: String, type: GoalListingTypes) -> Unit,
                     onFitnessTrackerListClick: () -> Unit,
                     onFitnessOverviewClick: () -> Unit,
                     navigateToFoodAssessment: (navOptions: NavOptions?) -> Unit,
                     model: GoalListingViewModel = hiltViewModel(),
                     onNavigateToConsents: (challengeId: String) -> Unit) {

    // Scope tied to this composition, so a navigation launched from an event is cancelled if the
    // route leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Saved across configuration changes and process recreation, so the consent redirect below
    // fires at most once even if the route is recreated.
    var hasConsentChecked by rememberSaveable {
        mutableStateOf(false)
    }
    val goalListingState by model.uiState.collectAsState()
    // Only NavigateToFoodAssessment is acted on; any other navigation event is ignored here.
    ObserveAsEvents(model.navigationEvents) { event ->
        if (event == NavigateToFoodAssessment) {
            coroutineScope.launch {
                // Passing null gives the navigation call no extra NavOptions.
                navigateToFoodAssessment(null)
            }
        }
    }

    // Always enabled, so the system back gesture goes through the same onBackClick as the toolbar
    // back button.
    BackHandler(true) { onBackClick() }

    // Read at composition time; the effect below captures this value when it first runs.
    val goalListingTypes = goalListingState.goalListingTypes

    // Redirect to consent screen when the challenge type is sports challenge and consent for sports challenge is false
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so this check runs only on first composition and does not
        // rerun if the challenge type changes later in the state.
        if (goalListingTypes == GoalListingTypes.Sports) {
            val consentsForSelectedContract =
                OCMasterDataManagerImpl.instance.ifUserHasGivenConsents("de.quadetia.pro.challenge.sports")
            if (!consentsForSelectedContract) {
                // Guards against a second redirect when returning from the consent screen without
                // granting consent.
                if (!hasConsentChecked) {
                    onNavigateToConsents("de.quadetia.pro.challenge.sports")
                    hasConsentChecked = true
                }
            }
        }
    }

    GoalListingScreen(
        model = model,
        onBackClick = onBackClick,
        onFAQClick = onFAQClick,
        onNavigateToGoalDetail = onNavigateToGoalDetail,
        onFitnessOverviewClick = onFitnessOverviewClick,
        onFitnessTrackerListClick = onFitnessTrackerListClick
    )

}

@Composable
internal fun GoalListingScreen(
    model: GoalListingViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onNavigateToGoalDetail: (challengeId: String, levelId: String, type: GoalListingTypes) -> Unit,
    onFAQClick: (ChallengeFAQType) -> Unit,
    onFitnessTrackerListClick: () -> Unit,
    onFitnessOverviewClick: () -> Unit
) {
    // Keyed on Unit, so recompositions do not refetch; the fetch runs again only if this
    // composable leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        model.fetchGoalListingData()
    }

    GoalListingCommonScreen(
        model = model,
        onBackClick = onBackClick,
        onGoalDetailClick = onNavigateToGoalDetail,
        onFaqClick = onFAQClick,
        onFitnessTrackerListClick = onFitnessTrackerListClick,
        onFitnessOverviewClick = onFitnessOverviewClick,
        onTrackEvent = model::trackGoalListingPageActions
    )
}

@Composable
private fun GoalListingCommonScreen(
    model: GoalListingViewModel,
    onGoalDetailClick: (challengeId: String, levelId: String, type: GoalListingTypes) -> Unit,
    onFaqClick: (ChallengeFAQType) -> Unit,
    onFitnessOverviewClick: () -> Unit,
    onFitnessTrackerListClick: () -> Unit,
    onBackClick: () -> Unit,
    onTrackEvent: (eventName: String, eventCategory: String, screenName: String) -> Unit
) {

    val goalListingState by model.uiState.collectAsState()
    // remember(model) keeps one flow per view model across recompositions; the value stays Loading
    // until the first event is received, then holds the most recent event.
    val goalListingEvent by remember(model) { model.eventChannel.receiveAsFlow() }.collectAsState(GoalListingEvent.Loading)

    OCScaffold(
        title = "",
        showBackButton = true,
        navigationIcon = null,
        onBackPressed = { onBackClick() },
        actions = {
            when (goalListingState.goalListingTypes) {
                // The Sports menu shows the fitness tracker action with the current connection
                // status; its reset action does nothing.
                GoalListingTypes.Sports -> {
                    ChallengeCommonComposable.ChallengeMenu(
                        TopBarTypes.FitnessTracker,
                        status = goalListingState.fitnessConnectedStatus,
                        actionCommon = {
                            onTrackEvent(
                                "",
                                "",
                                ""
                            )
                            onFitnessTrackerListClick()
                        },
                        actionReset = {}
                    )
                }

                // Mental challenges get no top-bar actions.
                GoalListingTypes.Mental -> {}
                GoalListingTypes.Food -> {
                    // The Food menu uses only the reset action, which records a tracking event and
                    // then deletes the stored food preferences through the view model.
                    ChallengeCommonComposable.ChallengeMenu(
                        TopBarTypes.FoodPreferenceReset,
                        actionReset = {
                            onTrackEvent(
                                "",
                                "",
                                ""
                            )
                            model.deleteFoodiePreferences()
                        },
                        actionCommon = {},
                    )
                }
            }
        },
        content = {
            when (goalListingEvent) {
                is GoalListingEvent.Success -> {
                    // Callbacks are remapped here: bonus enrolment opens the fitness overview, the
                    // banner opens the tracker list, and choosing a different goal goes back.
                    GoalListingContainer(
                        state = goalListingState,
                        model = model,
                        onGoalSelected = onGoalDetailClick,
                        onGoalAction = onTrackEvent,
                        onFaqClick = onFaqClick,
                        onBonusEnrollClick = onFitnessOverviewClick,
                        onBannerAction = onFitnessTrackerListClick,
                        onDifferentGoalClick = onBackClick
                    )
                }

                is GoalListingEvent.Error -> {}
                // Error and Loading leave the scaffold body empty; Loading is covered by the
                // progress indicator below.
                GoalListingEvent.Loading -> {}
            }
        }
    )
    // Drawn after the scaffold rather than inside it, so it depends only on the latest event and
    // not on the body branch above.
    if (goalListingEvent is GoalListingEvent.Loading) {
        ShowProgressWithText()
    }
}

@Composable
private fun GoalListingContainer(
    onGoalAction: (eventName: String, eventCategory: String, screenName: String) -> Unit,
    state: GoalListingOverviewUIState,
    model: GoalListingViewModel,
    onGoalSelected: (challengeId: String, levelId: String, type: GoalListingTypes) -> Unit,
    onFaqClick: (ChallengeFAQType) -> Unit,
    onBonusEnrollClick: () -> Unit,
    onBannerAction: () -> Unit,
    onDifferentGoalClick: () -> Unit
) {
    // Fills the screen with the theme background and horizontal content padding; the scroll state
    // is remembered so the position survives recomposition.
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.background, RectangleShape)
            .padding(start = OCTheme.dimens.contentPadding, end = OCTheme.dimens.contentPadding),
        scrollState = rememberScrollState()
    ) {
        // The helper returns a content function built from the state and callbacks, which is then
        // invoked with this column scope as its receiver.
        GoalListingContainerLambda1(state, model, onGoalAction, onBannerAction, onDifferentGoalClick, onGoalSelected, onFaqClick)(this)
    }
}

/*
 * Backs the goal listing screen for one goal category. It loads goals from the challenge
 * repository, turns them into card configurations and banner settings, and publishes the result
 * through a single state flow while reporting progress with Loading, Success and Error events. The
 * category is read from saved state once, at construction, and decides which extra steps run.
 * Mental first asks for licence availability and Sports first reads tracker status, and both
 * results are written into the state before the cards are built because the card builder reads
 * them back. Navigation to the food assessment goes through a separate channel, and analytics
 * events follow each successful load and each page action.
 */
package de.ey.challenge.goallisting.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.challenge.ChallengePlugin
import de.ey.challenge.R
import de.ey.challenge.base.BaseViewModel
import de.ey.challenge.configurations.BannerConfigs
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.configurations.formatConfigText
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepository
import de.ey.challenge.data.repository.foodie.FoodieRepository
import de.ey.challenge.data.model.response.AvailabilityData
import de.ey.challenge.goallisting.model.GoalListingEvent
import de.ey.challenge.goallisting.model.GoalListingOverviewData
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.goallisting.model.GoalState
import de.ey.challenge.goallisting.view.GoalListingOverviewUIState
import de.ey.challenge.goallisting.view.GoalListingOverviewUIState.HealthGoalCardConfiguration
import de.ey.challenge.goallisting.view.GoalType
import de.ey.challenge.util.APIUtilChallenge
import de.ey.commons.utils.ChallengeBannerDismiss
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.analytics.AnalyticsHealthGoalData
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.utilities.PluginConfigManager

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hilt supplies the saved state, the three repositories and the analytics manager. BaseViewModel's
 * emitEvent carries the GoalListingEvent values sent during a load.
 */
@HiltViewModel
internal class GoalListingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val fitnessTrackerRepository: FitnessTrackerRepository,
    private val challengeRepository: ChallengeRepository,
    private val foodieRepository: FoodieRepository,
    private val analyticsManager: OCAnalyticsManager
) : BaseViewModel<GoalListingEvent>() {

    /**
     * Read once from the goal_type saved-state key, falling back to Food when absent. Every
     * repository request, config lookup and category branch below keys off this value.
     */
    private val goalListingType: GoalListingTypes =
        savedStateHandle.get("goal_type") ?: GoalListingTypes.Food

    /**
     * Starts with only the category set, so isLicenceAvailable and the connection status hold
     * their defaults until fetchGoalListingData fills them. Each update replaces the whole value
     * with a copy of the current one.
     */
    val uiStateFlow = MutableStateFlow(GoalListingOverviewUIState(goalListingTypes = goalListingType))
    val uiState: StateFlow<GoalListingOverviewUIState> = uiStateFlow.asStateFlow()

    /**
     * A channel rather than state, so each navigation request is delivered once to one collector
     * and is not replayed when the screen collects again.
     */
    private val navigationChannel = Channel<NavigateToFoodAssessment>()
    val navigationEvents = navigationChannel.receiveAsFlow()


    /**
     * The assessment is reset before the navigation event is sent, so the event goes out only
     * after the reset call returns; if the reset throws, no event is sent.
     */
    fun deleteFoodiePreferences() {
        viewModelScope.launch {
            foodieRepository.resetAssessment()
            navigationChannel.send(NavigateToFoodAssessment)
        }
    }

    /**
     * Clears only the bonus flag so the dialog is not shown again, while every other field keeps
     * its loaded value.
     */
    fun resetUiState() {
        uiStateFlow.value = uiState.value.copy(
            showBonusDialog = false
        )

    }

    /**
     * Runs one full load: Loading, then the listing fetch, category-specific state, card building,
     * the screen analytics event and finally Success. Any exception in these steps, apart from the
     * guarded availability call, ends the load with Error and skips the analytics event.
     */
    fun fetchGoalListingData() {
        viewModelScope.launch {
            try {
                emitEvent(GoalListingEvent.Loading)
                val data: GoalListingOverviewData =
                    APIUtilChallenge.unwrap(challengeRepository.getGoalListing(goalListingType))
                // Must finish before applyGoalListingData, because isGoalTypeEnabled reads
                // isLicenceAvailable to decide whether active and inactive cards are built. With
                // availableUsersCount 0 the flag is false and only history cards appear; with 3 it
                // is true.
                if (goalListingType == GoalListingTypes.Mental) {
                    try {
                        val availability: AvailabilityData =
                            APIUtilChallenge.unwrap(challengeRepository.getAvailability())
                        uiStateFlow.value = uiState.value.copy(
                            isLicenceAvailable = availability.availableUsersCount > 0
                        )
                    } catch (e: Exception) {
                        // A failed availability call does not fail the load. The licence is
                        // treated as available, so active and inactive cards still show.
                        e.printStackTrace()
                        uiStateFlow.value = uiState.value.copy(
                            isLicenceAvailable = true
                        )
                    }
                }


                if (goalListingType == GoalListingTypes.Sports) {
                    // This runs in sequence with the listing request. Any failure goes to the
                    // outer catch.
                    val statusModels = fitnessTrackerRepository.getStatusModels()

                    // Passes the first source id and the first device name of the first status
                    // model; an empty or null list passes null for that argument.
                    TopBarTypes.isAnyTrackerConnected(
                        statusModels?.firstOrNull()?.sourceIds?.firstOrNull(),
                        statusModels?.firstOrNull()?.deviceNamesList?.firstOrNull()
                    )

                    // The connection status must be in the state before applyGoalListingData,
                    // which picks the Sports banner from it.
                    uiStateFlow.value = uiState.value.copy(
                        fitnessConnectedStatus = TopBarTypes.connectionStatus,
                        topBarTypes = TopBarTypes.FitnessTracker
                    )
                }

                applyGoalListingData(data)

                // The goal list string numbers goals across all three lists in one sequence; see
                // buildGoalTrackingString.
                val category = goalListingType.category
                val activeGoals = buildGoalTrackingString(
                    data.activeGoals?.goals,
                    data.inactiveGoals?.goals,
                    data.historyGoals?.goals
                )

                val goalData = AnalyticsHealthGoalData(
                    healthGoalLevel = "Healthgoal",
                    healthGoalType = category,
                    healthGoalList = activeGoals
                )

                // Sent only after the cards are applied, with the category's start event name and
                // the goal list string.
                analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("Challenge_GoalListing", plugin = "com.example.app.challenge",
                    customEvents = goalListingType.startEventName, healthGoalData = goalData))

                emitEvent(GoalListingEvent.Success)
            } catch (e: Exception) {
                Timber.e(e)
                emitEvent(GoalListingEvent.Error)
            }
        }
    }

    /**
     * Builds every card and screen text from one listing response and writes them into the state
     * in one copy, then sets the Sports banner. The config JSON is parsed on each call, and any
     * exception here reaches fetchGoalListingData's catch and ends the load with Error.
     */
    private fun applyGoalListingData(data: GoalListingOverviewData) {
        // Load text configuration
        val goalListingConfig = Gson().fromJson(
            PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId),
            GoalListingTextConfig::class.java
        ).goalListing
        val goalListingTextConfig = goalListingConfig.forGoalListingType(goalListingType)


        // These are static holders, so the texts of the category loaded last are what any later
        // reader of them sees.
        ChallengeDialogTypes.goalListingTextConfig = goalListingTextConfig
        TopBarTypes.title =
            goalListingTextConfig.topBarTitle.resolveLocalizedString(null, null)

        val availability = GoalListingOverviewUIState.Availability(
            goalListingTextConfig.availabilityTitle.localize(),
            goalListingTextConfig.availabilityText.localize(),
            goalListingTextConfig.availabilityCta.localize()
        )

        val healthGoalsCards =
            arrayListOf<HealthGoalCardConfiguration>()

        // Active and inactive cards are built only when the category is enabled, while history
        // cards below are added in every case. Cards are appended active first, then inactive,
        // then history, and the list keeps that order.
        if(isGoalTypeEnabled(uiState.value)) {
            // Missing fields fall back to empty text, zero progress, zero points or the inActive
            // state, so no card field is null. For a goal with id g1 and title Walk at index 0,
            // trackGoalListingCards is !g1,|Walk,| then a space and the state, then ,|0.
            data.activeGoals?.goals.orEmpty().forEachIndexed { index, goal ->
                healthGoalsCards.add(
                    HealthGoalCardConfiguration(
                        goalCardImage = goal.imageUrl ?: "",
                        goalType = GoalType.Active,
                        goalID = goal.goalID ?: "",
                        isAnyDeviceRequiredChallengeActive = goal.isAnyDeviceRequiredChallengeActive ?: false,
                        goalDbID = goal.goalDbID ?: "",
                        headerTitle = goalListingTextConfig.activeGoalLabel.localize(),
                        title = goal.title ?: "",
                        teaserText =
                        goal.description?.formatConfigText() ?: "",
                        pillTitleLeft = goal.pillLeftTitle ?: "",
                        pillTitleRight = goal.pillRightTitle ?: "",
                        pillLeftLeadIcon = goal.pillLeftImage ?: "",
                        pillRightLeadIcon = goal.pillRightImage ?: "",
                        completionDate = goal.completedDate ?: "",
                        currentProgress = goal.currentProgress?.toFloat() ?: 0.0f,
                        totalProgress = goal.totalProgress?.toFloat() ?: 0.0f,
                        numberOfPoints = goal.numberOfPoints ?: 0,
                        statusPillText = goal.statusPillText ?: "",
                        progressBarTitle = goal.progressBarTitle ?: "",
                        goalState = goal.goalState ?: GoalState.inActive,
                        bonusTitle = goal.bonusTitle ?: "",
                        trackGoalListingCards = "!${goal.goalID}" +
                                ",|" +
                                "${goal.title}" +
                                ",|" +
                                " ${goal.goalState ?: GoalState.inActive}" +
                                ",|" +
                                "${index}"
                    )
                )
            }

            // Same mapping as the active cards but with the inactive label. The tracking text
            // carries no goal id; for the first item titled Walk it is !Walk,!| then a space and
            // the state, then ,!|0.
            data.inactiveGoals?.goals.orEmpty().forEachIndexed { index, goal ->
                healthGoalsCards.add(
                    HealthGoalCardConfiguration(
                        goalCardImage = goal.imageUrl ?: "",
                        goalType = GoalType.Inactive,
                        goalID = goal.goalID ?: "",
                        isAnyDeviceRequiredChallengeActive = goal.isAnyDeviceRequiredChallengeActive ?: false,
                        goalDbID = goal.goalDbID ?: "",
                        headerTitle = goalListingTextConfig.inactiveGoalLabel.localize(),
                        title = goal.title ?: "",
                        teaserText = goal.description?.formatConfigText() ?: "",
                        pillTitleLeft = goal.pillLeftTitle ?: "",
                        pillTitleRight = goal.pillRightTitle ?: "",
                        pillLeftLeadIcon = goal.pillLeftImage ?: "",
                        pillRightLeadIcon = goal.pillRightImage ?: "",
                        completionDate = goal.completedDate ?: "",
                        currentProgress = goal.currentProgress?.toFloat() ?: 0.0f,
                        totalProgress = goal.totalProgress?.toFloat() ?: 0.0f,
                        numberOfPoints = goal.numberOfPoints ?: 0,
                        statusPillText = goal.statusPillText ?: "",
                        progressBarTitle = goal.progressBarTitle ?: "",
                        bonusTitle = goal.bonusTitle ?: "",
                        goalState = goal.goalState ?: GoalState.inActive,
                        trackGoalListingCards = "!${goal.title}" +
                                ",!|" +
                                " ${goal.goalState ?: GoalState.inActive}" +
                                ",!|" +
                                "${index}"
                    )
                )
            }
        }

        // History indexes start from 0 again, independent of the active and inactive lists, and
        // the completion date is replaced by the prefixed text built below.
        data.historyGoals?.goals.orEmpty().forEachIndexed { index, goal ->
            //Match Completed Date Prefix
            val prefix = when (goal.goalState) {
                // Only failed and completed goals get a localized prefix before their completion
                // date. Every other history state shows an empty date.
                GoalState.failed -> "${goalListingTextConfig.abandonedDatePrefix.localize()} ${goal.completedDate}"
                GoalState.completed -> "${goalListingTextConfig.archivedDatePrefix.localize()} ${goal.completedDate}"
                else -> ""
            }

            healthGoalsCards.add(
                HealthGoalCardConfiguration(
                    goalCardImage = goal.imageUrl ?: "",
                    goalType = GoalType.History,
                    goalID = goal.goalID ?: "",
                    isAnyDeviceRequiredChallengeActive = goal.isAnyDeviceRequiredChallengeActive ?: false,
                    goalDbID = goal.goalDbID ?: "",
                    headerTitle = goalListingTextConfig.historyGoalLabel.localize(),
                    title = goal.title ?: "",
                    teaserText = goal.description?.formatConfigText() ?: "",
                    pillTitleLeft = goal.pillLeftTitle ?: "",
                    pillTitleRight = goal.pillRightTitle ?: "",
                    completionDate = prefix,
                    currentProgress = goal.currentProgress?.toFloat() ?: 0.0f,
                    totalProgress = goal.totalProgress?.toFloat() ?: 0.0f,
                    numberOfPoints = goal.numberOfPoints ?: 0,
                    pillLeftLeadIcon = goal.pillLeftImage ?: "",
                    pillRightLeadIcon = goal.pillRightImage ?: "",
                    statusPillText = goal.statusPillText ?: "",
                    progressBarTitle = goal.progressBarTitle ?: "",
                    goalState = goal.goalState ?: GoalState.inActive,
                    bonusTitle = goal.bonusTitle ?: "",
                    trackGoalListingCards = "!${goal.title}" +
                            ",!|" +
                            " ${goal.goalState ?: GoalState.inActive}" +
                            ",!|" +
                            "${index}"

                )
            )
        }


        // True when at least one active goal flags a device-required challenge. Inactive and
        // history goals are ignored, and the value is computed even when active cards were not
        // built.
        val isAnyDeviceRequiredChallenge = when {
            data.activeGoals?.goals != null -> {
                data.activeGoals.goals.any { it.isAnyDeviceRequiredChallengeActive == true }
            }

            else -> false
        }

        // A null flag in the response counts as no dialog.
        val shouldShowBonusDialog = data.showBonusPopUp ?: false
        // The bonus update runs in its own coroutine. showBonusDialog is set without waiting for
        // it, and its answer is not read, so a failed update is left to the repository's report.
        if (shouldShowBonusDialog) {
            viewModelScope.launch {
                challengeRepository.putBonusUpdate()
            }
        }

        //Populate Data to UI
        uiStateFlow.value = uiState.value.copy(
            availability = availability,
            challengesOverviewTitle = goalListingTextConfig.challengesOverviewTitle.localize(),
            challengesOverviewIntro = goalListingTextConfig.challengesOverviewIntro.localize(),
            faqTitle = goalListingTextConfig.faqTitle.localize(),
            faqLink = data.faqLink ?: "",
            faqLinkText = goalListingTextConfig.faqLinkText.localize(),
            goalListingTypes = goalListingType,
            healthGoalCardConfiguration = healthGoalsCards,
            isAnyDeviceRequiredBanner = isAnyDeviceRequiredChallenge,
            showBonusDialog = shouldShowBonusDialog,
            bonusAppLink = goalListingTextConfig.bonusAppLink?.resolveLocalizedString(null, null) ?: ""
        )

        // Runs after the main copy so the banner copy builds on the freshly set fields. Only four
        // connection states change the banner; any other state leaves bannerConfigs and
        // isBannerVisible as they were.
        if (goalListingType == GoalListingTypes.Sports) {

            when (uiStateFlow.value.fitnessConnectedStatus) {
                // Failure states get the standby image with empty texts, and isBannerVisible is
                // left untouched.
                ConnectionStatus.GOOGLE_FIT_CONNECTION_FAILED,
                ConnectionStatus.HEALTH_CONNECT_UNAVAILABLE -> {
                    uiStateFlow.value = uiState.value.copy(
                        bannerConfigs = BannerConfigs(
                            icon = R.drawable.header_image_standby,
                            descr = "",
                            primary = "",
                            secondary = ""
                        )
                    )

                }

                // The banner is hidden when all trackers are connected or
                // ChallengeBannerDismiss.dismissed is set. A pending permission therefore shows it
                // unless the banner was dismissed.
                ConnectionStatus.HEALTH_CONNECT_PERMISSION_PENDING,
                ConnectionStatus.ALL_CONNECTED -> {
                    uiStateFlow.value = uiState.value.copy(
                        bannerConfigs = BannerConfigs(
                            icon = R.drawable.header_image_connect_fitness_tracker,
                            descr = goalListingTextConfig.bannerDisabledText.localize(),
                            primary = goalListingTextConfig.bannerCtaButton.localize(),
                            secondary = goalListingTextConfig.bannerCtaHintText.localize()
                        ),
                        isBannerVisible = !(uiStateFlow.value.fitnessConnectedStatus == ConnectionStatus.ALL_CONNECTED || ChallengeBannerDismiss.dismissed)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Sends a page action event for this screen, with the plugin id as the content type and the
     * caller's label as its value. It reads no loaded state, so it can be called before any load.
     */
    fun trackGoalListingPageActions(action: String, displayType: String, label: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Challenge_GoalListing",
                    action = action,
                    contentType = ChallengePlugin.instance.pluginId,
                    contentTypeValue = label,
                    displayType = displayType,
                )
            )
        )
    }

    companion object {
        /**
         * Food and Sports always show active and inactive goals, and Mental shows them only with a
         * licence. The when must cover every category, so a new category will not compile until it
         * is added here.
         */
        fun isGoalTypeEnabled(goalListingUIState: GoalListingOverviewUIState): Boolean {
            return when (goalListingUIState.goalListingTypes) {
                GoalListingTypes.Food,
                GoalListingTypes.Sports -> true
                GoalListingTypes.Mental -> goalListingUIState.isLicenceAvailable
            }
        }

        /**
         * Builds one string of three comma-joined sections, each a semicolon-joined list of
         * !1|title|state|position, with positions continuing from one list to the next starting at
         * 1. For active A and B, inactive C and history D the result is
         * !1|A|active|1;!1|B|active|2,!1|C|inactive|3,!1|D|inactive|4.
         */
        private fun buildGoalTrackingString(
            activeGoals: List<GoalListingOverviewData.ActiveGoals.Goal>?,
            inactiveGoals: List<GoalListingOverviewData.InactiveGoals.Goal>?,
            historyGoals: List<GoalListingOverviewData.HistoryGoals.Goal>?
        ): String {

            val activeGoalsData = activeGoals
                ?.mapIndexed { index, goal ->
                    "!1|${goal.title}|active|${index + 1}"
                }?.joinToString(";")

            val activeGoalCount = activeGoals?.size ?: 0
            val inactiveGoalsData = inactiveGoals
                ?.mapIndexed { index, goal ->
                    "!1|${goal.title}|inactive|${index + 1 + activeGoalCount}"
                }?.joinToString(";")

            val totalGoals = activeGoalCount + (inactiveGoals?.size ?: 0)
            val historyGoalsData = historyGoals
                ?.mapIndexed { index, goal ->
                    "!1|${goal.title}|inactive|${index + 1 + totalGoals}"
                }?.joinToString(";")

            return "$activeGoalsData,$inactiveGoalsData,$historyGoalsData"
        }


    }

}

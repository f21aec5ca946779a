/*
 * Drives the home screen. It keeps Compose state and state flows for the plugin config, reminders,
 * the new-features dialog and the dialog flags, and sends one-shot navigation and consent events
 * through a channel that the UI collects. updateHomeData reloads the config, loads and tracks
 * reminders, then either shows the new-features dialog or, when there is none, runs
 * checkForHomeScreenDialogTriggers, which asks the delegate which goal or feedback dialog to show.
 * Dismissing the new-features dialog runs that same check, so those dialogs only follow it. The
 * remaining methods turn taps into analytics events and navigation events, adding goal parameters
 * to illustration-card deeplinks.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.model.CompletedChallenges
import de.ey.commons.data.repository.ChallengesCommonRepository
import de.ey.commons.data.repository.ChallengesFailedRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getUserTransactions
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.commons.utils.navigation.resolveDeeplink
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.model.ReminderObjectDataModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects every dependency. scalableNavRepository and scalableNavigationRepository share a
 * type: config, reminders, popup config and session data are read through the first, and domain
 * history through the second.
 */
@HiltViewModel
class HomeViewModel @Inject internal constructor(
    val scalableNavRepository: ScalableNavigationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
    private val masterData: OCMasterDataManager,
    private val challengesCommonRepository: ChallengesCommonRepository,
    private val challengesFailedRepository: ChallengesFailedRepository,
    private val scalableNavigationRepository: ScalableNavigationRepository,
    private val delegate: IafDelegate
)  : ViewModel() {

    /**
     * Set from the repository at construction and replaced on each updateHomeData call.
     * showFailedActivityPopup reads its failed activity popup data from here.
     */
    val pluginConfig: MutableState<HomePluginConfig> = mutableStateOf(scalableNavRepository.getHomeConfig())

    /**
     * Gates initiateBonusServices and is refreshed together with the config in updateHomeData.
     */
    val reminderEnabled: MutableState<Boolean> = mutableStateOf(scalableNavRepository.isDomainEnabled())

    /**
     * Non-null while the new-features dialog is shown. Only this class writes it, and a null value
     * after the popup fetch is what lets the dialog trigger check run.
     */
    var newFeaturesDialogState = mutableStateOf<NewFeaturesDialogUiState?>(null)
        private set

    /**
     * Holds Empty until an error is set; it is reset to Empty when the error dialog closes.
     */
    val deeplinkErrorState = mutableStateOf<DeeplinkErrorStates>(DeeplinkErrorStates.Empty)

    /**
     * Loading lasts until the first reminder fetch ends. A null fetch gives EmptyState; any other
     * result gives Success, even when its list is empty.
     */
    sealed interface RemindersState {
        data object Loading : RemindersState
        data class Success(val reminders: List<ReminderObjectDataModel>) : RemindersState
        data object EmptyState : RemindersState
    }

    private val _remindersFlow = MutableStateFlow<RemindersState>(RemindersState.Loading)
    val remindersFlow: StateFlow<RemindersState> = _remindersFlow.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until the UI collects. receiveAsFlow hands each event
     * to a single collector, which means an event is consumed once and is not replayed.
     */
    private val _eventChannel = Channel<HomePageEvent>()
    val events = _eventChannel.receiveAsFlow()

    /**
     * Holds the dialog flags and goal data. Every change goes through copy, made either by
     * assigning value or by calling update.
     */
    private val _uiState = MutableStateFlow(HomePageUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * The feedback dialog fields are read from the plugin config reloaded first.
     */
    fun updateHomeData() {
        // Reloaded first so that the feedback dialog fields below read the fresh config.
        pluginConfig.value = scalableNavRepository.getHomeConfig()
        _uiState.value =  _uiState.value.copy(
            shouldShowFailedChallengeInAppFeedback = pluginConfig.value.shouldShowFailedChallengeInAppFeedback,
            failedChallengeInAppFeedbackDialogData = InAppFeedbackDialogData(
                dialogTitle = pluginConfig.value.failedChallengeInAppFeedback?.dialogTitle?.localize() ?: "",
                dialogDescription = pluginConfig.value.failedChallengeInAppFeedback?.dialogDescription?.localize() ?: "",
                primaryButtonTitle = pluginConfig.value.failedChallengeInAppFeedback?.primaryButtonTitle?.localize() ?: "",
                secondaryButtonTitle = pluginConfig.value.failedChallengeInAppFeedback?.secondaryButtonTitle?.localize() ?: "",
                feedbackLink = pluginConfig.value.failedChallengeInAppFeedback?.feedbackLink ?: ""
            )
        )
        reminderEnabled.value = scalableNavRepository.isDomainEnabled()

        // Runs three steps in order: reminders, then their tracking, then the new-features popup.
        // The dialog check therefore comes only after the reminders have loaded.
        viewModelScope.launch {
            val fetchedReminders = scalableNavRepository.fetchHomeReminders()
            // For example, a non-null fetch sets Success with its reminders and tracks
            // "reminderActive", while null sets EmptyState and tracks "reminderStatic".
            val eventProperty = if (fetchedReminders != null) {
                _remindersFlow.value = RemindersState.Success(fetchedReminders.reminders)
                "reminderActive"
            } else {
                _remindersFlow.value = RemindersState.EmptyState
                "reminderStatic"
            }

            // Sends one screen event per updateHomeData call, with the reminder outcome as its
            // eventProperty.
            analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "ScalableNavigation_Home_Reminders",
                    plugin = "de.quadetia.pro.scalablenavigation",
                    additionalParam = mapOf("eventProperty" to eventProperty)
                )
            )


            // A null config leaves no dialog and runs the goal check right away. A non-null config
            // defers that check to onNewFeaturesDialogDismissed.
            val config = scalableNavRepository.fetchNewFeaturePopupConfig()
            newFeaturesDialogState.value = config?.let {
                NewFeaturesDialogUiState(
                    headline = it.headline.localize(),
                    version = it.appVersion,
                    body = it.bodyText.localize(),
                    items = it.bodyList.filterNotNull().map { item -> item.localize() },
                    buttonText = "scalablenavigationhome_new_feature_dialog_dismiss_button".localize()
                )
            }
            if (newFeaturesDialogState.value == null) checkForHomeScreenDialogTriggers()
        }
    }

    fun onNewFeaturesDialogDismissed() {
        viewModelScope.launch {
            // Session data is cleared before the dialog state is nulled and the trigger check
            // runs, all in that order within one coroutine.
            scalableNavRepository.clearSessionData()
            newFeaturesDialogState.value = null
            checkForHomeScreenDialogTriggers()
        }
    }

    /** Closing the deeplink error dialog clears the error, so it is not shown again. */
    fun onDeeplinkErrorDialogDismissed() {
        deeplinkErrorState.value = DeeplinkErrorStates.Empty
    }

    /**
     * This is a suspend function, so it runs inside the caller's coroutine, which is
     * updateHomeData's or onNewFeaturesDialogDismissed's. It stores the completed goals, asks the
     * delegate for a result, and then applies that result to uiState.
     */
    suspend fun checkForHomeScreenDialogTriggers() {
        val goalsResult = challengesCommonRepository.getCompletedGoals()
        // When the fetch fails or returns no goals, checkIfActivityFailed gets the goal list
        // already held in uiState, which may come from an earlier call or still be the initial
        // value.
        val result = when {
            goalsResult is OCResult.Success && goalsResult.result.isNotEmpty() -> {
                // Maps goal summaries to UI models. Null challenge or tag lists stay null, and a
                // null tag group becomes an empty string.
                _uiState.value = _uiState.value.copy(
                    goalDetailsDataList = goalsResult.result.map { goalSummary ->
                        GoalSummaryData(
                            goalId = goalSummary.goalId,
                            goalDbId = goalSummary.goalDbId,
                            goalState = goalSummary.goalState,
                            goalType = goalSummary.goalType,
                            title = goalSummary.title,
                            challenges = goalSummary.challenges?.map { challengeSummary ->
                                ChallengeSummaryData(
                                    challengeId = challengeSummary.challengeId,
                                    challengeDbId = challengeSummary.challengeDbId,
                                    title = challengeSummary.title,
                                    status = challengeSummary.status,
                                    tags = challengeSummary.tags?.map { tag ->
                                        ChallengeTag(
                                            title = tag.title,
                                            group = tag.group ?: ""
                                        )
                                    }
                                )
                            },
                            updatedTimestamp = goalSummary.updatedTimestamp
                        )
                    }
                )
                // Receives the list just stored above, not the list that was in state before.
                delegate.checkFailedChallengeInAppFeedbackTrigger(
                    goalsSummary = _uiState.value.goalDetailsDataList
                )
            }
            else -> delegate.checkIfActivityFailed(_uiState.value.goalDetailsDataList)
        }

        // Each delegate result sets the fields of one dialog, and None only logs. Fields the
        // result does not cover keep their earlier values.
        when (result) {
            is IafDelegate.Result.FeedbackTrigger -> _uiState.update {
                it.copy(
                    showFailedChallengeIafDialog = result.showFailedChallengeIafDialog,
                    inAppFeedbackTrigger = result.inAppFeedbackTrigger
                )
            }
            is IafDelegate.Result.GoalAchieved -> _uiState.update {
                it.copy(
                    showGoalAchievedDialog = true,
                    goalAchievedDialogData = result.goalAchievedDialogData,
                )
            }
            is IafDelegate.Result.FailedActivity -> _uiState.update {
                it.copy(
                    failedActivityPopupUiState = result.failedActivityPopupUiState
                )
            }
            IafDelegate.Result.None -> {
                Timber.d("Home screen dialog triggers - None")
            }
        }
    }

    /**
     * Hides the dialog at once. It then reports the callback flag and the trigger name stored by
     * the last FeedbackTrigger result to the delegate.
     */
    fun closeFailedChallengeInAppFeedbackDialog(callback: Boolean){
        _uiState.value = _uiState.value.copy(showFailedChallengeIafDialog = false)

        viewModelScope.launch {
            // Read after the hide; the copy above keeps inAppFeedbackTrigger, so the name is still
            // the stored one.
            val trigger = _uiState.value.inAppFeedbackTrigger.name
            delegate.closeFailedChallengeInAppFeedbackDialog(callback, trigger)
        }
    }

    /**
     * Builds a new FailedActivityPopupUiState from the config description on every call. It
     * replaces whatever popup state the delegate stored before, whether showing or hiding.
     */
    fun showFailedActivityPopup(show: Boolean) {
        val failedTraining = pluginConfig.value.failedActivityPopUpData
        val description = failedTraining.failedActivityDialogDescription.localize()

        _uiState.value = _uiState.value.copy(
            failedActivityPopupUiState = FailedActivityPopupUiState(
                showFailedPopup = show,
                challengeDescription = description
            )
        )
    }

    fun proceedToFailedActivityPopup() {
        viewModelScope.launch {
            // only proceed while the failed activity popup is shown
            if(!uiState.value.failedActivityPopupUiState.showFailedPopup) return@launch
            // Used only as a check here: a last failed training with an empty activityId stops the
            // flow before anything is hidden or saved.
            val failedActivity = challengesFailedRepository.getLastFailedTraining()
            if (failedActivity.activityId.isEmpty()) return@launch
            // The popup is hidden and the training-plan selection saved before the navigation
            // event is sent.
            showFailedActivityPopup(false)
            challengesFailedRepository.saveTrainingPlanSelected(true)
            _eventChannel.send(
                HomePageEvent.NavigateToChallenges(
                    challengesFailedRepository.getChallengeDetailUrl()
                )
            )
        }
    }
    /**
     * Without an enabled sports challenge it asks for consent and leaves the popup state
     * untouched.
     */
    fun navigateToFailedActivity() {
        viewModelScope.launch {
            if (!challengesFailedRepository.isSportsChallengeEnabled()) {
                _eventChannel.send(HomePageEvent.ShowConsent)
                return@launch
            }
            showFailedActivityPopup(false)
            challengesFailedRepository.saveTrainingPlanSelected(true)

            _eventChannel.send(
                HomePageEvent.NavigateToChallenges(
                    challengesFailedRepository.getChallengeDetailUrl()
                )
            )
        }
    }

    /**
     * Navigates to the given path only when the sports plugin is present; otherwise it asks the UI
     * to show consent.
     */
    fun navigateBasedOnConsent(path: String) {
        viewModelScope.launch {
            if(challengesFailedRepository.hasSportsPlugin()) {
                _eventChannel.send(HomePageEvent.NavigateToChallenges(path))
            }else {
                _eventChannel.send(HomePageEvent.ShowConsent)
            }
        }
    }

   /**
    * Sends the repository's info URL for the given type straight to navigation, with no consent
    * check.
    */
   fun navigateToFailedActivityInfo(challengeInfoType: ChallengeInfoType) {
        viewModelScope.launch {
            val navUrl = challengesFailedRepository.getChallengeInfoUrl(challengeInfoType)
            _eventChannel.send(
                HomePageEvent.NavigateToChallenges(navUrl)
            )
        }
    }
    /**
     * Runs only while reminders are enabled. Any exception from the transfer call is logged and
     * not rethrown, so the screen keeps working.
     */
    fun initiateBonusServices() {
        if (reminderEnabled.value) {
            viewModelScope.launch {
                try {
                    challengesCommonRepository.getBonusTransfer()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * A failed call or an empty or null list sends nothing. Otherwise the whole list goes to the
     * UI as a TrackCompletedChallenges event.
     */
    fun fetchCompletedChallenges() {
        viewModelScope.launch {
            val response =
                challengesCommonRepository.getCompletedChallenges()
            if (response is OCResult.Success) {
                val completedChallenges = response.result.completedChallenges
                if (!completedChallenges.isNullOrEmpty())
                    _eventChannel.send(
                        HomePageEvent.TrackCompletedChallenges(
                            completedChallenges
                        )
                    )
            }
        }
    }

    /**
     * Builds one tracking event. The plugin content type is always fixed, and only
     * contentTypeValue changes with criteria.
     */
    fun trackEvent(
        action: String,
        contentTypeValue: String,
        displayType: String,
        criteria: String? = null,
        screenName: String? = "ScalableNavigation_Home",
        customEvents: String? = null
    ) {

        // An explicit null screenName falls back to the same home screen name as the default.
        val finalScreenName = screenName ?: "ScalableNavigation_Home"
        // Example: contentTypeValue "Goal" with criteria "activeGoalWithoutStartedChallenge" gives
        // "Goal - " plus that case's fixed label. An unknown criteria gives "Goal - " with an
        // empty label, and a null or empty criteria leaves "Goal" as it is.
        val finalContentTypeValue = if (!criteria.isNullOrEmpty()) {
            val criteriaText = when (criteria) {
                "activeChallengeWithoutTraining" -> "Challenge ohne erfasstes Training"
                "multipleActiveChallengeWithoutTraining" -> "Mehrere Challenges ohne erfasstes Training"
                "activeGoalWithoutStartedChallenge" -> "Ein Gesundheitsziel ohne gestartete Challenge"
                "multipleActiveGoalWithoutStartedChallenge" -> "Mehrere Gesundheitsziele ohne gestartete Challenge"
                else -> ""
            }
            "$contentTypeValue - $criteriaText"
        } else {
            contentTypeValue
        }
        val data = AnalyticsEventData(
            screenName = finalScreenName,
            action = action,
            contentType = "de.quadetia.pro.scalablenavigation",
            contentTypeValue = finalContentTypeValue,
            displayType = displayType,
            customEvents = customEvents
        )
        val eventTrack = AnalyticsEvents.AnalyticsTrackEvent(eventData = data)
        analyticsManager.trackEvent(eventTrack)
    }

    /** Tracks a home page screen (or dialog) view; null gives the home screen itself. */
    fun trackScreenEvent(screenName: String?) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = screenName ?: "ScalableNavigation_Home",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }

    /**
     * Tracks the new-features dialog as a screen of its own.
     */
    fun trackHomePageDialogState() = trackScreenEvent("ScalableNavigation_Home_NewFeaturesDialog")

    /**
     * Tracks the failed activity popup as a screen of its own.
     */
    fun trackFailedActivityPopupDialogState() = trackScreenEvent("ScalableNavigation_Home_FailedActivityPopup")

    /** A Komoot reminder is tracked as such before it opens the Komoot plugin. */
    fun handleKomootReminderCardClick() {
        trackEvent(
            action = "ScalableNavigation_HomePage_Reminder_Komoot_Action",
            contentTypeValue = "KomootMotivation",
            displayType = "Reminder"
        )
    }

    /**
     * Sends one screen event for all completed goals from the challenge plugin, or nothing when
     * there are none.
     */
    fun trackCompletedGoalsEvent() {
        val domainData =
            scalableNavigationRepository.getDomainHistory()
                .filter {
                    // goalState is compared exactly with the lowercased word, so only entries
                    // whose state is already in lowercase match.
                    it.pluginId == "de.quadetia.pro.challenge" &&
                            it.goalState == "Completed".toLowerCase(Locale.current)
                }

        if (domainData.isNotEmpty()) {

            // Example: goal db ids 7 and 9 give "event248:7,event248:9".
            val healthGoalEventsData = domainData.joinToString(",") { "event248:${it.goalDbID}" }
            val analyticsEvent = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_Home_HealthGoal_Finished",
                plugin = "de.quadetia.pro.scalablenavigation",
                additionalParam = mapOf("&&events" to healthGoalEventsData)
            )
            analyticsManager.trackEvent(analyticsEvent)
        }
    }

    fun trackCompletedChallenges(completedChallenges: List<CompletedChallenges>) {
        // Used as the parameter key, the same key trackCompletedGoalsEvent uses.
        val customEvents = "&&events" /*Custom Event numbers to track*/

        // Example: challenge ids 3 and 5 give "event247:3,event247:5"; an empty list gives an
        // empty string, and the event is still sent.
        val challengeEventsData =  completedChallenges.joinToString(",") { "event247:${it.id}" }
        val analyticsEvent = AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "ScalableNavigation_Home_Challenge_Finished",
            plugin = "de.quadetia.pro.scalablenavigation",
            additionalParam = mapOf(customEvents to challengeEventsData)
        )
        analyticsManager.trackEvent(analyticsEvent)
    }

    fun handleGoalAchievedDialogPrimaryButtonClick(route: String) {
        viewModelScope.launch {

            // An empty route sends nothing, so the dialog stays as it is until
            // closeGoalAchievedDialog runs.
            if(!(route).isNullOrEmpty()) _eventChannel.send(HomePageEvent.NavigateToPlugin(route))
        }
    }

    fun closeGoalAchievedDialog() {
        _uiState.update { it.copy(showGoalAchievedDialog = false) }
    }

    /**
     * A feed without a deeplink is neither tracked nor navigated. Any other link is tracked with
     * the feed title, then sent either to the web view or to plugin navigation.
     */
    fun homePageImageCardClick(feed: HomeContentFeedData) {
        val deeplinkUrl = feed.deeplinkUrl

        if (!deeplinkUrl.isNullOrEmpty()) {
            trackEvent(
                action = "ScalableNavigation_HomePage_Illustration_Tap_Action",
                contentTypeValue = feed.title,
                displayType = "Illustration",
                customEvents = null
            )
            // Web links are opened in the external web view unchanged, with no goal parameters
            // added.
            if(deeplinkUrl.startsWith("http") || deeplinkUrl.startsWith("https")) {
                viewModelScope.launch {
                    _eventChannel.send(HomePageEvent.NavigateToExternalWebView(deeplinkUrl))
                }
            } else {
                var deeplinkUrlResolved: String = deeplinkUrl
                // Only illustration cards whose link mentions goal_id, in any letter case, get the
                // goal database id and state appended.
                if (feed.contentType == "illustrationCard" && deeplinkUrlResolved.contains("goal_id", ignoreCase = true)) {
                    val paramsMap = mutableMapOf<String, String>()
                    val urlParts = deeplinkUrlResolved.split("?")
                    if (urlParts.size > 1) {
                        val paramsStr = urlParts[1]
                        paramsStr.split("&").forEach { param ->
                            val separatorIndex = param.indexOf("=")
                            if (separatorIndex != -1) {
                                paramsMap[param.substring(0, separatorIndex)] = param.substring(separatorIndex + 1)
                            }
                        }
                    }
                    val goalId = paramsMap["goal_id"] ?: ""

                    // The first active transaction goal whose goalID matches supplies the db id.
                    // With no match, or no active goals, the id is empty.
                    val activeGoals =
                        masterData.getUserTransactions().active?.goal?.filter { goal -> goal.goalID == goalId }
                    val goalDbId =
                        if (!activeGoals.isNullOrEmpty())
                            activeGoals[0].goalDbId
                        else ""

                    deeplinkUrlResolved += "&goal_db_id=${goalDbId}&goal_state=Progress"
                }
                viewModelScope.launch {
                    // Every link that is not a web link goes through resolveDeeplink, whether or
                    // not goal parameters were added.
                    _eventChannel.send(HomePageEvent.NavigateToPlugin(deeplinkUrlResolved.resolveDeeplink()))
                }
            }
        }
    }
}

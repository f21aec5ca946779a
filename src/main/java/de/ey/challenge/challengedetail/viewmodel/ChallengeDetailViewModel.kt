/*
 * Holds and rebuilds the state of one challenge's detail screen, and turns user actions into
 * repository calls, analytics events and one-off navigation events. Its inputs are navigation
 * arguments, repository responses and the plugin's text config. Every load path
 * (fetchChallengeDetailData, startChallenge and the restart branch of resetOrRestartChallenge)
 * ends in setChallengeDetailData, which maps tabs, exercises, texts and progress and writes one
 * new ChallengeDetailUIState. Loading, Success and Error are emitted around each network action.
 * The mutable dbId is replaced from each start or restart response and passed to every later
 * repository call. Dialog, picker and in-app feedback flags are small copy-updates on the same
 * state flow.
 */
package de.ey.challenge.challengedetail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.R
import de.ey.challenge.base.BaseViewModel
import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailNavigationEvents
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.CompletionState
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.model.PillTypeChallengeDetail
import de.ey.challenge.challengedetail.model.ReCaptureDates
import de.ey.challenge.challengedetail.model.StatusCardStateChallengeDetail
import de.ey.challenge.challengedetail.model.Tab2 as ChallengeTab2
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.configurations.ButtonWithCaptionTypes
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.ChallengesDetailFooterStatus
import de.ey.challenge.configurations.CommonConnectionDialogStatus
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.DatePickerDays
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.KomootDialogType
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.configurations.WeekDay
import de.ey.challenge.data.mapper.toKomootDetails
import de.ey.challenge.data.mapper.toKomootVoucher
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.data.repository.ChallengeResult
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepository
import de.ey.challenge.data.repository.info.ChallengeInfoRepository
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.util.APIUtilChallenge
import de.ey.challenge.util.KomootLinkBuilder
import de.ey.commons.data.repository.ChallengesFailedRepository
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.analytics.AnalyticsHealthGoalData
import de.ey.commons.utils.formatDate
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.progressgaugecard.Active
import de.ey.opencontract.uicomponents.progressgaugecard.CheckPending
import de.ey.opencontract.uicomponents.progressgaugecard.Completed
import de.ey.opencontract.uicomponents.progressgaugecard.Failed
import de.ey.opencontract.uicomponents.progressgaugecard.InActive
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCardData
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCardState
import de.ey.opencontract.uicomponents.statuscard.OCStatusCardState
import de.ey.opencontract.uicomponents.statuscard.Pending
import de.ey.opencontract.uicomponents.statuscard.Success
import de.ey.opencontract.utilities.PluginConfigManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen-scoped view model that takes its arguments from the saved state handle. Every screen
 * update is a copy of the previous ChallengeDetailUIState written to mutableUiState.
 */
@HiltViewModel
internal class ChallengeDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val challengeRepository: ChallengeRepository,
    private val fitnessTrackerRepository: FitnessTrackerRepository,
    private val challengeInfoRepository: ChallengeInfoRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
    private val pluginConfigManager: PluginConfigManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val challengesFailedRepository: ChallengesFailedRepository,
    configurationManagerImpl: OCConfigurationManagerImpl
) : BaseViewModel<Any>() {

    /**
     * Kept under the interface type and used only to read and write the in-app feedback counters
     * in the config store.
     */
    private val configurationManager: OCConfigurationManager = configurationManagerImpl

    /**
     * Single source of truth for the screen. It is internal so other code in the module can write
     * it, while the screen collects uiState, a read-only view of the same flow.
     */
    internal val mutableUiState = MutableStateFlow(ChallengeDetailUIState())
    val uiState: StateFlow<ChallengeDetailUIState> = mutableUiState.asStateFlow()

    /**
     * A missing navigation argument falls back to an empty id, or to Sports for the goal type.
     * These values stay fixed for the view model's lifetime.
     */
    private val goalId: String = savedStateHandle.get<String>("goal_id") ?: ""
    private val challengeId: String = savedStateHandle.get<String>("challenge_id") ?: ""
    private val goalType: GoalListingTypes = savedStateHandle.get<GoalListingTypes>("goal_type") ?: GoalListingTypes.Sports
    private val defaultDurationMinutes: Int = 45
    private val defaultIntervalMinutes: Int = 5

    /**
     * A var because a start or restart returns a new remote id. It is stored here before the new
     * data is mapped, so the state's dbId and all later requests use it.
     */
    private var dbId: String = savedStateHandle.get<String>("db_id") ?: ""

    /**
     * A default Channel has no buffer, so send suspends until the screen collects. receiveAsFlow
     * hands each event to one collector only, so each navigation happens once.
     */
    private val navigationChannel = Channel<ChallengeDetailNavigationEvents>()
    val navigationEvents: Flow<ChallengeDetailNavigationEvents> = navigationChannel.receiveAsFlow()

    /**
     * With consent given, the dialog type depends on whether a uuid is already in the state:
     * registered if present, unregistered if not. Without consent the screen is asked to show the
     * consent flow instead.
     */
    fun navigateBasedOnConsent() {
        viewModelScope.launch {
            if (OCMasterDataManagerImpl.instance.ifUserHasGivenConsents("de.quadetia.pro.challenge.mental")) {
                val mindShineUuid = mutableUiState.value.uuid
                showChallengeDialog(
                    true,
                    if (!mindShineUuid.isNullOrEmpty()) ChallengeDialogTypes.MindShineRegisteredNavigationConsent
                    else ChallengeDialogTypes.MindShineUnregisteredNavigationConsent
                )
            } else {
                emitEvent(ChallengeDetailEvent.ShowConsent)
            }
        }
    }

    /**
     * Uses the level marked isDefault, or Easy when none is, then builds the deep link from that
     * level's min length, max length and max distance. If the chosen level is not in the list, all
     * three arguments are null.
     */
    fun updateKomootDifficulty() {
        val selectedDifficultyLevel =
            uiState.value.komoot.difficultyLevels.firstOrNull { it.isDefault == true }?.level ?: KomootDifficultyLevel.Easy
        mutableUiState.value = uiState.value.copy(
            komoot = uiState.value.komoot.copy(
                activeDifficultyLevel = selectedDifficultyLevel,
                deepLink = KomootLinkBuilder.buildActivityLink(
                    uiState.value.komoot.activeSportType.name,
                    uiState.value.komoot.difficultyLevels.firstOrNull { it.level == selectedDifficultyLevel }?.minLength,
                    uiState.value.komoot.difficultyLevels.firstOrNull { it.level == selectedDifficultyLevel }?.maxLength,
                    uiState.value.komoot.difficultyLevels.firstOrNull { it.level == selectedDifficultyLevel }?.maxDistance,
                    uiState.value.komoot.urlTemplateKomootRedirect
                )
            )
        )
    }

    /**
     * Reset and restart share one request. Any exception from the request, from unwrap or from the
     * mapping is caught and reported as Error.
     */
    fun resetOrRestartChallenge(type: ChallengeResetRestartTypes, buttonTitle: String, buttonClickSubEvent: String?) {
        viewModelScope.launch {
            try {
                emitEvent(ChallengeDetailEvent.Loading)
                val result = APIUtilChallenge.unwrap(
                    challengeRepository.getResetOrRestartChallenge(goalId, challengeId, dbId, type, goalType)
                )
                // Runs for every result type before the branch, so user transactions are refreshed
                // after both reset and restart.
                userCommonRepository.upsertUserTransactions()
                when (result) {
                    is ChallengeResult.Reset -> navigationChannel.send(ChallengeDetailNavigationEvents.NavigateToGoalDetailScreen)
                    is ChallengeResult.Restart -> {
                        trackEvent("Challenge_Details_RestartChallenge_Tap_Action", "Button/Link", buttonTitle, buttonClickSubEvent)
                        // The restart result carries its own wrapped detail response, which is
                        // unwrapped separately. If that throws, the catch emits Error after the
                        // transactions were already refreshed.
                        val data = APIUtilChallenge.unwrap(result.dataChallengeDetail)
                        // Set before setChallengeDetailData because that method copies dbId into
                        // the state.
                        dbId = data.dbIdRemote.orEmpty()
                        setChallengeDetailData(data)
                        emitEvent(ChallengeDetailEvent.Success)
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                emitEvent(ChallengeDetailEvent.Error)
            }
        }
    }

    /**
     * Keeps the challenge's info for the info screen, which reads it from the repository's cache.
     */
    fun saveChallengeInfo(state: ChallengeDetailUIState) {
        // A null title or description is stored as an empty string; the icon URL is passed as it
        // is.
        challengeInfoRepository.saveChallengeInfo(
            ChallengeInfoModel(
                title = state.challengeInfo.title.orEmpty(),
                description = state.challengeInfo.description.orEmpty(),
                iconUrl = state.challengeInfo.iconUrl
            )
        )
    }

    /**
     * Stores the chosen activity id and the picker's visibility in one state update, so the picker
     * never opens with a stale id.
     */
    fun setReCaptureActivity(reCaptureActivityId: String, isDialogVisible: Boolean) {
        mutableUiState.value = uiState.value.copy(
            showDatePickerModal = isDialogVisible, reCaptureActivityId = reCaptureActivityId
        )
    }

    /**
     * An empty stored id means no failed activity is stored. The entry is cleared only when it
     * matches the activity just recorded, so a different failed activity stays stored.
     */
    suspend fun removeFailedActivityIfExists(newActivityId: String) {
        val lastFailedActivityId = challengesFailedRepository.getFailedActivityFromConfig()
        if (lastFailedActivityId.isNotEmpty() && lastFailedActivityId == newActivityId) {
            challengesFailedRepository.saveFailedActivity("")
        }
    }

    /**
     * Rethrows after logging, so each caller's catch reports the error. uuidData defaults to an
     * empty value, which selects the unregistered dialog type and fills the uuid-based fields from
     * that default.
     */
    suspend fun setChallengeDetailData(data: ChallengeDetailsData, uuidData: UUIDData = UUIDData()) {
        try {
            val gson = Gson()
            // The texts depend on the goal type, which the plugin config does not carry: it is set on
            // the config before parsing.
            val configJson = JsonParser.parseString(pluginConfigManager.getConfig(ChallengePlugin.instance.pluginId)).asJsonObject
            // If either config section is missing, the safe call skips the addition and parsing
            // goes on without the goal type in that section.
            configJson.getAsJsonObject("challengeDetail")?.addProperty("goalListingType", goalType.name)
            configJson.getAsJsonObject("komoot")?.addProperty("goalListingTypes", goalType.name)
            val challengeDetailConfig: GoalListingTextConfig = gson.fromJson(configJson, GoalListingTextConfig::class.java)
            val challengeDetail = challengeDetailConfig.challengeDetail
            val komootConfig = challengeDetailConfig.komoot
            // These calls hand the parsed texts to the dialog and top bar types before the code
            // below reads any of them.
            ChallengeDialogTypes.withConfig(challengeDetail, komootConfig)
            KomootDialogType.withConfig(challengeDetail)
            TopBarTypes.withConfig(challengeDetail.title.localize())

            // Missing info fields become empty strings.
            val info = ChallengeInfo(
                data.challengeInfo?.title.orEmpty(), data.challengeInfo?.description.orEmpty(), data.challengeInfo?.iconUrl.orEmpty()
            )

            val tab1 = data.tab1.toTab1()

            // Computed once for the whole list. For every state past In Review, it decides whether
            // getStatusIconRes returns the failed icon or none.
            val anyTabNotReady = hasNonReadyTab(data.tab2)

            // A caption sent by the server wins over the configured caption. A missing lock flag
            // or recapture flag counts as false.
            val tab2 = data.tab2?.map { tabItem ->
                Tab2(
                    title = tabItem.title.orEmpty(), icon = getStatusIconRes(tabItem.completionState, anyTabNotReady),
                    activityId = tabItem.planId.orEmpty(), activityUUID = tabItem.activityUUID.orEmpty(), caption = tabItem.caption ?: getTabDescription(challengeDetail, tabItem.completionState),
                    isItemLocked = tabItem.isItemLocked ?: false, iconURL = tabItem.iconURL.orEmpty(), completionState = tabItem.completionState, thumbnailId = tabItem.thumbnailId.orEmpty(), contextMenuTypes = buildContextMenuForGoal(goalType, challengeDetail, tabItem.completionState, tabItem.isRecaptureEnabled ?: false)
                )
            } ?: emptyList()

            // Every exercise loses its warningText as soon as one tab is both Ready and locked;
            // otherwise each exercise carries the check-pending warning.
            val exercises = data.exercises?.map { exercise ->
                Exercises(
                    exerciseId = exercise?.exerciseId,
                    golId = goalId,
                    challengeId = challengeId,
                    images = exercise?.images?.map { image -> Image(image?.url) },
                    title = exercise?.title,
                    teaser = exercise?.teaser,
                    goalBox = GoalBox(exercise?.goalBox?.title, exercise?.goalBox?.description),
                    infoBox = exercise?.infoBox,
                    taskContent = exercise?.taskContent,
                    textToRecipe = exercise?.textToRecipe,
                    warningText = if (hasCheckedReadyTab(data.tab2)) null else challengeDetail.getCheckPendingWarningText()
                )
            }

            // Total is the number of tabs, and completed counts only Success tabs. For example,
            // tabs Success, Success, InReview, Ready give 2 of 4, because InReview does not count
            // here.
            val totalTrainings = data.tab2?.size
            val completedTrainings = filterSuccessTabs(data.tab2).size

            // Copied from the current state, so fields this method does not set, such as
            // fitnessConnectedStatus and selectedIndex, are kept. getConnectionDialogStatus reads
            // that same state, so it sees the values from before this load. The komoot block is
            // rebuilt from the data only while it has no deep link, so a link set by
            // updateKomootDifficulty survives reloads. thumbnailListFlattened replaces each
            // thumbnail by its sub-activities, or keeps it when it has none: A with a1 and a2,
            // plus B, gives a1, a2, B.
            val state = uiState.value.copy(
                challengeStatus = data.challengeStatus,
                challengesDetailTitle = data.challengesDetailTitle ?: "",
                challengeActionStatus = data.challengeActionStatus,
                pillList = data.pillList.toPills(),
                infoCard = data.infoCard.toInfoCard(),
                challengeStatusDetails = ChallengeStatusDetails(
                    completionState = data.challengeStatusDetails.challengeStatus, title = getStatusCardTitle(data.challengeStatusDetails.challengeStatus, challengeDetail), description = getStatusCardDescription(
                        data.challengesDetailTitle, data.challengeStatusDetails.challengeStatus, data.challengeStatusDetails.completedDate, challengeDetail
                    ),
                    currentStatusCardState = data.challengeStatusDetails.challengeStatus.toStatusCardState()
                ),
                segmentControl = data.segmentControl,
                tab1 = tab1,
                tab2 = tab2,
                exercises = exercises,
                findOutMoreLink = data.findOutMoreLink.orEmpty(),
                instructionTitle = challengeDetail.getInstructionTitle().localize(),
                startTitle = getButtonTextForStatus(data, challengeDetail, ButtonWithCaptionTypes.ButtonText, data.validatorId ?: ValidatorType.GARLEREX),
                challengesDetailReadyexErciseButtonTitle = getButtonTextForStatus(data, challengeDetail, ButtonWithCaptionTypes.Caption, data.validatorId ?: ValidatorType.GARLEREX),
                challengesDetailInReviewExercisebanner = when (data.challengeActionStatus) {
                    // Each of these four footer statuses picks its own warning text. Any other
                    // status yields null, which ends up as an empty banner.
                    ChallengesDetailFooterStatus.warningText -> challengeDetail.getInitialWarningText()
                    ChallengesDetailFooterStatus.warningTextNoRestart -> challengeDetail.challengesSportChallengeDetailNoRestartWarningText
                    ChallengesDetailFooterStatus.warningTextInactive -> challengeDetail.goalAndChallengeInactiveWarningText
                    ChallengesDetailFooterStatus.warningTextNonRepeatable -> challengeDetail.challengesNonRepeatableChallengeWarningText
                    else -> null
                }?.localize().orEmpty(),
                findOutMoreTitleChallengeDetail = challengeDetail.getFindOutMoreTitle().localize(),
                findOutMoreTextChallengeDetail = challengeDetail.getFindOutMoreText().localize(),
                goalId = goalId,
                dbId = dbId,
                challengeId = challengeId,
                goalListingTypes = goalType,
                uuid = uuidData.uuid,
                deepLinkUrl = uuidData.buildDeepLink(),
                mindShinePlayStoreLink = "https://play.google.com/store/apps/details?id=app.mindshine",
                thumbnailListFlattened = tab1.thumbnailList.filterNotNull().flatMap { it.subActivities.orEmpty().ifEmpty { listOf(it) } },
                challengeInfo = info,
                challengeDialogTypesForMindShine = if (!uuidData.uuid.isNullOrEmpty()) ChallengeDialogTypes.MindShineRegisteredNavigationConsent
                else ChallengeDialogTypes.MindShineUnregisteredNavigationConsent,
                commonConnectionStatusForDialog = getConnectionDialogStatus(uiState.value.fitnessConnectedStatus),
                fitnessOverview = FitnessOverViewOrListing.FITNESS_TRACKER_LISTING,
                isKomootSupported = data.isKomootSupported ?: false,
                komoot = if (uiState.value.komoot.deepLink == null) data.toKomootDetails(challengeDetail, komootConfig.getKomootSearchTracksUrl()) else uiState.value.komoot,
                komootVoucher = data.toKomootVoucher(komootConfig),
                currentProgress = completedTrainings,
                totalProgress = totalTrainings ?: 0,
                validatorId = data.validatorId ?: ValidatorType.GARLEREX,
                reCapturedDate = buildReCaptureDates(data.reCaptureDates, challengeDetail.recaptureDatePickerDetails),
                datePickerTitle = challengeDetail.recaptureDatePickerDetails?.datePickerTitle?.localize() ?: "",
                datePickerInfoBox = challengeDetail.recaptureDatePickerDetails?.datePickerInfoBox.let { PickerInfoBox(it?.description?.localize(), it?.title?.localize()) },
                reCaptureReasonEnabled = featureFlagRepository.isEnabled(FeatureFlag.ReCaptureReasonEnabled),
                isRepeatable = data.isRepeatable ?: true,
                shouldShowButtonCaption = isNotActiveSelfMixedChallenge(data),
                inAppFeedback = InAppFeedback(
                    challengeDetail.inAppFeedback?.recordTrainingIafDescription.orEmpty(),
                    challengeDetail.inAppFeedback?.recordTrainingIafGiveFeedbackButtonTitle.orEmpty(),
                    challengeDetail.inAppFeedback?.recordTrainingIafLink.orEmpty(),
                    challengeDetail.inAppFeedback?.recordTrainingIafRemindLaterButtonTitle.orEmpty(),
                    challengeDetail.inAppFeedback?.recordTrainingIafTitle.orEmpty(),
                    shouldShowIaf1(data, challengeDetail.inAppFeedback?.recordTrainingIafEnabled ?: false)
                ),
                isSportsOrMixed = isSportsOrMixed(),
                activitySubHeadline = challengeDetail.challengesActivitySubHeadline?.localize() ?: ""
            )
            // The selected tab and the progress card need the tabs, info card and progress counts
            // of the state just built, so they are added in a second copy.
            val tab = findSelectedTab(state)

            mutableUiState.value = state.copy(
                currentActivity = tab,
                progressIndicatorCardState = state.challengeStatus.toProgressGaugeCardState(),
                progressIndicatorCardData = buildProgressGaugeCardData(
                    challengeDetail.progressIndicator, state, data.tab2, data.challengeStatusDetails.completedDate,
                    (challengeDetail.progressIndicator?.current?.localize() ?: "").replacePlaceholders(completedTrainings, totalTrainings)
                )
            )
        } catch (e: Exception) {
            // Only the message is logged; the exception itself is rethrown unchanged.
            Timber.e(e.localizedMessage)
            throw e
        }
    }

    /**
     * A null list gives an empty list.
     */
    fun filterSuccessTabs(tabs: List<ChallengeTab2>?): List<ChallengeTab2> =
        tabs?.filter { it.completionState == CompletionState.Success } ?: emptyList()

    /**
     * Returns null when no tab matches. For example, nothing matches when the info card's activity
     * id belongs to no tab, or, for goal ordinal 0, when that tab is not Ready.
     */
    fun findSelectedTab(state: ChallengeDetailUIState): Tab2? {
        // For goal ordinal 0 the tab must also be Ready. The activity id is the info card's, the
        // challenge's current exercise in the data just loaded.
        return if (state.goalListingTypes.ordinal == 0) state.tab2.find { it.completionState == CompletionState.Ready && it.activityId == state.infoCard.activityId }
        else state.tab2.find { it.activityId == state.infoCard.activityId }
    }

    /**
     * Maps by the position of the status in its enum, so reordering ChallengeStatus changes the
     * gauge state. Every ordinal from 4 up shows Failed.
     */
    private fun ChallengeStatus.toProgressGaugeCardState(): OCProgressGaugeCardState = when (ordinal) {
        0 -> InActive
        1 -> Active
        2 -> CheckPending
        3 -> Completed
        else -> Failed
    }

    // Fills the first two "%@" placeholders with the completed and the total number of trainings
    fun String.replacePlaceholders(completedTrainings: Int, totalTrainings: Int?): String = let {
        // Empty text stays empty. For example, "%@ of %@" with 2 and 5 becomes "2 of 5", and any
        // third placeholder is left as it is.
        if (it.isNotEmpty()) it.replaceFirst("%@", completedTrainings.toString()).replaceFirst("%@", totalTrainings.toString())
        else it
    }

    /**
     * Chooses the card's two texts by the position of the challenge status. The counts come from
     * the state passed in, so that state must already hold currentProgress and totalProgress.
     */
    fun buildProgressGaugeCardData(
        progressIndicator: GoalListingTextConfig.ChallengeDetail.ProgressIndicator?,
        state: ChallengeDetailUIState,
        tabs: List<ChallengeTab2>?,
        completionHintsText: String?,
        cardTitle: String
    ): OCProgressGaugeCardData {
        // The marker defaults to 80 when the config gives none; the same number fills the failed
        // description.
        val targetProgressValue = progressIndicator?.completionMarkerPercentage ?: 80

        val currentTrainingProgressString =
            progressIndicator?.accessibilityPercentageLabel?.let { it.resolveLocalizedString(null, null) } ?: ""

        // A var because statuses 2 to 4 replace it. For status 1 it keeps the this-is-next title,
        // so when no tab is in review the same text appears as both card title and next info.
        var targetProgressText = progressIndicator?.titleThisIsNext?.let { it.resolveLocalizedString(null, null) } ?: ""
        val currentProgressText: String
        when (state.challengeStatus.ordinal) {
            1 -> {
                // A null tab list counts as having no tab in review.
                val hasInReviewTab = tabs?.any { it.completionState == CompletionState.InReview } ?: false
                currentProgressText = if (hasInReviewTab) {
                    progressIndicator?.titleTrainingInReview?.let { it.resolveLocalizedString(null, null) } ?: ""
                } else {
                    progressIndicator?.titleThisIsNext?.let { it.resolveLocalizedString(null, null) } ?: ""
                }
            }
            2 -> {
                currentProgressText = progressIndicator?.titleTrainingsInReview?.let { it.resolveLocalizedString(null, null) } ?: ""
                targetProgressText = progressIndicator?.descriptionTrainingsInReview?.let { it.resolveLocalizedString(null, null) } ?: ""
            }
            3 -> {
                currentProgressText = progressIndicator?.titleChallengeCompleted?.let { it.resolveLocalizedString(null, null) } ?: ""
                // Replaces every "%@" (replace, not replaceFirst) with the value passed as
                // completionHintsText, which setChallengeDetailData fills with the completed date.
                targetProgressText = progressIndicator?.descriptionChallengeCompleted?.let {
                    it.resolveLocalizedString(null, null).replace("%@", completionHintsText.toString())
                } ?: ""
            }
            4 -> {
                currentProgressText = progressIndicator?.titleChallengeFailed?.let { it.resolveLocalizedString(null, null) } ?: ""
                targetProgressText = progressIndicator?.descriptionChallengeFailed?.let {
                    // For example, a marker of 80 and the text "Reach %@ percent" give "Reach 80
                    // percent".
                    it.resolveLocalizedString(null, null).replace("%@", targetProgressValue.toString())
                } ?: ""
            }
            else -> {
                // Status ordinal 0, and any ordinal not listed above, leaves both texts empty.
                currentProgressText = ""
                targetProgressText = ""
            }
        }
        return OCProgressGaugeCardData(
            cardTitleText = currentProgressText,
            nextChallengeInfo = targetProgressText,
            gaugeLabelText = cardTitle,
            currentProgress = state.currentProgress,
            totalProgress = state.totalProgress,
            markerPercentage = targetProgressValue,
            accessibilityPercentageLabel = currentTrainingProgressString
        )
    }

    /**
     * True for Sports and Food goals only.
     */
    fun isSportsOrMixed(): Boolean = goalType == GoalListingTypes.Sports || goalType == GoalListingTypes.Food

    /**
     * False only for an Active Food goal validated by SELF. Every other combination shows the
     * button caption.
     */
    fun isNotActiveSelfMixedChallenge(data: ChallengeDetailsData): Boolean =
        !(goalType == GoalListingTypes.Food && data.validatorId == ValidatorType.SELF && data.challengeStatus == ChallengeStatus.Active)

    companion object {
        // True if any tab is both Ready and locked; a null or empty list gives false.
        fun hasCheckedReadyTab(tabs: List<ChallengeTab2>?): Boolean {
            return tabs?.any { it.completionState == CompletionState.Ready && it.isItemLocked == true } ?: false
        }

        // Every ordinal from 2 up maps to the failed status card state.
        private fun StatusCardStateChallengeDetail.toStatusCardState(): OCStatusCardState = when (ordinal) {
            0 -> Pending
            1 -> Success
            else -> de.ey.opencontract.uicomponents.statuscard.Failed
        }

        // A null or empty list gives false, so a challenge without tabs shows no failed icons.
        fun hasNonReadyTab(tabs: List<ChallengeTab2>?): Boolean {
            return tabs?.any { it.completionState != CompletionState.Ready } ?: false
        }

        // Ordinals 0 to 2 always get an icon. Any later state shows the failed icon only while
        // some tab is not Ready; otherwise it shows no icon.
        fun getStatusIconRes(completionState: CompletionState, hasNonReadyTab: Boolean): Int? {
            return when (completionState.ordinal) {
                0 -> R.drawable.ic_success
                1 -> R.drawable.ic_ready
                2 -> R.drawable.ic_in_review
                else -> if (hasNonReadyTab) R.drawable.ic_failed else null
            }
        }

        fun getPillIconRes(pillType: PillTypeChallengeDetail): Int? {
            // Ordinal 0 has no icon, and every ordinal from 3 up shares the last one.
            return when (pillType.ordinal) {
                0 -> null
                1 -> 2131231487
                2 -> 2131230858
                else -> 2131230837
            }
        }

        // Every state from ordinal 3 up has no caption and gets an empty string.
        fun getTabDescription(challengeDetail: GoalListingTextConfig.ChallengeDetail, completionState: CompletionState): String {
            return when (completionState.ordinal) {
                0 -> challengeDetail.getSuccessCaption()?.let { it.resolveLocalizedString(null, null) } ?: ""
                1 -> challengeDetail.getActiveCaption().let { it.resolveLocalizedString(null, null) } ?: ""
                2 -> challengeDetail.getInReviewCaption()?.let { it.resolveLocalizedString(null, null) } ?: ""
                else -> ""
            }
        }

        // An entry is dropped if it has no date, if the config has no weekday text for it, or if
        // any step throws. So the picker may list fewer days than the server sent.
        fun buildReCaptureDates(list: List<ReCaptureDates>?, reCaptureDetails: GoalListingTextConfig.ChallengeDetail.RecaptureDatePickerDetails?): List<DatePickerDays> {
            return list?.mapNotNull { reCaptured ->
                try {
                    // The formatted day name must match a WeekDay constant once uppercased;
                    // otherwise valueOf throws and the catch drops the entry. The constant's
                    // position is the id matched against the configured days.
                    reCaptured.date?.let { date ->
                        val reCaptureDateTextDay = WeekDay.valueOf(
                            date.formatDate("EEEE").lowercase(Locale.ROOT).uppercase(Locale.ROOT)
                        ).ordinal
                        var weekDayTextDate = reCaptureDetails?.days
                            ?.firstOrNull { it != null && it.id == reCaptureDateTextDay }
                            ?.day?.let { it.resolveLocalizedString(null, null) }
                        // Dates are compared as dd-MM-yyyy strings. For today's date, the
                        // configured current-date text replaces the weekday text.
                        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                        if (date.formatDate("dd-MM-yyyy") == today) {
                            weekDayTextDate = reCaptureDetails?.currentDate?.let { it.resolveLocalizedString(null, null) }
                        }
                        // The title is the day text, a comma, then the date as dd.MM.yyyy. Missing
                        // availability counts as false and a missing reason as empty.
                        weekDayTextDate?.let { dayText ->
                            DatePickerDays(
                                id = reCaptureDateTextDay, title = "$dayText, ${date.formatDate("dd.MM.yyyy")}", capturedDate = date, available = reCaptured.available ?: false, reason = reCaptured.reason ?: ""
                            )
                        }
                    }
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()
        }

        // The pending and failed descriptions ignore title and completionHintsText. For success,
        // the first "%@" gets the title and the second the completion text, with null values
        // inserted as empty.
        fun getStatusCardDescription(title: String?, statusCardState: StatusCardStateChallengeDetail, completionHintsText: String?, challengeDetail: GoalListingTextConfig.ChallengeDetail): String {
            return when (statusCardState.ordinal) {
                0 -> challengeDetail.getStatusCardPendingDescription().localize()
                1 -> challengeDetail.getStatusCardSuccessDescription().localize().replaceFirst("%@", title ?: "").replaceFirst("%@", completionHintsText ?: "")
                else -> challengeDetail.getStatusCardFailedDescription().localize()
            }
        }

        // As in getStatusCardDescription, every ordinal from 2 up gives the failed title.
        fun getStatusCardTitle(statusCardState: StatusCardStateChallengeDetail, challengeDetail: GoalListingTextConfig.ChallengeDetail): String {
            return when (statusCardState.ordinal) {
                0 -> challengeDetail.getStatusCardPendingTitle().localize()
                1 -> challengeDetail.getStatusCardSuccessTitle().localize()
                else -> challengeDetail.getStatusCardFailedTitle().localize()
            }
        }

        // Plain concatenation with a slash only before tabId: base "x", path "y" and tab "z" give
        // "xy/z".
        fun buildDeepLink(path: String, baseUrl: String, tabId: String): String = baseUrl + path + "/" + tabId
    }

    /**
     * Shorthand that asks getButtonTextForStatus for the ButtonText variant.
     */
    fun getButtonText(data: ChallengeDetailsData, challengeDetail: GoalListingTextConfig.ChallengeDetail, validator: ValidatorType): String {
        return getButtonTextForStatus(data, challengeDetail, ButtonWithCaptionTypes.ButtonText, validator)
    }

    /**
     * Chosen first by the position of challengeActionStatus, then by challenge status and by which
     * text type is asked for. Action status 4, and any from 6 up, falls back to the initial start
     * title.
     */
    fun getButtonTextForStatus(data: ChallengeDetailsData, challengeDetail: GoalListingTextConfig.ChallengeDetail, types: ButtonWithCaptionTypes, validator: ValidatorType): String {
        val status = data.challengeStatus
        return when (data.challengeActionStatus.ordinal) {
            // For action statuses 0 to 3 the text type is ignored. A challenge that is not Active
            // gets a text picked by the action status. An Active Food challenge validated by SELF
            // gets the self-validation title, and any other Active one gets the active caption.
            0, 1, 2, 3 -> when {
                status != ChallengeStatus.Active -> when (data.challengeActionStatus.ordinal) {
                    0 -> challengeDetail.getInitialStartButtonTitle().localize()
                    1 -> challengeDetail.attemptedStartButtonTitle.let { it.resolveLocalizedString(null, null) } ?: ""
                    2 -> challengeDetail.getCheckPendingWarningText().let { it.resolveLocalizedString(null, null) } ?: ""
                    else -> challengeDetail.getFailedCaption().let { it.resolveLocalizedString(null, null) } ?: ""
                }
                goalType == GoalListingTypes.Food && validator == ValidatorType.SELF ->
                    challengeDetail.selfValidationButtonTitle?.let { it.resolveLocalizedString(null, null) } ?: ""
                else -> challengeDetail.getActiveCaption().localize()
            }

            // Action status 5 picks by the position of the challenge status, with separate texts
            // for text-type ordinal 0 and the other type. For example, status 0 gives an empty
            // ordinal-0 text and the restart title for the other type.
            5 -> when (status.ordinal) {
                0 -> when (types.ordinal) {
                    0 -> ""
                    else -> challengeDetail.getRestartButtonTitle().localize()
                }

                1 -> when (types.ordinal) {
                    // For an Active Food challenge with SELF validation, the ordinal-0 text is
                    // empty and the other type holds the self-validation title. Every other Active
                    // challenge gets the active caption and the attempted-start title.
                    0 -> if (goalType != GoalListingTypes.Food || validator != ValidatorType.SELF) {
                        challengeDetail.getActiveCaption().localize()
                    } else ""
                    else -> if (goalType == GoalListingTypes.Food && validator == ValidatorType.SELF) {
                        challengeDetail.selfValidationButtonTitle?.let { it.resolveLocalizedString(null, null) } ?: ""
                    } else challengeDetail.attemptedStartButtonTitle.localize()
                }

                // Status ordinals 2 and 3 share the same texts.
                2, 3 -> when (types.ordinal) {
                    0 -> challengeDetail.getCheckPendingWarningText().localize()
                    else -> challengeDetail.getRestartButtonTitle().localize()
                }

                else -> when (types.ordinal) {
                    // Status ordinal 4 and up gives the completed caption, or the restart title
                    // for the other text type.
                    0 -> challengeDetail.getCompletedCaption().localize()
                    else -> challengeDetail.getRestartButtonTitle().localize()
                }
            }

            else -> challengeDetail.getInitialStartButtonTitle().localize()
        }
    }

    /**
     * Ordinal 0 starts the challenge, 1 and 2 record a training, and every other status restarts.
     * A null activityId makes a record tap do nothing, and a null planId is sent as empty.
     */
    fun onChallengeButtonClick(challengeStatus: ChallengeStatus, activityId: String? = "", buttonTitle: String = "", planId: String? = "") {
        when (challengeStatus.ordinal) {
            0 -> startChallenge(buttonTitle)
            1, 2 -> if (activityId != null) recordTraining(activityId, planId ?: "")
            else -> resetOrRestartChallenge(ChallengeResetRestartTypes.Restart, buttonTitle, null)
        }
    }

    /**
     * metadata is the activity id. It is sent with planId and then compared with the stored failed
     * activity.
     */
    private fun recordTraining(metadata: String, planId: String) {
        viewModelScope.launch {
            try {
                emitEvent(ChallengeDetailEvent.Loading)
                APIUtilChallenge.unwrap(
                    challengeRepository.fetchChallengeDetailsWithVoucher(goalId, challengeId, dbId, metadata, planId, goalType)
                )
                // Runs only after the fetch and unwrap return, so if either throws, the
                // failed-activity entry is kept.
                removeFailedActivityIfExists(metadata)
                // fetchChallengeDetailData launches its own coroutine and returns at once, so the
                // reload runs alongside the steps that follow.
                fetchChallengeDetailData()
                userCommonRepository.upsertUserTransactions()
                emitEvent(ChallengeDetailEvent.Success)
            } catch (_: Exception) {
                emitEvent(ChallengeDetailEvent.Error)
            }
        }
    }

    private fun startChallenge(buttonTitle: String) {
        viewModelScope.launch {
            try {
                emitEvent(ChallengeDetailEvent.Loading)
                val data = APIUtilChallenge.unwrap(challengeRepository.getStartChallenge(goalId, challengeId, dbId, goalType))
                // Tracked only after the start request succeeded, so a failed start sends no tap
                // event.
                trackEvent("Challenge_Details_StartChallenge_Tap_Action", "Button/Link", buttonTitle, "challengeStart | pageEvent")
                // Stored before mapping, so the new remote id reaches the state and every later
                // request.
                dbId = data.dbIdRemote.orEmpty()
                setChallengeDetailData(data)
                // Called after setChallengeDetailData, so the tracker reads the new challenge
                // status from the state.
                trackIafTrigger(data.infoCard?.activityId.orEmpty(), data.challengeStatus.name.uppercase())
                emitEvent(ChallengeDetailEvent.Success)
                userCommonRepository.upsertUserTransactions()
                // Runs after setChallengeDetailData so the link is built from the difficulties
                // just loaded.
                updateKomootDifficulty()
            } catch (e: Exception) {
                emitEvent(ChallengeDetailEvent.Error)
            }
        }
    }

    /**
     * Returns 1 when a failed activity is stored, and in that case also clears the
     * training-plan-selected flag; otherwise returns 0. fetchChallengeDetailData stores the result
     * as selectedIndex for Sports goals.
     */
    suspend fun updateSelectedTrainingIndex(): Int {
        return if (challengesFailedRepository.getFailedActivityFromConfig().isNotEmpty()) {
            challengesFailedRepository.saveTrainingPlanSelected(false)
            1
        } else 0
    }

    /**
     * A missing or non-Int value counts as 0 shows.
     */
    suspend fun getIaf1PopupShowCount(): Int {
        return configurationManager.getConfigFromStore("KEY_IAF1_POPUP_SHOW_COUNT") as? Int ?: 0
    }

    suspend fun getIaf1PopupTimestamp(): Long {
        // A missing or differently typed value counts as blank. A blank or unparsable string
        // counts as 0, which means never shown.
        val savedTime = configurationManager.getConfigFromStore("KEY_IAF1_SESSIONS_RECORDED_TIME_STAMP") as? String ?: ""
        return if (savedTime.isBlank()) 0L else savedTime.toLongOrNull() ?: 0L
    }

    /**
     * Stores the current time as a string, which getIaf1PopupTimestamp parses back. A thumb
     * selection sets the count straight to 3, the cap checked in shouldShowIaf1, so the dialog is
     * not offered again; otherwise the count grows by one.
     */
    suspend fun recordIafDialogShow(isThumbSelected: Boolean) {
        val newTimeStamp = Calendar.getInstance().timeInMillis
        configurationManager.saveConfigToStore(newTimeStamp.toString(), "KEY_IAF1_SESSIONS_RECORDED_TIME_STAMP")
        val newPopupCount = if (isThumbSelected) {
            3
        } else {
            getIaf1PopupShowCount() + 1
        }
        configurationManager.saveConfigToStore(newPopupCount, "KEY_IAF1_POPUP_SHOW_COUNT")

        // Hides the dialog in the state at once, without waiting for a reload.
        mutableUiState.update {
            it.copy(inAppFeedback = it.inAppFeedback.copy(shouldShowIaf = false))
        }
    }

    /**
     * Every condition must hold: the flag is on, a tag's group is "Foodie" in any case, the config
     * switch is on, there were fewer than 3 shows, and at least 2 tabs are Success or InReview.
     * Also, either no time is stored or at least 24 full hours have passed since it. For example,
     * one show 30 hours ago with 2 done tabs gives true; a show 10 hours ago gives false.
     */
    suspend fun shouldShowIaf1(data: ChallengeDetailsData, isIAF1Enabled: Boolean): Boolean {
        if (!featureFlagRepository.isEnabled(FeatureFlag.IsChallengesFoodieIaf1Enabled)) return false
        val isFoodie = data.tags?.any { tag -> tag?.group.equals("Foodie", ignoreCase = true) } ?: false
        if (!isIAF1Enabled || !isFoodie) return false
        val alreadyShowCount = getIaf1PopupShowCount()
        if (alreadyShowCount >= 3) return false
        val currentTimeStamp = Calendar.getInstance().timeInMillis
        val oldTimeStamp = getIaf1PopupTimestamp()
        // Whole hours since the last show, truncated: 47 hours and 59 minutes count as 47.
        val elapsedTime = (currentTimeStamp - oldTimeStamp) / (3600 * 1000)
        val totalSuccessTrainingAbove24Hour =
            data.tab2?.count { it.completionState == CompletionState.Success || it.completionState == CompletionState.InReview } ?: return false
        // && binds before ||, so the time gap is checked only when a timestamp was stored.
        return !(totalSuccessTrainingAbove24Hour < 2 || elapsedTime < 24 && oldTimeStamp != 0L)
    }

    /**
     * healthGoalId joins the ids; for example, goal g1, challenge c1 and action a1 give
     * "hg:g1;challenge:c1;ex:a1".
     */
    fun trackIafTrigger(action: String, userAction: String?) {
        val analyticsHealthGoalData = AnalyticsHealthGoalData(
            healthGoalLevel = "Challenge",
            healthGoalType = goalType.category,
            healthGoalId = "hg:$goalId;challenge:$challengeId;ex:$action",
            healthGoalStatus = userAction,
        )

        // Reads the current state, so callers that map new data first report the new status.
        val contentEvent = if (uiState.value.challengeStatus == ChallengeStatus.Completed) {
            "challengeFinish | pageEvent"
        } else null

        // Data for track screen
        val screenData = AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "Challenge_Detail", plugin = "de.quadetia.pro.challenge", customEvents = contentEvent, healthGoalData = analyticsHealthGoalData
        )
        // Sent as a screen view, not as a button event.
        analyticsManager.trackEvent(screenData)
    }

    /**
     * Every button event of this screen goes through here with the same screen name and content
     * type; subValue is sent as customEvents.
     */
    fun trackEvent(action: String, displayType: String, contentTypeValue: String, subValue: String?) {
        val analyticsEventData = AnalyticsEventData(
            screenName = "Challenge_Detail", action = action, contentType = "de.quadetia.pro.challenge", contentTypeValue = contentTypeValue, displayType = displayType, customEvents = subValue
        )
        val eventData = AnalyticsEvents.AnalyticsTrackEvent(analyticsEventData)
        analyticsManager.trackEvent(eventData)
    }

    /**
     * Komoot taps (e.g. "Challenge_Detail_GoToKomoot") are tracked as button events of this screen.
     */
    fun trackChallengeDetailScreenActionsForKomoot(action: String) {
        trackEvent(action, "Button/Link", "Komoot", null)
    }

    /**
     * A dialog that is shown is tracked as a screen of its own, named after the dialog.
     */
    fun trackDialogState(dialogName: String) {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(screenName = dialogName, plugin = "de.quadetia.pro.challenge"))
    }

    fun trackCaptureTrainingTap(contentTypeValue: String) {
        val analyticsEventData = AnalyticsEventData(
            screenName = "Challenge_Detail", action = "Challenge_Details_CaptureTraining_Tap_Action", contentType = "Challenge_Details_TrainingDialog", contentTypeValue = contentTypeValue, interaction = "Klicken", displayType = "Button/Link"
        )
        val eventData = AnalyticsEvents.AnalyticsTrackEvent(analyticsEventData)
        analyticsManager.trackEvent(eventData)
    }

    /**
     * Uses a screen name of its own, so these events stay apart from the main screen's events.
     */
    fun trackIafTriggerFor(exerciseName: String, userAction: String) {
        val analyticsEventData = AnalyticsEventData(
            screenName = "Challenge_Detail_IAF_Trigger_1", action = exerciseName, contentType = "Challenge_Detail_IAF_Trigger_1", contentTypeValue = userAction, displayType = "Button/Link", customEvents = null
        )
        val eventData = AnalyticsEvents.AnalyticsTrackEvent(analyticsEventData)
        analyticsManager.trackEvent(eventData)
    }

    /**
     * Returns as soon as the coroutine is launched; Loading is emitted from inside it. Any failure
     * while loading, reading tracker status, fetching the uuid or mapping ends in Error.
     */
    suspend fun fetchChallengeDetailData() {
        viewModelScope.launch {
            emitEvent(ChallengeDetailEvent.Loading)
            try {
                val data = APIUtilChallenge.unwrap(
                    challengeRepository.loadChallengeDetails(goalId, challengeId, dbId, goalType)
                )
                // Sports challenges note the first fitness tracker's connection state (which the
                // overview's tracker icon shows) and open on the training tab after a failed training.
                if (goalType == GoalListingTypes.Sports) {
                    // A null status list is treated as empty. Only the first tracker's first
                    // source id and first device name are passed, and each is null when there is
                    // none.
                    val fitnessTrackerStatusList = fitnessTrackerRepository.getStatusModels().orEmpty()
                    TopBarTypes.isAnyTrackerConnected(
                        fitnessTrackerStatusList.firstOrNull()?.sourceIds?.firstOrNull(),
                        fitnessTrackerStatusList.firstOrNull()?.deviceNamesList?.firstOrNull()
                    )
                    // Written before setChallengeDetailData, so the dialog status computed there
                    // sees the new fitness connection status.
                    val trainingIndex = updateSelectedTrainingIndex()
                    mutableUiState.update { it.copy(fitnessConnectedStatus = TopBarTypes.connectionStatus, selectedIndex = trainingIndex) }
                }
                // Only Mental goals past InActive fetch a uuid. If that request fails, the whole
                // load reports Error.
                if (data.challengeStatus != ChallengeStatus.InActive && goalType == GoalListingTypes.Mental) {
                    setChallengeDetailData(data, APIUtilChallenge.unwrap(challengeRepository.getUuid()))
                } else {
                    setChallengeDetailData(data)
                }
                // Runs after the state update, so the analytics read the newly mapped status.
                trackIafTrigger(data.infoCard?.activityId.orEmpty(), data.challengeStatus.name.uppercase())
                emitEvent(ChallengeDetailEvent.Success)
            } catch (e: Exception) {
                emitEvent(ChallengeDetailEvent.Error)
            }
        }
    }

    suspend fun validateKomootVoucher() {
        // Launches and returns without waiting, like fetchChallengeDetailData; failures are only
        // logged and emit no event. A blank voucher code opens nothing.
        viewModelScope.launch {
            try {
                val response = APIUtilChallenge.unwrap(challengeRepository.validateKomootVoucher())
                response.voucherCode?.takeIf { it.isNotBlank() }?.let { voucherCode ->
                    val komootVoucherLink = KomootLinkBuilder.buildVoucherLink(voucherCode, uiState.value.komootVoucher.urlTemplateKomootVoucher)
                    navigationChannel.send(ChallengeDetailNavigationEvents.NavigateToKomootWithVoucher(komootVoucherLink))
                }
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
        }
    }

    /**
     * Builds the context menu of a training entry; the failed text is only set for failed entries.
     */
    fun buildContextMenu(challengeDetail: GoalListingTextConfig.ChallengeDetail, completionState: CompletionState): ContextMenuTypes {
        val memberReadyText = challengeDetail.exerciseDetailContextMenu?.let { it.resolveLocalizedString(null, null) } ?: ""
        // The explore-path entry is always empty in this basic menu. buildContextMenuForGoal fills
        // it for Failed and InReview entries when recapture is enabled.
        val explorePathText = ""
        val failedText = if (completionState == CompletionState.Failed) {
            challengeDetail.challengeDetailFailedActivityInfoPageContextMenu?.let { it.resolveLocalizedString(null, null) } ?: ""
        } else ""
        return ContextMenuTypes(memberReadyText, explorePathText, failedText)
    }

    /**
     * Builds the context menu for sports and mixed goals, no menu for other goal types.
     */
    fun buildContextMenuForGoal(goalListingTypes: GoalListingTypes, challengeDetail: GoalListingTextConfig.ChallengeDetail, completionState: CompletionState, explorePathApplicable: Boolean): ContextMenuTypes? {
        return when (goalListingTypes) {
            // Failed entries with recapture enabled get all three texts, and InReview entries get
            // the recapture text without the failed text. Every other case uses buildContextMenu.
            GoalListingTypes.Sports, GoalListingTypes.Food -> when (completionState) {
                CompletionState.Success, CompletionState.Ready -> buildContextMenu(challengeDetail, completionState)
                CompletionState.Failed -> if (explorePathApplicable) ContextMenuTypes(
                    challengeDetail.exerciseDetailContextMenu?.let { it.resolveLocalizedString(null, null) } ?: "",
                    challengeDetail.challengeDetailRecaptureTrainingContextMenu?.let { it.resolveLocalizedString(null, null) } ?: "",
                    challengeDetail.challengeDetailFailedActivityInfoPageContextMenu?.let { it.resolveLocalizedString(null, null) } ?: ""
                ) else buildContextMenu(challengeDetail, completionState)
                CompletionState.InReview -> if (explorePathApplicable) ContextMenuTypes(
                    challengeDetail.exerciseDetailContextMenu?.let { it.resolveLocalizedString(null, null) } ?: "",
                    challengeDetail.challengeDetailRecaptureTrainingContextMenu?.let { it.resolveLocalizedString(null, null) } ?: "",
                    ""
                ) else buildContextMenu(challengeDetail, completionState)
                else -> buildContextMenu(challengeDetail, completionState)
            }

            else -> null
        }
    }

    fun dismissDialog(dialogTypes: ChallengeDialogTypes) {
        when (dialogTypes.ordinal) {
            // Ordinal 5 and ordinals from 7 up are ignored. Only challengeDialogTypesForSports is set;
            // showDialog is left as it was.
            0, 1, 2, 3, 4, 6 -> {
                mutableUiState.value = uiState.value.copy(challengeDialogTypesForSports = dialogTypes)
            }

            else -> {}
        }
    }

    fun showChallengeDialog(isShow: Boolean, dialogTypes: ChallengeDialogTypes) {
        // Goal ordinal 1 stores the type in challengeDialogTypesForMindShine and ordinals 0 and 2 in
        // challengeDialogTypesForSports. Any other goal type leaves the state unchanged, so no
        // dialog is shown.
        mutableUiState.value = when (goalType.ordinal) {
            1 -> uiState.value.copy(showDialog = isShow, challengeDialogTypesForMindShine = dialogTypes)
            0, 2 -> uiState.value.copy(showDialog = isShow, challengeDialogTypesForSports = dialogTypes)
            else -> uiState.value
        }
    }

    /**
     * Shows or hides the Komoot dialog of the given type.
     */
    fun showKomootDialog(isShow: Boolean, dialogTypes: KomootDialogType) {
        // Only the komoot sub-state changes; the rest of the state is copied as it is.
        mutableUiState.value = uiState.value.copy(
            komoot = uiState.value.komoot.copy(showDialog = isShow, activeDialogType = dialogTypes)
        )
    }

    /**
     * Colour of the single status pill: grey before the start and while a check is pending, red
     * for a failed challenge, green otherwise.
     */
    fun getPillColor(challengeStatus: ChallengeStatus): OCPillColor = when (challengeStatus) {
        ChallengeStatus.InActive, ChallengeStatus.CheckPending -> Grey
        ChallengeStatus.Failed -> Red
        ChallengeStatus.Active, ChallengeStatus.Completed -> Green
    }

    /**
     * True only for a Sports goal whose komoot block is active while the challenge is Active.
     */
    fun isKomootSportsActive(): Boolean {
        return uiState.value.goalListingTypes == GoalListingTypes.Sports && uiState.value.komoot.isActive && uiState.value.challengeStatus == ChallengeStatus.Active
    }

    /**
     * The first matching case wins. The first case reads fitnessConnectedStatus from the state,
     * while the later ones use the argument. For example, a connected tracker without komoot
     * support gives HAPPY_FLOW. A disconnected tracker with komoot supported and active gives
     * NO_TRACKER_BUT_KOMOOT_CHALLENGES, and without active komoot NO_TRACKER_ANY_CHALLENGES.
     */
    fun getConnectionDialogStatus(connectionStatus: ConnectionStatus): CommonConnectionDialogStatus {
        return when {
            uiState.value.fitnessConnectedStatus != ConnectionStatus.DISCONNECTED && uiState.value.isKomootSupported.not() -> CommonConnectionDialogStatus.HAPPY_FLOW
            connectionStatus == ConnectionStatus.DISCONNECTED && uiState.value.isKomootSupported && uiState.value.komoot.isActive ->
                CommonConnectionDialogStatus.NO_TRACKER_BUT_KOMOOT_CHALLENGES

            connectionStatus == ConnectionStatus.DISCONNECTED -> CommonConnectionDialogStatus.NO_TRACKER_ANY_CHALLENGES
            uiState.value.isKomootConnected.not() && uiState.value.isKomootSupported && uiState.value.nonKomootSourceIdsPresent -> CommonConnectionDialogStatus.SOME_TRACKERS_BUT_KOMOOT_CHALLENGES
            uiState.value.isKomootConnected && uiState.value.isKomootSupported.not() -> CommonConnectionDialogStatus.KOMOOT_TRACKER_BUT_OTHER_CHALLENGES
            else -> CommonConnectionDialogStatus.HAPPY_FLOW
        }
    }
}

/*
 * Holds the state of the goal detail screen and carries out the actions taken on it. Remote calls
 * on challengeRepository are unwrapped and passed to setGoalDetailData, which reads the plugin
 * text config and maps the response into one GoalDetailUIState through goalDetailUIState. It then
 * recomputes the banner with setGoalStatus and then updateButtonVisibility. Loading, Success and
 * Error go out through emitEvent, while one-off navigation goes through an unbuffered channel
 * exposed as navigationEvents. The in-app feedback counter and timestamp live in the configuration
 * store, where shouldShowIaf reads what recordIafDialogShow writes, and launchInAppReview keeps a
 * JSON map there.
 */
package de.ey.challenge.goaldetail.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.R
import de.ey.challenge.base.BaseViewModel
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.configurations.BannerConfigs
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.data.mapper.ChallengeTags
import de.ey.challenge.data.mapper.KomootVoucherStatus
import de.ey.challenge.data.mapper.toVoucherDescription
import de.ey.challenge.data.mapper.toVoucherSubtitle
import de.ey.challenge.data.mapper.toVoucherTitle
import de.ey.challenge.data.mapper.toVoucherStatus
import de.ey.challenge.data.mapper.toAssessmentItems
import de.ey.challenge.data.mapper.toChallenges
import de.ey.challenge.data.mapper.toGoalStatusDetails
import de.ey.challenge.data.mapper.toInfoCards
import de.ey.challenge.data.mapper.toPills
import de.ey.challenge.data.mapper.toScoringScales
import de.ey.challenge.data.repository.AssessmentRepository
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.data.repository.PushNotificationReminderRepository
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepository
import de.ey.challenge.data.repository.info.ChallengeInfoRepository
import de.ey.challenge.goaldetail.model.GoalDetailEvent
import de.ey.challenge.goaldetail.model.GoalDetailNavigationEvents
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import de.ey.challenge.util.APIUtilChallenge
import de.ey.challenge.util.KomootLinkBuilder
import de.ey.commons.data.repository.ChallengesFailedRepository
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.commons.utils.ChallengeBannerDismiss
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.stripTitleAndText
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.ChallengeCardStatusState
import unnamed.GoalDetailData
import unnamed.GoalDetailState

@HiltViewModel
class GoalDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    internal val fitnessTrackerRepository: FitnessTrackerRepository,
    private val assessmentRepository: AssessmentRepository,
    internal val challengeRepository: ChallengeRepository,
    internal val challengeInfoRepository: ChallengeInfoRepository,
    private val challengesFailedRepository: ChallengesFailedRepository,
    internal val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
    internal val pushNotificationReminderRepository: PushNotificationReminderRepository,
    private val aokConfigRepository: AOKConfigRepository,
    internal val pushNotificationRepository: PushNotificationRepository,
    private val configurationManager: OCConfigurationManagerImpl,
    ocMasterDataManagerImpl: OCMasterDataManagerImpl,
    internal val featureFlagRepository: FeatureFlagRepository,
    private val ocAppReviewManager: OCAppReviewManager
) : BaseViewModel<GoalDetailEvent>() {

    /**
     * Starts from the reminder repository's current UI state, so the reminder dialog fields are
     * set before any goal data arrives; every other field takes its GoalDetailUIState default.
     */
    private val _uiState: MutableStateFlow<GoalDetailUIState> = MutableStateFlow(
        GoalDetailUIState(
            pushNotificationReminderUiState = pushNotificationReminderRepository.getUiState()
        )
    )
    val uiState: StateFlow<GoalDetailUIState> = _uiState.asStateFlow()

    /**
     * Navigation argument. A missing key gives an empty id, which is still sent to the fetch,
     * restart and reset calls.
     */
    val goalId: String = savedStateHandle["goal_id"] ?: ""

    /**
     * Starts from the navigation argument and is replaced only by startGoalWithoutAssessment.
     * resetGoal and launchInAppReview read it.
     */
    var goalDbId: String = savedStateHandle["goal_db_id"] ?: ""
        private set

    /**
     * Only the exact value "assessment_completed" lets checkPushNotificationStatus go on to the
     * reminder checks.
     */
    val isFromAssessment: String? = savedStateHandle["is_from_assessment"]

    /**
     * Falls back to Sports when the argument is absent. This type selects the text variant, the
     * fetch type and the Sports/Food branches.
     */
    val goalListingType: GoalListingTypes = savedStateHandle["goal_type"] ?: GoalListingTypes.Sports

    /**
     * Created with the default rendezvous capacity, so each send suspends until a collector takes
     * the event, and receiveAsFlow hands each event to a single collector.
     */
    internal val _navigationChannel = Channel<GoalDetailNavigationEvents>()
    val navigationEvents = _navigationChannel.receiveAsFlow()

    /**
     * The reminder check runs once right after construction, and again at the end of every
     * handleGoalStateActions call.
     */
    init {
        viewModelScope.launch {
            checkPushNotificationStatus()
        }
    }

    /**
     * The caller's displayType ends up in contentType, while the event's own displayType is always
     * the fixed "Button/Link".
     */
    fun trackIafTrigger(action: String, displayType: String) {
        val analyticsEventData = AnalyticsEventData(
            screenName = "Challenge_GoalDetail_IAF_Trigger_2",
            action = action,
            contentType = displayType,
            displayType = "Button/Link"
        )
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(analyticsEventData))
    }

    /**
     * Returns the stored JSON map that launchInAppReview writes, or an empty string when nothing
     * or a non-string value is stored.
     */
    suspend fun getInAppReviewTriggerData(): String {
        return (configurationManager.getConfigFromStore("In_App_Review_Trigger") as? String) ?: ""
    }

    /**
     * Any exception here is logged and rethrown, so callers emit Error after a mapping failure.
     * The static text configs may already have been replaced
     * by then.
     */
    suspend fun setGoalDetailData(goalDetailData: GoalDetailData) {
        // The plugin config is read and parsed again on every call rather than kept in this class.
        try {
            val data = Gson().fromJson(
                PluginConfigManager.instance.getConfig(
                    ChallengePlugin.instance.pluginId
                ), GoalListingTextConfig::class.java
            )
            // Both text configs are copied with this ViewModel's goal listing type before any
            // mapper uses them.
            val goalDetail = GoalListingTextConfig.GoalDetail.copyWithGoalListingTypes(data.goalDetail, goalListingType)
            val komoot = data.komoot.copy(goalListingTypes = goalListingType)
            // ChallengeDialogTypes and TopBarTypes are global holders, so whichever goal was
            // mapped last is what every other reader sees.
            ChallengeDialogTypes.goalDetailTextConfig = goalDetail
            ChallengeDialogTypes.komootTextConfig = komoot
            val pillsList = goalDetailData.toPills(goalDetail)
            val infoCardsList = goalDetailData.toInfoCards(goalDetail)
            TopBarTypes.cooperationTitle = goalDetail.healthGoalCooperationWithText
            val goalStatusDetails = goalDetailData.toGoalStatusDetails(goalDetail)
            val challengeList = goalDetailData.toChallenges()
            // A missing goalInfo, or any missing part of it, becomes empty strings rather than
            // null.
            val goalInfo = goalDetailData.goalInfo?.let {
                GoalInfo(
                    title = it.title.orEmpty(), description = it.description.orEmpty(),
                    iconUrl = it.iconUrl.orEmpty()
                )
            } ?: GoalInfo(title = "", description = "", iconUrl = "")
            // Status rank for sorting, where a status absent from this list gets indexOf -1 and
            // would sort before Active. Within one status an empty completedDate stays empty after
            // the split and reverse, so it sorts after every dated card in the descending order.
            val order = listOf(
                ChallengeCardStatusState.Active,
                ChallengeCardStatusState.InActive,
                ChallengeCardStatusState.CheckPending,
                ChallengeCardStatusState.Failed,
                ChallengeCardStatusState.Completed
            )
            // Sorted by status order first, newest first within the same status; the "dd.MM.yyyy"
            // dates are compared as year, month and day
            val sortedChallenges = challengeList.sortedWith(
                compareBy<Challenge> { order.indexOf(it.statusChallengeCard) }.thenByDescending { it.completedDate.split('.').reversed().joinToString(".") }
            )
            // Either result may be null; goalDetailUIState turns null into an empty list.
            val scoringScale = goalDetailData.toScoringScales()
            val assessmentItems = goalDetailData.toAssessmentItems()

            // Checks the raw response list, not the mapped cards. Any status other than InActive
            // counts, and an empty list gives false.
            val isChallengeActiveStatePresent =
                goalDetailData.challengeList.any { it.status != ChallengeCardStatusState.InActive }
            // A missing inAppReview block yields zero delay and zero timeframe.
            val date = goalDetail.inAppReview
            val inAppReview = InAppReview(
                presentationDelay = date?.presentationDelay ?: 0,
                reviewTimeframe = date?.reviewTimeframe ?: 0
            )
            val stateData = goalDetailUIState(
                goalDetailData = goalDetailData, goalDetailTypes = goalDetail, pillList = pillsList,
                infoCardList = infoCardsList, goalStatusDetails = goalStatusDetails,
                challengeList = sortedChallenges, scoringScale = scoringScale,
                assessment = assessmentItems, isChallengeActiveStatePresent = isChallengeActiveStatePresent,
                goalInfo = goalInfo, komoot = komoot, inAppReview = inAppReview
            )
            // The new state must be stored before setGoalStatus, which copies _uiState.value. The
            // fitnessConnectedStatus passed is the value carried over from the earlier state.
            _uiState.value = stateData
            setGoalStatus(_uiState.value.fitnessConnectedStatus, goalDetail)
            // Runs last because it reads the isBannerVisible that setGoalStatus just set and the
            // newly sorted challenge list.
            updateButtonVisibility()
        } catch (e: Exception) {
            Timber.e("Mapping failed GoalDetail")
            Timber.d(e.localizedMessage)
            throw e
        }
    }


    /**
     * Sets the banner texts and isBannerVisible together. An ordinal outside 0 to 3 matches no
     * branch and leaves the state unchanged.
     */
    fun setGoalStatus(connectionStatus: ConnectionStatus, defaultGoalDetailTypes: GoalListingTextConfig.GoalDetail) {
        // Branches follow the declaration order of ConnectionStatus
        when (connectionStatus.ordinal) {
            // Clears the texts to empty strings, keeps the icon and hides the banner.
            1, 2 -> {
                _uiState.value = _uiState.value.copy(
                    bannerConfigs = BannerConfigs("", "", "", R.drawable.ic_factsheet),
                    isBannerVisible = false
                )
            }
            // The texts are localized at this point from the passed config. Visibility still turns
            // off for ALL_CONNECTED, or once ChallengeBannerDismiss records a dismissal.
            0, 3 -> {
                val currentState = _uiState.value
                val bannerConfigs = BannerConfigs(
                    defaultGoalDetailTypes.getOverviewBannerDescription().localize(),
                    defaultGoalDetailTypes.getOverviewBannerConnectButtonTitle().localize(),
                    defaultGoalDetailTypes.getOverviewBannerCloseButtonTitle().localize(),
                    R.drawable.ic_factsheet
                )
                _uiState.value = currentState.copy(
                    bannerConfigs = bannerConfigs,
                    isBannerVisible = connectionStatus != ConnectionStatus.ALL_CONNECTED && !ChallengeBannerDismiss.dismissed
                )
            }
        }
    }

    /**
     * Returns true when the reminder must be skipped and false when it may be shown. The flag is
     * reset to false on every skip path. When the
     * reminder can be shown, the method returns false and leaves the flag untouched.
     */
    suspend fun shouldSkipReminderPopup(): Boolean {
        // The feature flag is checked first, so consent is never queried while the popup feature
        // is off.
        if (!featureFlagRepository.isEnabled(
                FeatureFlag.ChallengePushNotificationReminderPopupEnabled
            )
        ) {
            _uiState.value = _uiState.value.copy(showPushNotificationReminderPopup = false)
            return true // Skip reminder logic if feature disabled
        }
        if (!aokConfigRepository.isConsentGiven()) {
            _uiState.value = _uiState.value.copy(showPushNotificationReminderPopup = false)
            return true
        }
        // Once flag and consent both pass, this repository answer alone decides between showing
        // and skipping.
        val canShow = pushNotificationReminderRepository.shouldShowPushNotificationChallengeReminderPopup()
        if (!canShow) {
            _uiState.value = _uiState.value.copy(showPushNotificationReminderPopup = false)
        }
        return !canShow
    }

    /**
     * Writes the type and the show flag into both the nested reminder state and the top-level
     * fields, keeping the two copies in step. activateButtonBottomText drives showDialog and
     * showPushNotificationReminderPopup alike.
     */
    fun setPushNotificationDialogType(
        type: PushNotificationConsentDialogType,
        activateButtonBottomText: Boolean
    ) {
        Timber.d("**** Setting dialog type as $type")
        // The second declared dialog type uses its own button title
        val buttonTitle = when (type.ordinal) {
            1 -> _uiState.value.pushNotificationReminderUiState.activateButtonTitle
            else -> _uiState.value.pushNotificationReminderUiState.activateButtonTitle
        }
        _uiState.value = _uiState.value.copy(
            pushNotificationReminderUiState = _uiState.value.pushNotificationReminderUiState.copy(
                activateButtonTitle = buttonTitle,
                showDialog = activateButtonBottomText,
                dialogType = type
            ),
            showPushNotificationReminderPopup = activateButtonBottomText,
            pushNotificationDialogType = type
        )
        Timber.d("********* Updated states")
        Timber.d("********* Check value${_uiState.value.showPushNotificationReminderPopup}")
        Timber.d("********* Check value${_uiState.value.pushNotificationReminderUiState.dialogType}")
    }

    /**
     * Returns at once, because the restart request, remapping and events run in viewModelScope.
     * Any failure, including a mapping exception from setGoalDetailData, ends with Error.
     */
    fun restartGoal(buttonTitle: String, isAssessmentCompleted: Boolean?) {
        viewModelScope.launch {
            try {
                emitEvent(GoalDetailEvent.Loading)
                val result = challengeRepository.getRestartGoal(goalId, goalListingType)
                // The cast throws if the unwrapped value is not GoalDetailData, and the catch
                // turns that into Error as well.
                setGoalDetailData(APIUtilChallenge.unwrap(result) as GoalDetailData)
                emitEvent(GoalDetailEvent.Success)
            } catch (e: Exception) {
                emitEvent(GoalDetailEvent.Error)
            }
        }
    }

    /**
     * handleGoalStateActions reads this flag to decide whether a restart or a start without
     * assessment applies.
     */
    fun setBottomViewVisible(isVisible: Boolean) {
        _uiState.value = _uiState.value.copy(showBottomView = isVisible)
    }

    /**
     * The checks run in a fixed order, and the first one that fails returns false: feature flag,
     * native-IAF setting, challenge tags, show count, then the 24-hour gap.
     */
    suspend fun shouldShowIaf(goalDetailData: GoalDetailData, showNativeIaf: Boolean): Boolean {
        val featureFlag = FeatureFlag.IsChallengesFoodieIaf2Enabled
        val flag = featureFlagRepository.isEnabled(featureFlag)
        if (!flag) {
            return false
        }
        if (!showNativeIaf) return false
        var hasCompletedFoodieChallenge = false
        for (challenge in goalDetailData.challengeList) {
            // A challenge counts as Foodie when any tag group maps to ChallengeTags.Foodie. Null
            // tags give false through the == true comparison.
            val isFoodieChallenge = challenge.tags?.any { tag ->
                ChallengeTags.fromValue(tag?.group) == ChallengeTags.Foodie
            } == true
            // One failed Foodie challenge blocks the popup even when another Foodie challenge is
            // completed, because the loop returns at once.
            if (isFoodieChallenge && challenge.status == ChallengeCardStatusState.Failed) return false
            if (isFoodieChallenge && challenge.status == ChallengeCardStatusState.Completed) {
                hasCompletedFoodieChallenge = true
            }
        }
        if (!hasCompletedFoodieChallenge) return false
        // recordIafDialogShow raises this count by one per showing or sets it straight to 3, so no
        // more than three recorded showings pass this check.
        if (getIafPopupShowCount() >= 3) return false
        val currentTime = Calendar.getInstance().timeInMillis
        val lastTimestamp = getIafPopupTimestamp()
        // Elapsed milliseconds are divided by 3600000 into whole hours by integer division. For
        // example 86,399,999 ms gives 23 and blocks, while 86,400,000 ms gives 24 and passes. A
        // zero timestamp means no showing was recorded and always passes.
        val shouldShow = (currentTime - lastTimestamp) / 3600000 >= 24 || lastTimestamp == 0L
        if (!shouldShow) return false
        return true
    }

    /**
     * Sets only showDialogKomootRedeemVoucher to the given value; nothing in inAppFeedback
     * changes.
     */
    fun setIafDialogFlags(showInAppFeedback: Boolean) {
        _uiState.value = _uiState.value.copy(showDialogKomootRedeemVoucher = showInAppFeedback)
    }

    fun setShowResetGoalDialog(value: Boolean) {
        _uiState.value = _uiState.value.copy(showResetGoalDialog = value)
    }

    /**
     * Fetches the goal by type, maps it, refreshes the user state and tracks the start, then emits
     * Success. A failure at any step skips the later steps and emits Error instead.
     */
    fun startGoal(buttonTitle: String) {
        viewModelScope.launch {
            try {
                emitEvent(GoalDetailEvent.Loading)

                val result = challengeRepository.fetchGoalDetailByType(
                    goalId, goalListingType
                )
                val goalDetailData = APIUtilChallenge.unwrap(result) as GoalDetailData

                setGoalDetailData(goalDetailData)
                userCommonRepository.checkUserState()
                // buttonTitle becomes the event's content type and the page event string becomes
                // its contentTypeValue.
                analyticsTrack(
                        "Challenge_GoalDetailStartGoalAction",
                        "Button/Link",
                        buttonTitle,
                        "healthgoalStart | pageEvent"
                    )
                emitEvent(GoalDetailEvent.Success)
            } catch (e: Exception) {
                emitEvent(GoalDetailEvent.Error)
            }
        }
    }


    /**
     * Parameter names and event fields differ: contentTypeValue goes to contentType and
     * topLevelPageEvent goes to contentTypeValue. The screenName is fixed.
     */
    fun analyticsTrack(
        action: String,
        displayType: String,
        contentTypeValue: String,
        topLevelPageEvent: String?
    ) {
        val analyticsEventData = AnalyticsEventData(
            screenName = "Challenge_GoalDetail",
            action = action,
            contentType = contentTypeValue,
            displayType = displayType,
            contentTypeValue = topLevelPageEvent
        )
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(analyticsEventData))
    }

    /**
     * Hides the fitness tracker banner once the user closed it.
     */
    fun removeBanner() {
        // Holds only until the next setGoalStatus recomputes isBannerVisible.
        // ChallengeBannerDismiss.dismissed is not changed here, so a later mapping can show the
        // banner again.
        _uiState.update { it.copy(isBannerVisible = false, shouldShowBanner = false) }
    }

    /**
     * The banner needs a Sports or Mixed goal, a required device and a visible banner. It also
     * needs no active challenge validated by ValidatorType.SELF.
     */
    fun updateButtonVisibility() {
        val currentState = _uiState.value
        // True when any card is Active and validated by ValidatorType.SELF, and such a card keeps
        // the banner hidden.
        val fitbitActive = currentState.challengeList.any {
            it.statusChallengeCard == ChallengeCardStatusState.Active && it.validatorId == ValidatorType.SELF
        }
        // isBannerVisible comes from setGoalStatus and isAnyDeviceRequiredBanner from the mapped
        // response, so this must run after both are in state.
        val shouldShow = (currentState.goalListingTypes == GoalListingTypes.Sports ||
                currentState.goalListingTypes == GoalListingTypes.Food) &&
                currentState.isAnyDeviceRequiredBanner && currentState.isBannerVisible && !fitbitActive

        _uiState.value = currentState.copy(shouldShowBanner = shouldShow)
    }

    /**
     * Success is emitted before the code is checked, so a null or blank voucher code ends the load
     * with no navigation.
     */
    fun validateKomootVoucher() {
        viewModelScope.launch {
            try {
                emitEvent(GoalDetailEvent.Loading)
                val result = challengeRepository.validateKomootVoucher()
                val response = APIUtilChallenge.unwrap(result) as ValidateKomootVoucherResponse
                emitEvent(GoalDetailEvent.Success)
                val voucherCode = response.voucherCode
                if (!voucherCode.isNullOrBlank()) {
                    // The URL template is read from the current state, which the last
                    // goalDetailUIState set. Before any mapping it is whatever GoalDetailUIState
                    // holds by default.
                    val redeemLink = KomootLinkBuilder.buildVoucherLink(
                        voucherCode,
                        _uiState.value.komootVoucher.urlTemplateKomootVoucher
                    )
                    // This suspends until the screen collects the event, since the channel has no
                    // buffer.
                    _navigationChannel.send(
                        GoalDetailNavigationEvents.NavigateToRedeemKomootVoucher(redeemLink)
                    )
                }
            } catch (e: Exception) {
                emitEvent(GoalDetailEvent.Error)
            }
        }
    }

    /**
     * Hides the reminder dialog in both places it is tracked and keeps the rest of the reminder
     * state, such as the dialog type.
     */
    fun clearGoalState(){
        _uiState.update {
            it.copy(
                pushNotificationReminderUiState = _uiState.value.pushNotificationReminderUiState.copy(
                    showDialog = false
                ),
                showPushNotificationReminderPopup = false
            )
        }
    }

    /**
     * A missing or non-Int value counts as zero showings.
     */
    suspend fun getIafPopupShowCount(): Int {
        return (configurationManager.getConfigFromStore("KEY_IAF2_POPUP_SHOW_COUNT") as? Int) ?: 0
    }

    /**
     * recordIafDialogShow saves this as a string. A missing, blank or non-numeric value gives 0,
     * which shouldShowIaf treats as never shown.
     */
    suspend fun getIafPopupTimestamp(): Long {
        return (configurationManager.getConfigFromStore("KEY_IAF2_SESSIONS_RECORDED_TIME_STAMP") as? String)
            ?.takeIf { it.isNotBlank() }
            ?.toLongOrNull()
            ?: 0L
    }

    /**
     * The result is built with currentState.copy, so fields not listed below keep their previous
     * values. This applies to fitnessConnectedStatus, the banner fields, the reminder state and
     * showBottomView.
     */
    suspend fun goalDetailUIState(
        goalDetailData: GoalDetailData, goalDetailTypes: GoalListingTextConfig.GoalDetail,
        pillList: List<Pill>, infoCardList: List<InfoCard>,
        goalStatusDetails: GoalStatusDetails, challengeList: List<Challenge>,
        scoringScale: List<ScoringScaleModel>?, assessment: List<AssessmentItemModel>?,
        isChallengeActiveStatePresent: Boolean,
        goalInfo: GoalInfo, komoot: GoalListingTextConfig.Komoot, inAppReview: InAppReview
    ): GoalDetailUIState {
        // The state is read once at the start, so any change to _uiState while the suspend calls
        // below run is lost when the returned copy is stored.
        val currentState = _uiState.value
        val goalState = goalDetailData.goalState
        // Only Mental picks the mental text variants; every other type, Food included, uses the
        // sport texts.
        val isMental = goalListingType == GoalListingTypes.Mental

        val komootResponse = goalDetailData.komootVoucher
        val voucherStatus = komootResponse.toVoucherStatus()
        // The mappers receive the nullable response together with the voucher text config.
        val voucherInfoBox = KomootVoucherInfoBox(
            komootResponse.toVoucherTitle(komoot),
            komootResponse.toVoucherSubtitle(komoot),
            komootResponse.toVoucherDescription(komoot),
            komoot.getRedeemVoucherIconUrl()
        )
        // A null response or null daysUntilExpiry gives 0, which on its own does not make the
        // voucher visible.
        val voucherCount = komootResponse?.daysUntilExpiry ?: 0
        // Requires Komoot to be supported, the goal to be Active, and a voucher that is available,
        // pending or counted above 0. With no Komoot response this is false.
        val showVoucher = goalDetailData.isKomootSupported == true && goalState == GoalDetailState.Active &&
                (komootResponse?.isAvailable == true || komootResponse?.isRedemptionPending == true || voucherCount > 0)
        // The last argument is true only for AVAILABLE or ACTIVE status. A null response gives
        // false for both the availability flag and the pending flag.
        val komootVoucher = KomootVoucher(
            komootResponse?.isAvailable ?: false,
            voucherCount,
            komootResponse?.isRedemptionPending ?: false,
            voucherInfoBox,
            showVoucher,
            voucherStatus,
            komoot.getKomootRedeemVoucherUrl(),
            voucherStatus == KomootVoucherStatus.AVAILABLE || voucherStatus == KomootVoucherStatus.ACTIVE
        )

        val completionInfo = goalDetailData.goalCompletionInfo
        val completedCount = completionInfo?.minChallenges
        val remainingCount = completionInfo?.maxDays
        // The localized description1 is passed to stripTitleAndText along with the minChallenges
        // count, or 0 when it is absent. With no description1 the line is empty and is filtered
        // out below.
        val completedChallengesText = goalDetailTypes.goalInfoCardDetails?.description1?.let {
            it.resolveLocalizedString(null, null).stripTitleAndText((completedCount ?: 0).toString(), "")
        } ?: ""
        val challenges = goalDetailData.challengeList
        // all is true for an empty list, so a goal with no challenges gets description2. Some but
        // not all completed gives alternateDescription2, and none completed gives no line.
        val challengesCompletionText = when {
            challenges.all { it.status == ChallengeCardStatusState.Completed } ->
                goalDetailTypes.goalInfoCardDetails?.description2
                    ?.let { it.resolveLocalizedString(null, null) } ?: ""
            challenges.any { it.status == ChallengeCardStatusState.Completed } ->
                goalDetailTypes.goalInfoCardDetails?.alternateDescription2
                    ?.let { it.resolveLocalizedString(null, null) } ?: ""
            else -> ""
        }
        // The number inserted is maxDays from the completion info, or 0 when it is absent.
        val remainingChallengesText = goalDetailTypes.goalInfoCardDetails?.description3?.let {
            it.resolveLocalizedString(null, null).stripTitleAndText((remainingCount ?: 0).toString(), "")
        } ?: ""
        // Pending text needs disabledAssessment to be exactly false and the goal not Active.
        // Null gives no text.
        val assessmentPendingText = if (goalState != GoalDetailState.Active && goalDetailData.disabledAssessment == false) {
            goalDetailTypes.goalInfoCardDetails?.description4
                ?.let { it.resolveLocalizedString(null, null) } ?: ""
        } else {
            ""
        }
        val goalInfoCardTitle = goalDetailTypes.goalInfoCardDetails?.title
            ?.let { it.resolveLocalizedString(null, null) } ?: ""
        // Blank lines are dropped, so the card holds zero to four lines in the order completed,
        // completion, remaining, pending.
        val goalInfoCard = GoalInfoCard(
            goalInfoCardTitle,
            listOf(completedChallengesText, challengesCompletionText, remainingChallengesText, assessmentPendingText)
                .filter { it.isNotBlank() }
        )

        // This flag is read again on every mapping rather than held in this class.
        val isChallengeCardsForGoalEnabled = featureFlagRepository.isEnabled(FeatureFlag.ChallengeCardsForGoalEnabled)

        // This runs all the shouldShowIaf checks, including the reads from the configuration
        // store.
        val inAppFeedback = inAppFeedbackFor(goalDetailTypes, goalDetailData)

        // Nullable response fields fall back to empty strings or false. disabledAssessment is
        // copied as is, keeping null, which handleGoalStart treats like false.
        return currentState.copy(
            goalID = goalDetailData.goalID ?: "",
            goalState = goalState,
            goalName = goalDetailData.goalName ?: "",
            challengesSportBannerDescription = goalDetailTypes.getOverviewBannerDescription().localize(),
            challengesSportBannerConnectButtonTitle = goalDetailTypes.getOverviewBannerConnectButtonTitle().localize(),
            challengesSportBannerCloseButtonTitle = goalDetailTypes.getOverviewBannerCloseButtonTitle().localize(),
            challengesSportCaption = (if (isMental) goalDetailTypes.challengesMentalGoalDetailCaption
                else goalDetailTypes.challengesSportGoalDetailCaption).localize(),
            challengeGoalDetailInitialTeaserTitle = (if (isMental) goalDetailTypes.challengesMentalGoalDetailInitialTeaserTitle
                else goalDetailTypes.challengesSportGoalDetailInitialTeaserTitle).localize(),
            challengeGoalDetailActiveTeaserTitle = goalDetailTypes.getActiveTeaserTitle().localize(),
            headerImage = goalDetailData.headerImage ?: "",
            headerPillText = goalDetailData.headerPillText ?: "",
            pillList = pillList,
            shortIntroText = goalDetailData.shortIntroText ?: "",
            infoCardList = infoCardList,
            goalStatusDetails = goalStatusDetails,
            teaserDescription = goalDetailData.teaserDescription ?: "",
            challengeList = challengeList,
            healthGoalSlogan = goalDetailData.healthGoalSlogan ?: "",
            findOutMoreTitle = (if (isMental) goalDetailTypes.challengesMentalGoalDetailFindOutMoreTitle
                else goalDetailTypes.challengesSportGoalDetailFindOutMoreTitle).localize(),
            findOutMoreText = (if (isMental) goalDetailTypes.challengesMentalGoalDetailFindOutMoreText
                else goalDetailTypes.challengesSportGoalDetailFindOutMoreText).localize(),
            findOutMoreLink = goalDetailData.findOutMoreLink ?: "",
            buttonTitleNext = goalDetailTypes.getButtonTitleNext().localize(),
            buttonTitleCompleted = goalDetailTypes.getButtonTitleCompleted().localize(),
            warningText = goalDetailTypes.warningText.localize(),
            assessment = assessment ?: emptyList(),
            resetButtonTitle = (if (isMental) goalDetailTypes.challengesMentalGoalDetailResetButtonTitle
                else goalDetailTypes.challengesSportGoalDetailResetButtonTitle).localize(),
            goalListingTypes = goalListingType,
            scoringScale = scoringScale ?: emptyList(),
            anyChallengeActive = isChallengeActiveStatePresent,
            remainingDays = goalDetailData.remainingDays?.toString() ?: "",
            goalInfo = goalInfo,
            // The sticky button starts (Initial) or restarts (Completed, Failed) the goal.
            showBottomButton = goalState == GoalDetailState.Initial || goalState == GoalDetailState.Completed ||
                goalState == GoalDetailState.Failed,
            isAnyDeviceRequiredBanner = goalDetailData.isAnyDeviceRequiredChallengeActive ?: false,
            isCountDownInProgress = goalDetailData.isCountDownInProgress ?: false,
            isKomootSupported = goalDetailData.isKomootSupported ?: false,
            komootVoucher = komootVoucher,
            isGoalExpired = goalDetailData.isGoalExpired ?: false,
            promotionPartnerTitleText = goalDetailTypes.healthGoalCooperationWithText,
            promotionPartnerImageUrl = goalDetailData.promotionPartnerImageUrl ?: "",
            shouldShowSportPromotionPartner = !goalDetailData.promotionPartnerImageUrl.isNullOrEmpty(),
            inAppReview = inAppReview,
            disabledAssessment = goalDetailData.disabledAssessment,
            goalInfoCard = goalInfoCard,
            isChallengeCardsForGoalEnabled = isChallengeCardsForGoalEnabled,
            challengeCompletedOn = goalDetailTypes.completedOn?.localize() ?: "",
            challengeEndedOn = goalDetailTypes.endedOn?.localize() ?: "",
            inAppFeedback = inAppFeedback
        )
    }

    /**
     * The texts come straight from the config getters without localize; only the visibility is
     * computed here.
     */
    suspend fun inAppFeedbackFor(
        goalDetailTypes: GoalListingTextConfig.GoalDetail,
        goalDetailData: GoalDetailData
    ): InAppFeedback {
        val description = goalDetailTypes.getIafDialogDescription()
        val giveFeedbackButtonTitle = goalDetailTypes.getIafDialogButtonGiveFeedbackLabel()
        val link = goalDetailTypes.getIafLink()
        val remindLaterButtonTitle = goalDetailTypes.getIafDialogButtonRememberLaterLabel()
        val title = goalDetailTypes.getIafDialogTitle()
        // The config's getIsIafEnabled value becomes the showNativeIaf argument of shouldShowIaf.
        val isVisible = shouldShowIaf(goalDetailData, goalDetailTypes.getIsIafEnabled())
        return InAppFeedback(
            recordTrainingIafDescription = description,
            recordTrainingIafGiveFeedbackButtonTitle = giveFeedbackButtonTitle,
            shouldShowIaf = isVisible,
            recordTrainingIafLink = link,
            recordTrainingIafRemindLaterButtonTitle = remindLaterButtonTitle,
            recordTrainingIafTitle = title
        )
    }

    /**
     * The current time is stored as a string first, then the count. With enableNativeIAF the count
     * jumps to 3, the cap in shouldShowIaf, so later checks fail; otherwise one is added, so 1
     * becomes 2.
     */
    suspend fun recordIafDialogShow(enableNativeIAF: Boolean) {
        val currentTime = Calendar.getInstance().timeInMillis
        configurationManager.saveConfigToStore(
            currentTime.toString(),
            "KEY_IAF2_SESSIONS_RECORDED_TIME_STAMP"
        )
        val showCount = if (enableNativeIAF) 3 else (getIafPopupShowCount() + 1)
        configurationManager.saveConfigToStore(showCount, "KEY_IAF2_POPUP_SHOW_COUNT")
        // Hides the feedback popup in the current state straight away, without remapping.
        _uiState.update { it.copy(inAppFeedback = it.inAppFeedback.copy(shouldShowIaf = false)) }
    }

    /**
     * No Success event is emitted on this path; the screen leaves through
     * NavigateToGoalListingScreen instead.
     */
    fun resetGoal() {
        viewModelScope.launch {
            try {
                emitEvent(GoalDetailEvent.Loading)
                val response = challengeRepository.getResetGoal(
                    goalId, goalDbId, goalListingType
                )
                // The returned value is discarded; only an exception thrown here matters.
                APIUtilChallenge.unwrap(response)
                userCommonRepository.checkUserState()
                // Because send waits for a receiver, the stored feedback trigger is deleted only
                // after the listing navigation event has been collected.
                _navigationChannel.send(GoalDetailNavigationEvents.NavigateToGoalListingScreen)
                if (_uiState.value.isKomootSupported) {
                    configurationManager.deleteConfigFromStore("Komoot_Feedback_Trigger")
                }
            } catch (e: Exception) {
                emitEvent(GoalDetailEvent.Error)
            }
        }
    }

    /**
     * launchReview is awaited, so the flag is stored only after it returns.
     */
    fun launchInAppReview(activity: FragmentActivity) {
        viewModelScope.launch {
            ocAppReviewManager.launchReview(activity)

            val existingJson = getInAppReviewTriggerData()
            // The stored JSON is parsed as a map from goal DB id to flag, and an empty string
            // starts a new map.
            val challengeMap: MutableMap<String, Boolean> =
                if (existingJson.isNotEmpty()) {
                    val type = object : TypeToken<MutableMap<String, Boolean>>() {}.type
                    Gson().fromJson(existingJson, type)
                } else {
                    mutableMapOf()
                }

            // Marks this goal and overwrites any earlier entry under the same id, while other
            // goals' entries are kept.
            challengeMap[goalDbId] = true

            val updatedJson = Gson().toJson(challengeMap)
            configurationManager.saveConfigToStore(
                updatedJson,
                "In_App_Review_Trigger"
            )
        }
    }

    fun navigateToSportsConsent() {
        viewModelScope.launch {
            _navigationChannel.send(GoalDetailNavigationEvents.NavigateToSportsConsent)
        }
    }

    /**
     * A disabledAssessment of null or false hands the current state to the assessment repository
     * and opens the assessment screen; only true skips it.
     */
    fun handleGoalStart() {
        viewModelScope.launch {
            val isNotAssessment = _uiState.value.disabledAssessment == true
            if (!isNotAssessment) {
                assessmentRepository.setGoalDetailState(_uiState.value)
                _navigationChannel.send(GoalDetailNavigationEvents.NavigateToAssessmentScreen)
            } else {
                // For a Sports or Food goal while the sports challenge setting is off, the bottom
                // view is shown and sports consent opens. Otherwise the goal starts right away
                // with its goalID.
                if (shouldStartWithoutAssessment()) {
                    setBottomViewVisible(true)
                    navigateToSportsConsent()
                } else {
                    val id = _uiState.value.goalID
                    startGoalWithoutAssessment(id)
                }
            }
        }
    }

    /**
     * The two flags are recomputed only when the sports challenge setting is on. Both branches
     * below also require that setting, so flags left from earlier calls are ignored while it is
     * off.
     */
    suspend fun handleGoalStateActions() {
        val isSportsChallengeEnabled = challengesFailedRepository.isSportsChallengeEnabled()
        if (isSportsChallengeEnabled) {
            val isSportsOrMixed =
                listOf(GoalListingTypes.Sports, GoalListingTypes.Food).contains(goalListingType)
            val showBottomView = uiState.value.showBottomView
            // disabledAssessment true is taken as a completed assessment, and null counts as
            // false.
            val isAssessmentCompleted = uiState.value.disabledAssessment ?: false
            // For example, a Food goal with disabledAssessment true and the bottom view shown gets
            // shouldStartWithoutAssessment true and shouldRestartGoal false. With the bottom view
            // hidden both flags are false.
            _uiState.value = uiState.value.copy(
                shouldRestartGoal = isSportsOrMixed && !isAssessmentCompleted && showBottomView,
                shouldStartWithoutAssessment = isSportsOrMixed && isAssessmentCompleted && showBottomView
            )
        }
        if (isSportsChallengeEnabled && _uiState.value.shouldRestartGoal) {
            // The bottom view is hidden before acting, so the next call recomputes both flags to
            // false and falls through to the plain fetch.
            setBottomViewVisible(false)
            restartGoal(_uiState.value.resetButtonTitle, false)
        } else if (isSportsChallengeEnabled && _uiState.value.shouldStartWithoutAssessment) {
            setBottomViewVisible(false)
            // A goal in the first declared state has not been started yet
            if (_uiState.value.goalState.ordinal == 0) {
                startGoalWithoutAssessment(_uiState.value.goalID)
            } else {
                restartGoal(_uiState.value.resetButtonTitle, true)
            }
        } else {
            fetchGoalDetailData()
        }
        // restartGoal and fetchGoalDetailData only launch coroutines, so this check starts without
        // waiting for them, whereas startGoalWithoutAssessment has already finished by this point.
        checkPushNotificationStatus()
    }

    /**
     * True for Sports or Food goals only while the sports challenge setting is off, and in that
     * case handleGoalStart routes to sports consent.
     */
    fun shouldStartWithoutAssessment() =
        listOf(GoalListingTypes.Sports, GoalListingTypes.Food).contains(goalListingType) &&
                !challengesFailedRepository.isSportsChallengeEnabled()

    // ─── Start Goal without Assessment ───────────────────────────────────────────
    // Fetches the goal detail, stores its DB id and maps the returned
    // GoalDetailData into state via setGoalDetailData(). Any failure emits an error event.
    internal suspend fun startGoalWithoutAssessment(goalId: String) {
        try {
            emitEvent(GoalDetailEvent.Loading)
            val data = APIUtilChallenge.unwrap(challengeRepository.startGoalWithoutAssessment(goalId))
            // A null goalDbID gives an empty id. The id is stored before mapping, so it stays
            // updated even if setGoalDetailData throws afterwards.
            goalDbId = data.goalDbID ?: ""
            setGoalDetailData(data)
            emitEvent(GoalDetailEvent.Success)
        } catch (e: Exception) {
            emitEvent(GoalDetailEvent.Error)
        }
    }

    /**
     * Returns right after launching, so loading, mapping and the Success or Error event all happen
     * later in viewModelScope.
     */
    private suspend fun fetchGoalDetailData() {
        viewModelScope.launch {
            try {
                emitEvent(GoalDetailEvent.Loading)
                val result = challengeRepository.fetchGoalDetailByType(goalId, goalListingType)
                setGoalDetailData(APIUtilChallenge.unwrap(result) as GoalDetailData)
                emitEvent(GoalDetailEvent.Success)
            } catch (e: Exception) {
                emitEvent(GoalDetailEvent.Error)
            }
        }
    }

    /**
     * Acts only after a completed assessment. It shows the system-permission dialog when
     * shouldSkipReminderPopup returns false.
     */
    private suspend fun checkPushNotificationStatus() {
        // The check itself is launched, so this returns before the feature flag, consent and
        // repository are queried.
        if (isFromAssessment == "assessment_completed") {
            viewModelScope.launch {
                if (!shouldSkipReminderPopup()) {
                    setPushNotificationDialogType(
                        PushNotificationConsentDialogType.SYSTEM_PERMISSION_NOT_ENROLLED,
                        true
                    )
                }
            }
        }
    }
}

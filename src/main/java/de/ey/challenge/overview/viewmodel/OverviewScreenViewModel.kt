/*
 * Builds the state for the challenge overview screen. On creation it records a screen view and
 * starts two coroutines: one checks bonus transfer eligibility, and one loads sports and mental
 * completed goals in parallel. updateUiState turns the plugin config JSON and those goals into
 * localized texts and writes them to a single StateFlow. Navigation choices for sports and foodie
 * go out as one-shot events through a channel that the screen collects.
 */
package de.ey.challenge.overview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.challengedetail.model.BonusTransferEligibilityResponse
import de.ey.challenge.common.BonusAppNavigationButton
import de.ey.challenge.common.Challenge
import de.ey.challenge.common.ChallengePluginConfig
import de.ey.challenge.common.ChallengeType
import de.ey.challenge.common.EnrollInformationBox
import de.ey.challenge.common.ImportantInformationBox
import de.ey.challenge.common.OnlineMeineAokPortal
import de.ey.challenge.data.model.ChallengesOverviewEntity
import de.ey.challenge.data.model.TransferStatus
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.util.APIUtilChallenge
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OverviewScreenViewModel @Inject constructor(
    private val challengeRepository: ChallengeRepository,
    private val configManager: OCConfigurationManagerImpl,
    private val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
) : ViewModel() {

    /**
     * Every writer replaces the whole state with copy on the current value, so each update keeps
     * the fields it does not name; these writes run in coroutines on viewModelScope or in direct
     * calls.
     */
    private val _uiState =
        MutableStateFlow(OverviewScreenUiState())
    val uiState: StateFlow<OverviewScreenUiState> = _uiState.asStateFlow()

    /**
     * The channel has default rendezvous capacity, so send suspends until a collector takes the
     * event, and with receiveAsFlow each event reaches only one collector.
     */
    private val _navigationEvents = Channel<OverViewNavigationEvent>()

    val navigationEvents: Flow<OverViewNavigationEvent> = _navigationEvents.receiveAsFlow()

    /**
     * Only showDialog changes here; nothing else in this class sets that field.
     */
    fun setLoading(isShow: Boolean) {
        _uiState.value = _uiState.value.copy(showDialog = isShow)
    }

    /**
     * The screen track call comes first, then the eligibility coroutine is launched, then goals
     * are loaded; the eligibility coroutine is launched without waiting, so the two run side by
     * side.
     */
    init {



        analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackScreen("Challenge_Overview", "de.quadetia.pro.challenge"),
        )

        // Transfers the bonus points when the user is eligible; on failure the completed goals are loaded again
        viewModelScope.launch {
            try {
                val remoteResult = challengeRepository.getBonusTransferEligibility()
                // Any exception from the call or from extracting the response lands in the catch
                // below rather than ending the coroutine.
                val response = APIUtilChallenge.getResponseData<BonusTransferEligibilityResponse>(remoteResult)
                    // A null participateBonus is stored as false, so the state field is always a
                    // plain Boolean.
                    _uiState.value = _uiState.value.copy(
                        participateBonus = response.participateBonus ?: false
                    )
                // A transfer is started only on an explicit true; null or false skips it, and the
                // result of transferBonus is not read.
                if(response.participateBonus == true) {
                    challengeRepository.transferBonus()
                }
            } catch (e: Exception) {
                // This load is in addition to the one started at the end of init, so a failure
                // here triggers a second goals load.
                fetchCompletedGoals()
            }
        }
        // The eligibility coroutine is not awaited, so this first load does not wait for any bonus
        // transfer to finish.
        fetchCompletedGoals()
    }

        /**
         * Emits NavigateToSports(true) if either the "sports_onboarding" config value is the
         * Boolean true or the repository reports finished onboarding. A missing or non-Boolean
         * config value counts as false. The repository is asked even when the config is already
         * true. Example: config null and repository false gives false.
         */
        fun fetchOnBoardingStatus() {
            viewModelScope.launch {
                val isOnBoard = configManager.getValue("sports_onboarding") as? Boolean
                val response = challengeRepository.hasCompletedSportsOnboarding()
                _navigationEvents.send(
                    NavigateToSports(
                        if (isOnBoard == true || response) {
                            true
                        } else {
                            false
                        }
                    )
                )
            }
        }

        fun fetchFoodAssessmentStatus() {
            viewModelScope.launch {
                // The safe cast turns a missing or non-Boolean config value into null, which the
                // branch below maps to false, so the event always carries a plain Boolean.
                val isCompletedOnboarding =
                    configManager.getValue("Is_Food_Assessment_Completed") as? Boolean
                _navigationEvents.send(NavigateToFoodie(
                    if (isCompletedOnboarding != null) {
                        isCompletedOnboarding
                    } else {
                        false
                    }
                ))
            }
        }

    /**
     * Sets LOADING and runs both goal requests inside coroutineScope. An exception in either
     * request cancels the other and rethrows to the catch. Both success and failure end at
     * COMPLETED, so networkStatus alone does not show whether the load failed; on failure the
     * earlier goals stay in the state.
     */
    private fun fetchCompletedGoals() {
        viewModelScope.launch {
            try {
                coroutineScope {
                _uiState.value =
                    _uiState.value.copy(networkStatus = NetworkStatus.LOADING)
                val sportsCompletedGoals =
                    async { challengeRepository.getCompletedGoals(ChallengeType.SPORTS) }
                val mentalCompletedGoals =
                    async { challengeRepository.getCompletedGoals(ChallengeType.MENTAL) }
                // toChallengesOverview turns an OCResult.Failure into an empty list, so a failed
                // response gives no goals, not an exception; only thrown errors reach the catch.
                val sportsOverviewResults = toChallengesOverview(sportsCompletedGoals.await())
                val mentalOverviewResults = toChallengesOverview(mentalCompletedGoals.await())

                // Mental goals come first, then sports; for example, 2 mental and 3 sports goals
                // give a list of 5 with the mental ones at indices 0 and 1.
                val areBonusMissionsRootedList =
                    mentalOverviewResults.completedGoals + sportsOverviewResults.completedGoals
                // The isBonusAppActivated value from each result is dropped here and false is
                // passed, and updateUiState reads only completedGoals.
                val updatedChallengeOverviewResult =
                    ChallengesOverview(areBonusMissionsRootedList, false)
                updateUiState(updatedChallengeOverviewResult)
                _uiState.value =
                    _uiState.value.copy(networkStatus = NetworkStatus.COMPLETED)
                }
            } catch (exception: Exception) {
                Timber.h("API Fetching failed")
                Timber.b(exception.localizedMessage)
                // Marks loading as finished even on failure so the screen leaves its loading
                // state, and leaves the goal list as it was.
                _uiState.value =
                    _uiState.value.copy(networkStatus = NetworkStatus.COMPLETED)
            }
        }
    }

    /**
     * Parses the plugin config JSON again with Gson on every call and localizes each text. It then
     * writes all content fields in one copy, so the config and the goals passed in fully replace
     * the earlier content. Being public, it can be called with any overview, not only the one
     * built by fetchCompletedGoals.
     */
    fun updateUiState(updated: ChallengesOverview) {

        val pluginConfig =
            Gson().fromJson<ChallengePluginConfig>(
                PluginConfigManager.instance.getPluginConfig(
                    ChallengePlugin.pluginInfo.id
                ),
                ChallengePluginConfig::class.java
            )

        val overviewTitle =
            localize(pluginConfig.content.title)

        val challengesSegmentController1 =
            localize(pluginConfig.content.challengesSection.segmentTitle)
        val challengesSegmentController2 =
            localize(pluginConfig.content.bonusSection.segmentTitle)
        val challengesTitle =
            localize(pluginConfig.content.challengesSection.title)
        val challengesDescription =
            localize(pluginConfig.content.challengesSection.description)


        // Only expanded challenges get the highlight pill text; the rest get null. The background
        // icon gets a fixed integer only when isVisibleBackGroundIcon is true, otherwise 0.
        val challengesItemList =
            pluginConfig.content.challengesSection.challenges.map {
                Challenge(
                    expanded = it.expanded,
                    imageUrl = it.imageUrl,
                    title = localize(it.title),
                    type = it.type,
                    highlightPillText = if (it.expanded) {
                        "challenges_imagecard1_pill".resolveLocalizedString(null, null)
                    } else {
                        null
                    },
                    differentIcon = it.type.iconResId,
                    isVisibleBackGroundIcon = it.isVisibleBackGroundIcon,
                    backGroundIcon = if (it.isVisibleBackGroundIcon) 2131231289 else 0,
                    byClickIcon = 2131231402
                )
            }

        val footerTitle =
            localize(pluginConfig.content.challengesSection.footerTitle)
        val footerBonusLinkTitle =
            localize(pluginConfig.content.challengesSection.footerLink.title)
        val bonusAppTitle =
            localize(pluginConfig.content.bonusSection.title)
        val bonusAppLinkText =
            localize(pluginConfig.content.bonusSection.description)
        val moreAboutBonusProgramText =
            localize(pluginConfig.content.bonusSection.moreAboutBonusProgramText)
        val moreAboutBonusProgramLink =
            pluginConfig.content.bonusSection.enrollInformationBox.link
        // These two read the same config fields as bonusAppTitle and bonusAppLinkText, so they
        // always hold the same text.
        val completedGoalSegmentTitle =
            localize(pluginConfig.content.bonusSection.title)
        val completedGoalSegmentDescription =
            localize(pluginConfig.content.bonusSection.description)
        // The status text is the point value followed by a space and the localized suffix.
        // Example: value 50 with PENDING gives "50 " plus the pending text, and NEUTRAL gives "50
        // " with only a trailing space. Because the when is used as an expression, it must cover
        // every TransferStatus value.
        val completedGoals = updated.completedGoals.map {

            val pointTransferStatus =
                when (it.bonusPointTransferStatus) {
                    TransferStatus.POSITIVE -> localize(pluginConfig.content.bonusSection.pointsAddedText)
                    TransferStatus.PENDING -> localize(pluginConfig.content.bonusSection.pointsPendingText)
                    TransferStatus.NEUTRAL -> ""
                }

            // Positional and named arguments are mixed, so the positional ones must match
            // CompletedGoal's parameter order. The second argument replaces the status text from
            // the repository with the composed string above.
            CompletedGoal(
                localize(it.bonusPointPillText),
                "${it.bonusPointValue} ${pointTransferStatus}",
                bonusPointValue = it.bonusPointValue,
                bonusPointTransferStatus = it.bonusPointTransferStatus,
                localize(it.completedDateText),
                localize(it.description),
                localize(it.durationPillText),
                it.imageUrl,
                localize(it.proficiencyLevel),
                localize(it.title)
            )
        }
        val enrollBonusAppTitle =
            localize(pluginConfig.content.bonusSection.enrollInformationBox.title)
        // The enroll box is given the config link, the same value as moreAboutBonusProgramLink,
        // not a localized description.
        val enrollDescriptionText =
            pluginConfig.content.bonusSection.enrollInformationBox.link
        val footerLinkText =
            localize(pluginConfig.content.bonusSection.enrollInformationBox.linkText)
        val importantInformationTitle =
            localize(pluginConfig.content.bonusSection.importantInformationBox.title)
        val importantInformationTextData =
            localize(pluginConfig.content.bonusSection.importantInformationBox.text)
        val buttonTitle =
            localize(pluginConfig.content.bonusSection.bonusAppNavigationButton.title)
        val buttonId =
            pluginConfig.content.bonusSection.bonusAppNavigationButton.id
        val imageResId =
            pluginConfig.content.bonusSection.bonusAppNavigationButton.image

        val bonusAppNavigationButton = BonusAppNavigationButton(buttonId, buttonTitle, imageResId)
        val onlineMeineAokPortalText =
            localize(pluginConfig.content.bonusSection.onlineMeineAokPortal.text)
        val onlineMeineAokPortalLink =
            pluginConfig.content.bonusSection.onlineMeineAokPortal.link
        val onlineMeineAokPortal = OnlineMeineAokPortal(onlineMeineAokPortalLink, onlineMeineAokPortalText)
        val externalDialogTitle =  localize(pluginConfig.content.bonusSection.bonusAppNavigationButton.dialogTitle)
        val externalDialogMessage = localize(pluginConfig.content.bonusSection.bonusAppNavigationButton.dialogMessage)
        val externalDialogButtonOk = localize(pluginConfig.content.bonusSection.bonusAppNavigationButton.dialogPositiveButtonText)
        val externalDialogButtonCancel = localize(pluginConfig.content.bonusSection.bonusAppNavigationButton.dialogNegativeButtonText)

        // The first arguments are positional and must follow OverviewScreenUiState's parameter
        // order; swapping two String properties there would silently swap texts. Parameters not
        // passed, such as networkStatus, participateBonus and showDialog, keep their current
        // values.
        _uiState.value = _uiState.value.copy(
            overviewTitle,
            challengesSegmentController1,
            challengesSegmentController2,
            challengesTitle,
            challengesDescription,
            challengesItemList,
            footerTitle,
            footerBonusLinkTitle,
            pluginConfig.content.challengesSection.footerLink,
            bonusAppTitle,
            bonusAppLinkText,
            moreAboutBonusProgramText,
            moreAboutBonusProgramLink,
            completedGoalSegmentTitle,
            completedGoalSegmentDescription,
            completedGoals,
            EnrollInformationBox(
                enrollBonusAppTitle,
                enrollDescriptionText,
                footerLinkText
            ),
            ImportantInformationBox(
                importantInformationTitle,
                importantInformationTextData
            ),
            bonusAppNavigationButton,
            onlineMeineAokPortal,
            externalDialogTitle = externalDialogTitle,
            externalDialogDescription = externalDialogMessage,
            externalDialogPositiveBtnText = externalDialogButtonOk,
            externalDialogNegativeBtnText = externalDialogButtonCancel

        )
    }



    /**
     * Sends an event with the same screen name and app name as the screen track in init;
     * displayType fills contentType, and category may be null.
     */
    fun trackEvent(
        action: String,
        displayType: String,
        contentTypeValue:String,
        category: String?
    ) {
        analyticsManager.track(
            trackObject = AnalyticsEvents.AnalyticsTrackEvent(
                data= AnalyticsEventData(
                    screenName = "Challenge_Overview",
                    action = action,
                    appName = "de.quadetia.pro.challenge",
                    contentTypeValue = contentTypeValue,
                    contentType = displayType,
                    category = category,
                )
            )
        )
    }

    companion object {
        /**
         * Copies each repository goal field by field with no localization, which happens later in
         * updateUiState, and keeps isBonusAppActivated. Any failure maps to an empty list with
         * false.
         */
        private fun toChallengesOverview(
            result: OCResult
        ): ChallengesOverview = when (result) {
            is OCResult.Success -> {
                // If Success carries data of another type, this cast throws, and in
                // fetchCompletedGoals that exception is caught like a request error.
                val me = result.data as ChallengesOverviewEntity
                val bonusList =
                    me.completedGoals.map { completedGoals ->
                        CompletedGoal(
                            bonusPointPillText = completedGoals.bonusPointPillText,
                            bonusPointStatusText = completedGoals.bonusPointStatusText,
                            bonusPointValue = completedGoals.bonusPointValue,
                            bonusPointTransferStatus = completedGoals.bonusPointTransferStatus,
                            completedDateText = completedGoals.completedDateText,
                            description = completedGoals.description,
                            durationPillText = completedGoals.durationPillText,
                            imageUrl = completedGoals.imageUrl,
                            proficiencyLevel = completedGoals.proficiencyLevel,
                            title = completedGoals.title
                        )
                    }
                ChallengesOverview(
                    bonusList,
                    me.isBonusAppActivated
                )
            }
            is OCResult.Failure -> {
                ChallengesOverview(emptyList(), false)
            }

        }
    }

}

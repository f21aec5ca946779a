/*
 * Holds the state of the mixed-goal overview screen in one StateFlow that the screen collects.
 * synchronizeGoalsUiState first writes the texts from the challenge plugin config, then fetches
 * the mixed goals and maps them to card configurations. Separate calls change the bonus transfer
 * banner, the tab selection, the bonus dialog flag and the tracker icon. Every change goes through
 * update on the single flow, so calls running in parallel coroutines each keep the fields written
 * by the others. Analytics calls go straight to OCAnalyticsManager with the plugin id.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.common.ChallengePluginConfig
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.overview.config.mixedgoals.toHealthGoalCardConfiguration
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The mixed-goal overview: the goals tab (active and inactive goals of /mixedgoals) and the bonus
 * tab, with their texts from the challenge plugin config.
 */
@HiltViewModel
class OverviewScreenViewModelMixed @Inject constructor(
    val challengeRepository: ChallengeRepository,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Private and mutable; the screen sees only the read-only uiState below, so all writes stay in
     * this class.
     */
    private val _uiState = MutableStateFlow(OverviewScreenUiStateMixed())
    val uiState: StateFlow<OverviewScreenUiStateMixed> = _uiState.asStateFlow()

    /**
     * Loads the overview texts and the user's mixed goals. A failed request leaves the goal lists
     * as they were and ends the loading.
     */
    fun synchronizeGoalsUiState() {
        viewModelScope.launch {
            // Marked LOADING before the config is read and the fetch starts; both outcomes below
            // end in COMPLETED.
            _uiState.update { it.copy(networkResponse = NetworkStatus.LOADING) }
            // Runs before the fetch on the same coroutine, so the texts are in place before the
            // goal lists arrive. A broken config does not stop the fetch, because
            // applyOverviewConfig catches its own errors.
            applyOverviewConfig()
            when (val result = challengeRepository.fetchMixedGoals()) {
                is OCResult.Success -> {
                    // Both lists are mapped in backend order. activeGoalPresent is derived from
                    // the mapped list; for example, zero active goals gives false.
                    val activeGoals = result.result.activeGoals.map { it.toHealthGoalCardConfiguration() }
                    val inactiveGoals = result.result.inactiveGoals.map { it.toHealthGoalCardConfiguration() }
                    _uiState.update {
                        // Both inactive fields get the same list here. headerSmallImageUrl is
                        // built from the unmapped inactive goals, so its n-th entry belongs to the
                        // n-th inactive card.
                        it.copy(
                            activeGoalList = activeGoals,
                            activeGoalPresent = activeGoals.isNotEmpty(),
                            inactiveGoalListingData = inactiveGoals,
                            inactiveGoalListingDataModified = inactiveGoals,
                            headerSmallImageUrl = result.result.inactiveGoals.map { goal -> goal.headerImage.smallUrl },
                            networkResponse = NetworkStatus.COMPLETED,
                        )
                    }
                }

                is OCResult.Failure -> _uiState.update { it.copy(networkResponse = NetworkStatus.COMPLETED) }
            }
        }
    }

    /**
     * Parses the plugin config JSON with Gson on each call. A null config, or one without
     * challengeOverviewUiConfig, returns early and leaves the state as it was.
     */
    private fun applyOverviewConfig() {
        try {
            val config = Gson().fromJson(
                PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId),
                ChallengePluginConfig::class.java
            )?.challengeOverviewUiConfig ?: return
            val goalsTab = config.goalsTab
            val bonusTab = config.bonusTab
            // Text fields are always rewritten, with missing values passed to localize through
            // orEmpty. The box, button and top-menu objects keep their previous value when the
            // config lacks them. Notifications has no fallback and becomes null when goalsTab is
            // missing.
            _uiState.update {
                it.copy(
                    challengesOverviewTitle = config.challengesOverviewTitle.orEmpty().localize(),
                    goalSegmentTitle1 = config.challengesOverviewGoalsTabTitle.orEmpty().localize(),
                    goalSegmentTitle2 = config.challengesOverviewBonusTabTitle.orEmpty().localize(),
                    challengesGoalTabOverviewSubtitle = goalsTab?.challengesGoalTabSubtitle.orEmpty().localize(),
                    challengesGoalTabInActiveGoalTitle = goalsTab?.challengesGoalTabInActiveGoalTitle.orEmpty().localize(),
                    footerTitle = goalsTab?.challengesGoalTabFooterTitle.orEmpty().localize(),
                    footerLinkText = goalsTab?.challengesGoalTabFooterButtonTitle.orEmpty().localize(),
                    notifications = goalsTab?.challengesGoalTabNotifications,
                    mentalLicenseDialogTitle = goalsTab?.challengesGoalTabMentalLicenseDialogTitle.orEmpty().localize(),
                    mentalLicenseDialogDescription = goalsTab?.challengesGoalTabMentalLicenseDialogDescription.orEmpty().localize(),
                    mentalLicenseDialogButtonTitle = goalsTab?.challengesGoalTabMentalLicenseDialogButtonTitle.orEmpty().localize(),
                    progressTitleLarge = goalsTab?.challengesGoalTabProgressTitleLarge.orEmpty().localize(),
                    progressTitleThin = goalsTab?.challengesGoalTabProgressTitleThin.orEmpty().localize(),
                    bonusTitle = bonusTab?.title.orEmpty().localize(),
                    bonusDescription = bonusTab?.description.orEmpty().localize(),
                    moreAboutBonusProgramTitle = bonusTab?.aboutBonusAppButton?.buttonTitle.orEmpty().localize(),
                    enrollInformationBox = bonusTab?.enrollInformationBox ?: it.enrollInformationBox,
                    informationBox = bonusTab?.importantInformationBox ?: it.informationBox,
                    bonusButtonToAokBonusApp = bonusTab?.bonusAppNavigationButton ?: it.bonusButtonToAokBonusApp,
                    externalDialogTitle = bonusTab?.bonusAppNavigationButton?.bonusAppOpenAlertTitle.orEmpty().localize(),
                    externalDialogDesc = bonusTab?.bonusAppNavigationButton?.bonusAppOpenAlertMessage.orEmpty().localize(),
                    externalDialogPositiveButton = bonusTab?.bonusAppNavigationButton?.bonusAppOpenAlertOkButtonTitle.orEmpty().localize(),
                    externalDialogNegativeButton = bonusTab?.bonusAppNavigationButton?.bonusAppOpenAlertCancelButtonTitle.orEmpty().localize(),
                    bonusButtonToMeineAok = bonusTab?.onlineMeineAokPortal ?: it.bonusButtonToMeineAok,
                    challengesTopMenu = config.challengesTopMenus ?: it.challengesTopMenu,
                )
            }
        } catch (e: Exception) {
            // Any exception, whether from parsing, the config lookup or localizing, is only
            // logged. Because update applies its result only when the lambda returns, a failure
            // leaves every field unchanged.
            Timber.e(e)
        }
    }

    /** Shows the tracker icon of the connection status last seen by the challenge screens. */
    fun refreshFitnessTrackerConnectionStatus() {
        // Copies the value from the TopBarTypes companion, which isAnyTrackerConnected sets. The
        // flow does not observe that value, so the icon changes only when this is called again.
        _uiState.update { it.copy(fitnessConnectedStatus = TopBarTypes.connectionStatus) }
    }

    /** Tells the backend that the bonus popup was seen, so the collected bonus is taken over. */
    fun triggerBonusTransfer() {
        viewModelScope.launch {
            // Only a failure changes the state: it raises the bonus-unavailable banner, and
            // nothing here lowers it again. Success leaves the state untouched.
            val result = challengeRepository.putBonusUpdate()
            if (result is OCResult.Failure) {
                _uiState.update { it.copy(showBonusServiceUnavailableBanner = true) }
            }
        }
    }

    fun updateStatusTargetTab(index: Int) {
        // Stores the index as given, with no range check against the tabs.
        _uiState.update { it.copy(selectedIndex = index) }
    }

    /** Shows or hides the dialog before the bonus app opens, as the single-goal overview's setLoading does. */
    fun setLoadingIndicator(isLoading: Boolean) {
        _uiState.update { it.copy(showBonusDialog = isLoading) }
    }

    fun trackScreen(screenName: String, additionalParam: Map<String, Any>? = null) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = screenName,
                plugin = ChallengePlugin.instance.pluginId,
                additionalParam = additionalParam,
            )
        )
    }

    /**
     * Shortcut for trackAnalyticsEvent without additional parameters.
     */
    fun trackGoalOverviewPageActions(action: String, displayType: String, label: String) {
        trackAnalyticsEvent(action, displayType, label)
    }

    fun trackAnalyticsEvent(
        action: String,
        displayType: String,
        label: String?,
        additionalParam: Map<String, Any>? = null,
    ) {
        // Every event is filed under the screen name Challenge_Overview, with the plugin id as
        // content type; a null label is passed on as the content type value.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Challenge_Overview",
                    action = action,
                    contentType = ChallengePlugin.instance.pluginId,
                    contentTypeValue = label,
                    displayType = displayType,
                    additionalParam = additionalParam,
                )
            )
        )
    }
}

/*
 * Holds the state of a history page, from a config-based UI state plus a separate
 * motivation-history flow, and decides when to show an in-app feedback (IAF) dialog. The history
 * list is loaded by the suspend `fetchHistoryCardList`, which sets the page state, waits two
 * seconds and then runs the `shouldShowIaf` checks. Those checks read a show count and a
 * last-shown timestamp from the configuration store, and `recordIafDialogShow` writes both back.
 * Analytics events go through the injected analytics manager, either from the companion helper or
 * from `trackHistoryEvent`.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepository
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainGuestEmptyModel
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class YourDomainHistoryPageViewModel @Inject constructor(
    internal val scalableNavigationRepository: ScalableNavigationRepository,
    private val motivationRepository: DomainMotivationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    configurationManagerImpl: OCConfigurationManagerImpl,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    /**
     * Keeps the injected implementation under its interface type, so the store reads and writes
     * below go only through `OCConfigurationManager`.
     */
    private val configurationManager: OCConfigurationManager = configurationManagerImpl

    /**
     * Although lazy, this is forced right away by the `_uiState` initializer below, so the
     * repository is queried during construction.
     */
    private val historyConfigUiState = lazy { scalableNavigationRepository.getHistoryPageState() }

    /**
     * Starts as Loading. It stays Loading when `fetchMotivationHistory` does not launch its fetch.
     */
    private val _motivationHistoryState =
        MutableStateFlow<YourDomainMotivationHistoryState>(value = MotivationHistoryListLoading)
    val motivationHistoryFlow = _motivationHistoryState.asStateFlow()

    internal val _uiState = MutableStateFlow(historyConfigUiState.value)
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Runs after the property initializers above, so both flows already exist when the motivation
     * fetch starts.
     */
    init {
        _motivationHistoryState.value = MotivationHistoryListLoading
        fetchMotivationHistory()
    }

    companion object {
        /**
         * Takes the view model as a parameter because a companion function has no instance; it
         * reaches the manager through the model's internal `analyticsManager`. `country` becomes
         * the content-type value.
         */
        @JvmStatic
        fun trackIafTrigger(model: YourDomainHistoryPageViewModel, eventName: String, country: String) {
            val eventData = AnalyticsEventData(
                screenName = "Scalable_Navigation_YourDomain_IAF_Trigger_3",
                action = eventName,
                contentType = "Scalable_Navigation_YourDomain_IAF_Trigger_3",
                contentTypeValue = country,
                displayType = "Button/Link"
            )
            val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(eventData)
            model.analyticsManager.trackEvent(analyticsEvent)
        }
    }

    internal suspend fun fetchHistoryCardList() {
        val domainHistoryList = scalableNavigationRepository.getDomainHistory()
        // A Guest state is kept as Guest whatever the list holds; otherwise a non-empty list gives
        // Filled and an empty one gives Empty.
        val isGuest = uiStateFlow.value.pageState == YourDomainPageState.Guest
        _uiState.update { history ->
            history.copy(
                pageState = if (isGuest) YourDomainPageState.Guest else {
                    if (domainHistoryList.isNotEmpty()) YourDomainPageState.Filled else YourDomainPageState.Empty
                },
                healthHistoryList = domainHistoryList
            )
        }
        // Waits two seconds after the list is published before running the IAF check, which
        // suspends the caller.
        delay(timeMillis = 2000)

        //IAF3 check
        _uiState.update { history ->
            history.copy(
                inAppFeedback = history.inAppFeedback.copy(
                    isIafEnabled = false,
                    showIafDialog = shouldShowIaf()
                )
            )
        }
    }

    /**
     * Fetches only when the display name is one of the two listed values. For any other name
     * nothing launches and the flow keeps its current value.
     */
    internal fun fetchMotivationHistory() {
        if (scalableNavigationRepository.getDisplayName() == "aokbw" ||
            scalableNavigationRepository.getDisplayName() == "aoknw"
        ) {
            viewModelScope.launch {
                val motivations =
                    motivationRepository.fetchMotivationHistory()
                // A null result from the repository becomes the Empty state; any non-null result,
                // including an empty collection, becomes Success.
                motivations?.let {
                    _motivationHistoryState.value =
                        MotivationHistoryListSuccess(motivationHistoryModel = motivations)
                } ?: run {
                    _motivationHistoryState.value = MotivationHistoryListEmpty
                }
            }
        }
    }

    fun setIafFeedbackVisible(state: Boolean) {
        _uiState.update { it.copy(hasDeleteSuccess = state) }
    }


    fun setIafDialogVisible(state: Boolean) {
        _uiState.update { it.copy(showToast = state) }
    }

    suspend fun getIafPopupTimestamp(): Long {
        // The timestamp is stored as a string. A missing, blank or non-numeric value all read as
        // 0, which `shouldShowIaf` treats as never shown.
        val stored = configurationManager.getConfigFromStore("KEY_IAF3_SESSIONS_RECORDED_TIME_STAMP") as? String
        return if (stored.isNullOrBlank()) 0L else stored.toLongOrNull() ?: 0L
    }

    /**
     * A missing value, or one that is not an Int, counts as 0 shows.
     */
    suspend fun getIafPopupShowCount(): Int =
        configurationManager.getConfigFromStore("KEY_IAF3_POPUP_SHOW_COUNT") as? Int ?: 0

    /**
     * Writes the current time first and then the count, and hides the dialog in the UI state. With
     * `forceMaxCount` the count is set to 3, so the `showCount >= 3` check in `shouldShowIaf`
     * blocks any further dialog. Otherwise the stored count goes up by one, for example from 1 to
     * 2.
     */
    suspend fun recordIafDialogShow(forceMaxCount: Boolean) {
        val now = Calendar.getInstance().timeInMillis.toString()

       configurationManager.saveConfigToStore(now, "KEY_IAF3_SESSIONS_RECORDED_TIME_STAMP")
        val count = if (forceMaxCount) 3 else getIafPopupShowCount() + 1
       configurationManager.saveConfigToStore(count, "KEY_IAF3_POPUP_SHOW_COUNT")
        _uiState.update { it.copy(inAppFeedback = it.inAppFeedback.copy(isIafEnabled = false, showIafDialog = false)) }
    }

    /**
     * Returns true only when every gate passes: the domain is enabled, the feature flag is on, IAF
     * is enabled in the current state, and some card has a "Foodie" tag group and goal state
     * "Completed" (both compared ignoring case). The show count must also be below 3, and enough
     * time must have passed since the last show.
     */
    internal suspend fun shouldShowIaf(): Boolean {
        if (!scalableNavigationRepository.isDomainEnabled()) return false
        if (!featureFlagRepository.isEnabled(FeatureFlag.IsChallengesFoodieIaf3Enabled)) return false
        if (!uiStateFlow.value.inAppFeedback.isIafEnabled) return false

        val foodieChallengeCompleted = uiStateFlow.value.healthHistoryList.any { card ->
            card.tags?.any { tag ->
                tag.group.equals("Foodie", ignoreCase = true)
            } == true &&
                    card.goalState.equals("Completed", ignoreCase = true)
        }
        if (!foodieChallengeCompleted) return false

        val showCount = getIafPopupShowCount()
        if (showCount >= 3) return false

        val currentTime = Calendar.getInstance().timeInMillis
        val lastStoredTime = getIafPopupTimestamp()
        // Integer division truncates to whole hours. A show 23h59m ago gives 23 and blocks the
        // dialog, while 30h ago gives 30 and passes.
        val hoursDiff = (currentTime - lastStoredTime) / (1000 * 60 * 60)
        if (lastStoredTime == 0L || hoursDiff >= 24) {
            return true
        }
        return false
    }

    internal fun trackHistoryEvent(
        action: String,
        contentTypeValue: String,
        displayType: String,
        healthId: String?
    ) {
        // Only the swipe-delete action is labelled "Swipe"; every other action gets "Klicken".
        val label = if (action == "ScalableNavigation_YourDomainHistory_HealthHistoryList_SwipeDelete_Action")
            "Swipe" else "Klicken"
        val eventData = AnalyticsEventData(
            screenName = "ScalableNavigation_YourDomain_History",
            action = action,
            contentType = "example.app.pro.scalablenavigation",
            contentTypeValue = contentTypeValue,
            interaction = label,
            displayType = displayType
        )

        val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(eventData)
        analyticsManager.trackEvent(analyticsEvent)
    }

    /**
     * Empty selects the empty-state title and text, and every other page state selects the guest
     * texts. The info cards always come from the empty-state list, with text and button localized
     * and deeplink and icon passed through unchanged.
     */
    fun buildGuestEmptyModel(pageState: YourDomainPageState): YourDomainGuestEmptyModel {
        val uiState = uiStateFlow.value
        val localizedTitle = if (pageState == YourDomainPageState.Empty) {
            uiState.historyPageEmptyStateTitle
        } else {
            uiState.historyPageGuestTitle
        }
        val localizedDescription = if (pageState == YourDomainPageState.Empty) {
            uiState.historyPageEmptyStateText
        } else {
            uiState.historyPageGuestText
        }

        val localizedInfoCards = uiState.historyPageEmptyInfoCards.map { infoText ->
            InfoCardElement(
                description = infoText.text.localize(),
                buttonText = infoText.button.localize(),
                deeplink = infoText.deeplink,
                icon = infoText.icon
            )
        }
        return YourDomainGuestEmptyModel(localizedTitle, localizedDescription, localizedInfoCards.toMutableList())
    }
}

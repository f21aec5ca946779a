/*
 * Backs the set-weekly-goal screen by exposing screen state as a StateFlow and one-shot save and
 * delete outcomes as a flow read from a rendezvous channel. On construction it records a screen
 * view and copies the repository's UI config into state. Recommendations load on request and are
 * stored as a success or empty status. Saving first checks login and shows the login dialog when
 * logged out, while deleting has no such check. Repository calls run in viewModelScope, so they
 * are cancelled along with the view model.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.motivation.analytics.generateCalendarYearWeek
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepository
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepository
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveWeeklyGoalRequest
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MotivationSetWeeklyGoalViewModel @Inject internal constructor(
    private val commonRepository: MotivationCommonRepository,
    private val dashboardRepository: MotivationDashboardRepository,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {
    /**
     * Every change copies the current value, so only the named field changes and the rest of the
     * state is kept.
     */
    val uiStateFlow = MutableStateFlow(MotivationSetWeeklyGoalUIState())
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Lazy, so the repository is asked for the config once and later getUiConfig calls reuse the
     * cached value.
     */
    private val uiConfig = lazy { dashboardRepository.getWeeklyGoalUiConfig() }

    /**
     * With a rendezvous channel, send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector, so nothing is replayed when collection
     * restarts.
     */
    val saveEventChannel = Channel<MotivationWeeklyGoalSaveEvents>(Channel.RENDEZVOUS)
    val saveEvents = saveEventChannel.receiveAsFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Motivation_SetWeeklyGoal",
                "Motivation_SetWeeklyGoal",
                "de.quadetia.pro.motivation",
            )
        )
        // Calling getUiConfig here forces the lazy config at construction, so the initial state
        // already holds it.
        uiStateFlow.value = uiStateFlow.value.copy(
            uiConfig = getUiConfig()
        )
    }


    private suspend fun fetchRecommendationForWeeklyGoals() {
        // A null result becomes the empty status, while any non-null list becomes a success
        // status, even a list with no items.
        val fetchDashboardState = dashboardRepository.fetchRecommendationsForWeeklyGoal()
        if (fetchDashboardState != null) {
            uiStateFlow.value = uiState.value.copy(
                weeklyGoalStatus = MotivationWeeklyGoalStatusSuccess(
                    fetchDashboardState
                )
            )
        } else {
            uiStateFlow.value = uiState.value.copy(
                weeklyGoalStatus = MotivationWeeklyGoalStatusEmpty
            )
        }
    }

    /**
     * Sends one tracking event with a fixed screen name and content type; callers may omit
     * displayType and additionalParam.
     */
    fun trackButtonEvent(
            action : String,
            contentTypeValue : String,
            displayType: String = "Button/Link",
            additionalParam: Map<String, Any>? = null) {
        val event = AnalyticsEvents.AnalyticsTrackEvent (
            eventData = AnalyticsEventData(
                    screenName = "Motivation_SetWeeklyGoal",
                    action = action,
                    contentType = "de.quadetia.pro.motivation",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    additionalParam = additionalParam,
            )
        )

        analyticsManager.trackEvent(event)

    }

    fun requestRecommendationForWeeklyGoals() {
        viewModelScope.launch {
            fetchRecommendationForWeeklyGoals()
        }

    }

    fun getUiConfig(): MotivationWeeklyGoalUiConfig {
        return uiConfig.value
    }

    /**
     * Builds the request from the chosen recommendation, starts the save, then logs the apply
     * action with the target calories and calendar week.
     */
    fun saveWeeklyGoal(model: MotivationFoodRecommendationModel?) {
        // only logged-in users can save; otherwise the login dialog is shown
        if (commonRepository.isLoggedIn()) {
            // A null model gives target 0 and an empty id instead of failing.
            val request = MotivationSaveWeeklyGoalRequest(
                target = model?.foodCalorie ?: 0,
                foodRecommendations = model?.id ?: ""
            )
            // Progress is switched on before the coroutine starts, so it is already showing while
            // the save is pending.
            setLoading(true)
            viewModelScope.launch {
                val isSaved = dashboardRepository.saveWeeklyGoal(request)
                // Because isSaved is compared with true, both a null and a false result send the
                // failure event.
                if (isSaved == true) {
                    saveEventChannel.send(MotivationWeeklyGoalSaveSuccess)
                } else {
                    saveEventChannel.send(MotivationWeeklyGoalSaveFailure)
                }
            }

            // This tracking runs as soon as launch returns, without waiting for the save result;
            // for example, target 1500 gives "wochenZielstart | wochenkCal=1500 | pageEvent".
            val kCal = "wochenZielstart | wochenkCal=%s | pageEvent".format(request.target)
            val calendar = Calendar.getInstance()
            val yearWeekMotivation = generateCalendarYearWeek(calendar)
            trackButtonEvent(
                "MotivationSetWeeklyGoal_Apply_Action",
                getUiConfig().saveButtonTitle,
                additionalParam = mapOf(
                    "customEvents" to kCal,
                    "GoalWeek" to yearWeekMotivation,
                )
            )

        } else {
            // When logged out, nothing is saved or tracked, and closeLoginDialog clears this flag
            // again.
            uiStateFlow.value =
                uiStateFlow.value.copy(
                    showLoginDialog = true
                )
        }
    }

    fun confirmDeleteWeeklyGoal() {
        setLoading(true)

        viewModelScope.launch {
            // The delete event is tracked after the repository call returns, whatever the result;
            // a null or false result sends the failure event.
            val isDeleted = dashboardRepository.deleteWeeklyGoal()
            trackButtonEvent(
                "MotivationSetWeeklyGoal_DeleteWeeklyGoal_Action",
                "SetWeeklyGoal_Delete_Button"
            )
            if (isDeleted == true) {
                saveEventChannel.send(MotivationWeeklyGoalDeleteSuccess)
            } else {
                saveEventChannel.send(MotivationWeeklyGoalDeleteFailure)
            }
        }
    }

    fun closeLoginDialog() {
        uiStateFlow.value = uiState.value.copy(showLoginDialog = false)
    }

    fun setLoading(isLoading: Boolean) {
        uiStateFlow.value = uiState.value.copy(
            isShowProgress = isLoading
        )
    }
}

/*
 * Drives the screen for choosing a weekly calorie goal: on creation it records a screen view, puts
 * the lazily read UI config into state and loads recommendation options in the background. Screen
 * data lives in a StateFlow that each update replaces with a copy of the current value, so
 * untouched fields are kept. Save and delete results come back as one-off actions through a
 * channel, while analytics events go out through the shared trackEvent helper.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.komootmotivation.analytics.formatYearWeek
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepository
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationSetWeeklyGoalUIState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalActionState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalListState
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveWeeklyGoalRequest
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class KomootMotivationSetWeeklyGoalViewModel @Inject internal constructor(
    private val dashboardRepository: KomootMotivationDashboardRepository,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    val mutableUiState = MutableStateFlow(KomootMotivationSetWeeklyGoalUIState())
    val uiStateFlow = mutableUiState.asStateFlow()

    /**
     * Kotlin lazy reads the repository property at most once, on first access, and returns that
     * same instance from then on.
     */
    private val uiConfigLazy: Lazy<KomootMotivationWeeklyGoalUIConfig> = lazy {
        dashboardRepository.weeklyGoalUiConfig
    }

    /**
     * A default Channel suspends send until a collector receives, and receiveAsFlow gives each
     * action to a single collector, so unlike the StateFlow an action is not replayed to later
     * collectors.
     */
    private val actionChannel = Channel<WeeklyGoalActionState>()
    val actionFlow = actionChannel.receiveAsFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Motivation_SetWeeklyGoal",
                plugin = "de.quadetia.pro.komootmotivation"
            )
        )
        // Initialises the lazy UI config and stores it in the UI state
        mutableUiState.value = mutableUiState.value.copy(
            uiConfig = getUiConfig()
        )
        // The fetch runs asynchronously, so the list state stays at its default until the
        // repository call returns.
        viewModelScope.launch {
            fetchRecommendationForWeeklyGoals()
        }
    }

    private suspend fun fetchRecommendationForWeeklyGoals() {
        val result = dashboardRepository.fetchRecommendationsForWeeklyGoal()
        // A null result becomes Empty; any non-null result, even an empty one, becomes Success.
        if (result != null) {
            mutableUiState.value = (uiStateFlow.value.copy(
                weeklyGoalListState = WeeklyGoalListState.Success(
                    result
                )
            ))
        } else {
            mutableUiState.value = (uiStateFlow.value.copy(
                weeklyGoalListState = WeeklyGoalListState.Empty
            ))
        }
    }

    fun getUiConfig(): KomootMotivationWeeklyGoalUIConfig {
        return uiConfigLazy.value
    }

    /**
     * Progress is switched on before the coroutine starts; the analytics event is sent only after
     * the delete call returns, whatever its outcome.
     */
    fun handleConfirmDeleteButtonClick() {
        setLoading(true)
        viewModelScope.launch {
            val response = dashboardRepository.deleteWeeklyGoal()

            val contentTypeValue = "SetWeeklyGoal_Delete_Button"
            val eventActionValue = "MotivationSetWeeklyGoal_DeleteWeeklyGoal_Action"


            trackEvent(eventActionValue, contentTypeValue)


            val action = if (response)
                WeeklyGoalActionState.DeleteSuccess
            else WeeklyGoalActionState.DeleteFailure

            actionChannel.send(action)
        }
    }

    fun saveWeeklyGoal(selectedWeeklyGoal: KomootMotivationFoodRecommendationModel?) {

        val currentState = uiStateFlow.value.weeklyGoalListState

        // Saving only goes ahead once the list has loaded successfully; in any other state nothing
        // happens, with no loading, no request and no analytics.
        if (currentState is WeeklyGoalListState.Success) {
            // A null selection still saves, with target 0 and an id from orEmpty; a selection with
            // foodCalorie 1500 gives target 1500.
            val calorieValue: Int = selectedWeeklyGoal?.foodCalorie ?: 0

            val payload = KomootMotivationSaveWeeklyGoalRequest(
                target = calorieValue,
                foodRecommendations = selectedWeeklyGoal?.id.orEmpty()
            )

            setLoading(true)

            viewModelScope.launch {
                val response = dashboardRepository.saveWeeklyGoal(payload)
                val action = if (response)
                    WeeklyGoalActionState.SaveSuccess else WeeklyGoalActionState.SaveFailure

                actionChannel.send(action)
            }

            // This runs straight after launch returns, so the event is tracked before the save
            // finishes, even if it later fails; for target 1500 the string is "wochenZielstart |
            // wochenkCal=1500 | pageEvent".
            val customEvents = String.format("wochenZielstart | wochenkCal=%s | pageEvent", payload.target)

            trackEvent(
                "MotivationSetWeeklyGoal_Apply_Action",
                getUiConfig().saveButtonTitle,
                additionalParams = mapOf(
                    "customEvents" to customEvents,
                    "GoalWeek" to formatYearWeek(Calendar.getInstance())
                )
            )

        }
    }

    /**
     * Each event gets the same screen name and plugin id; comPacketType is passed in fourth
     * position, and displayType defaults to "Button/Link".
     */
    fun trackEvent(
        eventSrc: String,
        comPacketType: String,
        elementDetail: String = "Button/Link",
        additionalParams: Map<String, String>? = null,
    ) {
        val eventData = AnalyticsEventData(
            "Motivation_SetWeeklyGoal",
            eventSrc,
            "de.quadetia.pro.komootmotivation",
            comPacketType,
            displayType = elementDetail,
            additionalParam = additionalParams
        )

        val event = AnalyticsEvents.AnalyticsTrackEvent(eventData = eventData)
        analyticsManager.trackEvent(event)
    }

    fun setLoading(isLoading: Boolean) {
        mutableUiState.value = uiStateFlow.value.copy(
            isShowProgress = isLoading
        )
    }
}

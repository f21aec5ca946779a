/*
 * Turns an assessment outcome, passed as a URL-encoded JSON navigation argument, into result
 * screen state. The decoded level picks the initial texts and button titles from the repository's
 * UI config. Picking a level calls submitLevel, which shows a loading flag while the challenge
 * repository resolves goal data in a coroutine, then records analytics and emits a one-shot
 * navigation event. Dialog flags change through small copies of the state.
 */
package de.ey.challenge.assesment.result.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.assesment.result.model.AssessmentResultUiConfig
import de.ey.challenge.assesment.result.model.AssessmentResultUiState
import de.ey.challenge.data.repository.AssessmentRepository
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@HiltViewModel
class AssessmentResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val assessmentRepository: AssessmentRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
    private val challengeRepository: ChallengeRepository
) :
    ViewModel() {
    /**
     * Lazy, so the config is fetched once, on first read. It must be declared above
     * mutableUiState, because that initializer reads uiConfig while the object is still being
     * built.
     */
    private val assessmentResultUiConfig = lazy {
        assessmentRepository.getResultUiConfig()
    }
    val uiConfig: AssessmentResultUiConfig get() = assessmentResultUiConfig.value
    /**
     * Reads the argument, URL-decodes it as UTF-8 and then parses the JSON. A missing argument or
     * a null result falls back to the defaults, so goalId is empty and the level is LOW.
     */
    private val assessmentResultModel = savedStateHandle.get<String>("assessmentResultArg")?.let {
        Json.decodeFromString<AssessmentResultModel?>(URLDecoder.decode(it, StandardCharsets.UTF_8.toString()))
    } ?: AssessmentResultModel()

    /**
     * The initial state follows the passed level. HIGH and LOW offer the medium title as the
     * second choice. MEDIUM offers the low and the high titles.
     */
    private val mutableUiState = MutableStateFlow(
        when (assessmentResultModel.assessmentLevel) {
            AssessmentLevel.HIGH -> {
                AssessmentResultUiState(
                    AssessmentLevel.HIGH,
                    uiConfig.assessmentHighText,
                    uiConfig.continueWithHighButtonTitle,
                    uiConfig.continueWithMediumButtonTitle
                )
            }

            // Only MEDIUM passes a third title, because a lower and a higher choice both exist.
            AssessmentLevel.MEDIUM -> {
                AssessmentResultUiState(
                    AssessmentLevel.MEDIUM,
                    uiConfig.assessmentMediumText,
                    uiConfig.continueWithMediumButtonTitle,
                    uiConfig.continueWithLowButtonTitle,
                    uiConfig.continueWithHighButtonTitle
                )
            }

            AssessmentLevel.LOW -> {
                AssessmentResultUiState(
                    AssessmentLevel.LOW,
                    uiConfig.assessmentLowText,
                    uiConfig.continueWithLowButtonTitle,
                    uiConfig.continueWithMediumButtonTitle
                )
            }
        }
    )
    /**
     * Read-only view of the state. Every change copies the current value, so the other fields keep
     * what they had.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * With the default rendezvous capacity, send suspends until the screen collects. receiveAsFlow
     * hands each event to a single collector, once.
     */
    private val navigationChannel = Channel<AssessmentResultNavigationEvents>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * The screen view is tracked once per view model instance, at construction.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Challenge_EndAssessment",
                plugin = "de.quadetia.pro.challenge"
            )
        )
    }

    /**
     * buttonTitle serves only as the analytics content value. The level is the one the user
     * picked, which can differ from the passed level.
     */
    fun submitLevel(buttonTitle: String, level: AssessmentLevel) {
        // Set before launching, so loading shows while the repository call runs.
        mutableUiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            // Only goalId and the picked level are sent, and goalDbID and assessmentCount take
            // their defaults. For example, MEDIUM for goal g1 gives AssessmentResultModel("g1",
            // "", -1, MEDIUM).
            val goalData = challengeRepository.resolveAssessmentGoal(
                AssessmentResultModel(
                    goalId = assessmentResultModel.goalId,
                    assessmentLevel = level
                )
            )

            // Cleared whether or not goal data came back, so a failed lookup leaves the screen
            // usable again.
            mutableUiState.value = uiState.value.copy(isLoading = false)

            // Null goal data ends here, with no tracking and no navigation.
            if (goalData == null) return@launch

            userCommonRepository.hasAcceptedTerms()

            // Tracked only after a goal was resolved, and only this path adds the page-event tag.
            trackEvent(
                "Challenge_GoalDetailStartGoalAction",
                "Button/Link",
                buttonTitle,
                "healthgoalStart | pageEvent"
            )
            // Suspends inside viewModelScope until the screen receives the event, so nothing is
            // delivered once the scope is cancelled.
            navigationChannel.send(
                NavigateToGoalDetail(
                    goalData,
                )
            )
        }
    }

    /**
     * The step shown on the result screen: the number of questions answered in the assessment.
     */
    val assessmentProgress: Int get() = assessmentResultModel.assessmentCount

    /**
     * Only raises the dialog flag. closeDialog clears it again.
     */
    fun onCancelClicked() {
        mutableUiState.value = uiState.value.copy(isDialogShown = true)
    }

    fun closeDialog() {
        mutableUiState.value = uiState.value.copy(isDialogShown = false)
    }

    /**
     * Screen actions tracked here carry no custom event tag, unlike the goal start event.
     */
    fun trackChallengeAssessmentScreenActions(action: String, displayType: String, contentTypeValue: String) {
        trackEvent(action, displayType, contentTypeValue, null)
    }

    /**
     * Every event goes under the same screen name as the screen view and under one fixed content
     * type.
     */
    private fun trackEvent(action: String, displayType: String, contentTypeValue: String, customEvents: String?) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Challenge_EndAssessment",
                    action = action,
                    contentType = "de.quadetia.pro.challenge",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    customEvents = customEvents
                )
            )
        )
    }

}

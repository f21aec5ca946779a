/*
 * Runs a step-by-step sports assessment. The question data arrives as a URL-encoded JSON string in
 * the saved state, and its first item seeds a StateFlow. Each submitAnswer call does one of three
 * things: it leaves an item's illustration step, it records the chosen option's score and moves
 * on, or, after the last item, it averages the scores and sends a completion event. Screen state
 * goes out through uiState and one-off navigation through navigationEvents, while answers build up
 * in the state's score map keyed by item id. A screen-tracking analytics event is sent once, when
 * the view model is created.
 */
package de.ey.challenge.assesment.assessment.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.data.repository.AssessmentRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@HiltViewModel
internal class AssessmentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: AssessmentRepository,
    val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Read from the repository on first access only, then reused for later reads.
     */
    val assessmentUiConfig by lazy {
        repository.getAssessmentUiConfig()
    }
    /**
     * A missing argument, or JSON that decodes to null, falls back to a default
     * SportsAssessmentData(); malformed JSON makes decodeFromString throw while the view model is
     * being built.
     */
    private val assessmentData = savedStateHandle.get<String?>("assessmentArg")
        ?.let {
            Json.decodeFromString<SportsAssessmentData?>(
                URLDecoder.decode(
                    it,
                    StandardCharsets.UTF_8.toString(),
                ),
            )
        }
        ?: SportsAssessmentData()

    /**
     * An item opens on its illustration step when it has a non-empty image or short description;
     * with an empty list the AssessmentUIState() defaults are used unchanged.
     */
    val mutableUiState = run {
        val list = assessmentData.assessmentList
        val state = if (list.isNotEmpty()) {
            val firstItem = list.first()
            val hasIllustration = !firstItem.image.isNullOrEmpty() || firstItem.shortDescription.isNotEmpty()
            AssessmentUIState(
                currentAssessment = firstItem,
                isIllustrationState = hasIllustration,
                isCurrentAssessmentIllustrationState = hasIllustration,
                listAssessments = list,
            )
        } else {
            AssessmentUIState()
        }
        MutableStateFlow(state)
    }
    val uiState: StateFlow<AssessmentUIState> = mutableUiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches one collector only, unlike the StateFlow, which keeps its latest value.
     */
    private val navigationChannel = Channel<AssessmentNavigationEvents>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_Assessment",
                plugin = "com.example.challenge",
            ),
        )
    }

    /**
     * Integer average of all recorded scores, rounding down: 10 and 40 give 50 / 2 = 25. An empty
     * map divides by zero, and the caller's catch turns that into LOW.
     */
    private fun calculateScore(): Int {
        var sum = 0
        uiState.value.score.forEach { entry ->
            sum += entry.value
        }
        return sum / uiState.value.score.size
    }

    fun submitAnswer() {
        val currentState = uiState.value

        // An illustration step uses up one submit by only hiding the illustration, so an item that
        // has one needs two calls before its answer is recorded.
        if (currentState.isIllustrationState) {
            mutableUiState.update {
                it.copy(isIllustrationState = false)
            }
            return
        }

        currentState.currentAssessment?.let { currentAssessment ->
            val score = currentState.score
            // Keyed by the item id, so answering the same item again overwrites its score. No
            // selection, or no optionScore, counts as 0.
            score[currentAssessment.id] = currentState.selectedOption?.optionScore?.toInt() ?: 0
        }
        // Compares against the last index, so with 3 items, positions 0 and 1 advance and position
        // 2 finishes.
        if (uiState.value.currentAssessmentPosition < uiState.value.listAssessments.size - 1) {
            val nextPosition = currentState.currentAssessmentPosition + 1
            val nextAssessment = currentState.listAssessments[nextPosition]
            val hasIllustration = !nextAssessment.image.isNullOrEmpty() || nextAssessment.shortDescription.isNotEmpty()
            // The selection is cleared so the previous item's answer is not carried over to the
            // next one.
            mutableUiState.update {
                it.copy(
                    currentAssessment = nextAssessment,
                    currentAssessmentPosition = nextPosition,
                    isIllustrationState = hasIllustration,
                    isCurrentAssessmentIllustrationState = hasIllustration,
                    selectedOption = null,
                )
            }
        } else {
            // Launched in viewModelScope because send can suspend until the screen collects the
            // event.
            viewModelScope.launch {
                navigationChannel.send(
                    OnAssessmentCompleted(
                        assessmentData.id,
                        // Below the medium range is low, above it high; any failure falls back to low.
                        try {
                            val score = calculateScore()
                            val lowerBound = assessmentData.scoringScale.medium.min.toInt()
                            val upperBound = assessmentData.scoringScale.medium.max.toInt()
                            val assessmentLevel = when {
                                score < lowerBound -> {
                                    AssessmentLevel.LOW
                                }
                                // The range is inclusive: with a medium range of 20..30, scores 25
                                // and 30 are MEDIUM, 31 is HIGH and 19 is LOW.
                                score in lowerBound..upperBound -> {
                                    AssessmentLevel.MEDIUM
                                }
                                else -> {
                                    AssessmentLevel.HIGH
                                }
                            }
                            assessmentLevel
                        } catch (e: Exception) {
                            AssessmentLevel.LOW
                        },
                        assessmentData.assessmentList.size,
                    ),
                )
            }
        }
    }
}

/*
 * Drives a multi-question food preference questionnaire whose config is read from the repository
 * at construction, with the first question as the starting state. goToNextQuestion first saves the
 * current answers through storeCurrentPreference. It then either moves to the next question or, on
 * the last one, serializes every stored preference to JSON, hands it to the repository and emits a
 * navigation event. All state lives in one MutableStateFlow, which each step replaces with a copy,
 * and updateButtonEnabled runs after navigation to refresh whether the button may be pressed.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.challenge.data.repository.FoodieAssessmentRepository
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieFilterModel
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceItemModel
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@HiltViewModel
class FoodieAssessmentQuestionViewModel @Inject constructor(
    private val challengeFoodInfoRepository: FoodieAssessmentRepository,
    val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Declared lazy, but the init block reads it, so the questionnaire config is fetched as soon
     * as the view model is created.
     */
    val _assessmentQuestionPluginConfig by lazy { challengeFoodInfoRepository.getAssessmentUiConfig() }
    /**
     * Fetched only on first access.
     */
    val _assessmentCancelDialogPluginConfig by lazy { challengeFoodInfoRepository.getCancelDialogUiConfig() }

    /**
     * Default rendezvous channel: send suspends until the screen collects, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val navigationChannel = Channel<FoodieAssessmentNavigationEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    val mutableUiState: MutableStateFlow<AssessmentQuestionUIState>
    val uiState: StateFlow<AssessmentQuestionUIState>


    init {
        // With questions present, the state starts at index 0, and a one-question list shows
        // submit at once. An empty list falls back to the default state with no current question.
        val currentAssessment = if (_assessmentQuestionPluginConfig.questionnaire.isNotEmpty()) {
            AssessmentQuestionUIState(
                listAssessments = _assessmentQuestionPluginConfig.questionnaire,
                currentAssessment = _assessmentQuestionPluginConfig.questionnaire.first(),
                currentAssessmentPosition = 0,
                selectedCheckboxOptions = emptyList(),
                showSubmitButton = _assessmentQuestionPluginConfig.questionnaire.size == 1
            )
        } else {
            AssessmentQuestionUIState()
        }
        mutableUiState = MutableStateFlow(currentAssessment)
        uiState = mutableUiState.asStateFlow()
        analyticsManager.trackEvent(
            event = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_FoodieQuestionnaire",
                plugin = "de.example.pro.challenge",
            )
        )
    }

    // Store the selected options for question
    fun storeCurrentPreference() {
        // Works on a mutable copy, so the list held in the current state stays unchanged until the
        // new state is assigned.
        val selectedPreference = uiState.value.selectedPreference.toMutableList()
        val selectedPosition = uiState.value.currentAssessmentPosition
        val preferenceKey = uiState.value.currentAssessment?.userPreferenceKey ?: ""

        // Checkbox selections become filter entries tagged with the question's preference key,
        // which is the form serialized on submit.
        val filteredModel = uiState.value.selectedCheckboxOptions.map {
            FoodieFilterModel(
                id = it.checkboxOptionId,
                title = it.checkBoxOption
            )
        }
        val checkboxOptionIds = FoodiePreferenceItemModel(
            filterList = filteredModel,
            key = preferenceKey
        )
        val newPreference = SelectedFoodPreference(
            checkboxOptionIds,
            uiState.value.selectedRadioOption,
            uiState.value.selectedCheckboxOptions
        )
        // Answers are indexed by position. Revisiting position 1 with two entries stored
        // overwrites index 1, while reaching position 2 with two entries appends.
        val existingPreference = if (selectedPreference.size > selectedPosition) {
            selectedPreference[selectedPosition] = newPreference
            selectedPreference
        } else {
            selectedPreference.apply { add(newPreference) }
        }
        mutableUiState.value = uiState.value.copy(selectedPreference = existingPreference)
    }

    fun goToNextQuestion() {
        // Must run first, so that the current question's answers are in selectedPreference before
        // submitting or moving on.
        storeCurrentPreference()
        // with() binds the state right after saving, and the copy() below builds from this
        // snapshot.
        with(uiState.value) {
            if (showSubmitButton) {
                val json = Json {
                    prettyPrint = true
                }
                // Entries without a preference item are dropped from the payload.
                val data = uiState.value.selectedPreference.mapNotNull {
                    it.preference
                }
                val model = FoodiePreferenceModel(foodiePreferenceItemModel = data)
                viewModelScope.launch {
                    val userPreference = json.encodeToString(
                        FoodiePreferenceModel.serializer(),
                        model
                    )
                    // The JSON goes to cancelAssessment before the screen is told to navigate to
                    // goal listing.
                    challengeFoodInfoRepository.cancelAssessment(userPreference)
                    navigationChannel.send(NavigateToGoalListing)
                }
            } else {
                val nextPosition = currentAssessmentPosition + 1
                // Restores any answers stored earlier for the next position, so a revisited
                // question shows its previous choices; otherwise the next question starts empty.
                val selectedPreference =
                    if (uiState.value.selectedPreference.size > nextPosition) {
                        uiState.value.selectedPreference[nextPosition]
                    } else {
                        null
                    }
                // Advances only when a later question exists; for example, with three questions,
                // position 1 moves to 2.
                if (currentAssessmentPosition < uiState.value.listAssessments.size - 1) {
                    mutableUiState.value = copy(
                        currentAssessment = uiState.value.listAssessments[nextPosition],
                        currentAssessmentPosition = nextPosition,
                        selectedRadioOption = selectedPreference?.selectedRadioOption,
                        selectedCheckboxOptions = selectedPreference?.selectedCheckboxOptions
                            ?: emptyList(),
                    )
                    // A second update on the fresh state: reaching the last index, such as 2 of 3
                    // questions, turns on submit.
                    mutableUiState.value = uiState.value.copy(
                        showSubmitButton =
                        if (nextPosition != uiState.value.listAssessments.size - 1) false
                        else true
                    )
                }
            }
        }
        updateButtonEnabled()
    }

    fun updateButtonEnabled() {
        // Enabled only when a radio option is chosen and, if that option carries checkbox options,
        // at least one of them is checked. With no radio selection the button is disabled.
        val isEnabled = uiState.value.selectedRadioOption?.let { radioOption ->
            radioOption.checkBoxOptions.isEmpty() || uiState.value.selectedCheckboxOptions.isNotEmpty()
        } ?: false

        mutableUiState.value = uiState.value.copy(buttonEnabled = isEnabled)
    }

}

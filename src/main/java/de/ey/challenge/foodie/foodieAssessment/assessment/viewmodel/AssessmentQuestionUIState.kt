/*
 * Immutable snapshot of the questionnaire screen. The view model replaces it through copy() so
 * that each change is emitted as a new state value.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel

import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentCheckBoxOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentQuestionnaireUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentRadioButtonOptionUiConfig

/**
 * selectedPreference is indexed by question position. showSubmitButton marks the last question,
 * and updateButtonEnabled recomputes buttonEnabled after each navigation step.
 */
data class AssessmentQuestionUIState(
    val listAssessments: List<FoodieAssessmentQuestionnaireUiConfig> = emptyList(),
    val currentAssessment: FoodieAssessmentQuestionnaireUiConfig? = null,
    val currentAssessmentPosition: Int = 0,
    val selectedPreference: List<SelectedFoodPreference> = emptyList(),
    val selectedRadioOption:  FoodieAssessmentRadioButtonOptionUiConfig? = null,
    val selectedCheckboxOptions: List<FoodieAssessmentCheckBoxOptionUiConfig> = emptyList(),
    val showSubmitButton: Boolean = false,
    val showCancelDialog: Boolean = false,
    val buttonEnabled:Boolean = false
)

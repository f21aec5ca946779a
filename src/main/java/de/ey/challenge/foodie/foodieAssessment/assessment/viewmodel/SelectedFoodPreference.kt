/*
 * Answers saved for one question position: the serializable preference item sent on submit, plus
 * the raw radio and checkbox selections used to restore that question when it is shown again.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel

import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentCheckBoxOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentRadioButtonOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceItemModel

data class SelectedFoodPreference(
    val preference: FoodiePreferenceItemModel? = null,
    val selectedRadioOption:  FoodieAssessmentRadioButtonOptionUiConfig? = null,
    val selectedCheckboxOptions: List<FoodieAssessmentCheckBoxOptionUiConfig> = emptyList(),
)

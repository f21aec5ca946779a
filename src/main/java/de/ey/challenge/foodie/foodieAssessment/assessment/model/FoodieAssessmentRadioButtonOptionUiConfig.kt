/*
 * UI-side counterpart of the radio option response, where every property has a default, so an
 * instance can be built with no arguments.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName

data class FoodieAssessmentRadioButtonOptionUiConfig(
    @SerializedName("checkBoxOptions") val checkBoxOptions: List<FoodieAssessmentCheckBoxOptionUiConfig> = emptyList(),
    @SerializedName("radioOption") val radioOption: String = "",
    @SerializedName("isSelected") var isSelected: Boolean = false
)

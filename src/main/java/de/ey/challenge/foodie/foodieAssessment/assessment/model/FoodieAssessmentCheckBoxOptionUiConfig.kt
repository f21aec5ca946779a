/*
 * Display form of a checkbox option with the response's JSON keys; every field has a default, so
 * it can be built without arguments.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName

data class FoodieAssessmentCheckBoxOptionUiConfig(
    @SerializedName("checkBoxOption")
    val checkBoxOption: String="",
    @SerializedName("checkboxOptionId")
    val checkboxOptionId: String="",
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
)

/*
 * Holds the button titles, progress-bar text and questionnaire entries for the assessment screen,
 * which Gson maps from JSON keys of the same names.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a missing
 * key leaves an empty string or an empty list.
 */
data class FoodieAssessmentUiConfig(
    @SerializedName("nextButtonTitle")
    val nextButtonTitle: String = "",
    @SerializedName("progressBarText")
    val progressBarText: String = "",
    @SerializedName("questionnaire")
    val questionnaire: List<FoodieAssessmentQuestionnaireUiConfig> = listOf(),
    @SerializedName("submitButtonTitle")
    val submitButtonTitle: String = ""
)

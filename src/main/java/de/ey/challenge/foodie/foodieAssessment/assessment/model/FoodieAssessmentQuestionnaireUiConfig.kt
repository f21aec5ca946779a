/*
 * Display form of a question, mirroring the response's keys, defaulting to empty strings and an
 * empty option list, and carrying no isSelected flag.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName

data class FoodieAssessmentQuestionnaireUiConfig(
    @SerializedName("questionText")
    val questionText: String="",
    @SerializedName("userPreferenceKey")
    val userPreferenceKey: String="",
    @SerializedName("radioButtonOptions")
    val radioButtonOptions: List<FoodieAssessmentRadioButtonOptionUiConfig> = listOf()
)

/*
 * Top-level assessment payload holding the button titles, the progress-bar text and the list of
 * questionnaire entries.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization requires all four keys to be present in the
 * input.
 */
@Serializable
data class FoodieAssessmentResponse(
    @SerializedName("nextButtonTitle") val nextButtonTitle: String,
    @SerializedName("progressBarText") val progressBarText: String,
    @SerializedName("questionnaire") val questionnaire: List<FoodieAssessmentQuestionnaireResponse>,
    @SerializedName("submitButtonTitle") val submitButtonTitle: String
)

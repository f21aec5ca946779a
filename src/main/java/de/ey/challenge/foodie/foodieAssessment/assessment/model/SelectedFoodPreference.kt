/*
 * Holds questionnaire entries mapped by Gson from listAssessments; unlike the UI config, the list
 * has no default.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName

data class SelectedFoodPreference (
    @SerializedName("listAssessments")
    val listAssessments: List<FoodieAssessmentQuestionnaireUiConfig>
)

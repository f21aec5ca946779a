/*
 * Carries four required strings for a cancel prompt, readable by both Gson and
 * kotlinx.serialization.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FoodieAssessmentCancelDialogResponse(
    @SerializedName("cancelPopupButtonTitle")
    val cancelPopupButtonTitle: String,
    @SerializedName("cancelQuestionnaireButtonTitle")
    val cancelQuestionnaireButtonTitle: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String
)

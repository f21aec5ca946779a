/*
 * Groups the cancel dialog, initial info and assessment responses into one preference object.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentResponse
import kotlinx.serialization.Serializable

/**
 * Gson keys and kotlinx property names are identical, so either library maps the same JSON.
 */
@Serializable
internal data class FoodiePreference(
    @SerializedName("cancelDialog")
    val cancelDialog: FoodieAssessmentCancelDialogResponse,
    @SerializedName("initialInfo")
    val initialInfo: FoodieAssessmentInitialInfoResponse,
    @SerializedName("assessment")
    val assessment: FoodieAssessmentResponse,
)

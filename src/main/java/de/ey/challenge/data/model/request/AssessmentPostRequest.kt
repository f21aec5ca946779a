/*
 * Request body pairing a health goal id, empty by default, with a required AssessmentLevel,
 * serializable through both Gson and kotlinx.serialization.
 */
package de.ey.challenge.data.model.request

import com.google.gson.annotations.SerializedName
import de.ey.challenge.assesment.result.model.AssessmentLevel
import kotlinx.serialization.Serializable

@Serializable
data class AssessmentPostRequest(
    @SerializedName("healthGoalId")
    val healthGoalId: String = "",

    @SerializedName("userLevel")
    val userLevel: AssessmentLevel
)

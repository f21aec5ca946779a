/*
 * Carries an assessment outcome as a JSON navigation argument: goal identifiers, the number of
 * answered questions and the level. When the argument is absent, the defaults apply: a count of -1
 * and LOW.
 */
package de.ey.challenge.assesment.result.viewmodel

import com.google.gson.annotations.SerializedName
import de.ey.challenge.assesment.result.model.AssessmentLevel
import kotlinx.serialization.Serializable

@Serializable
data class AssessmentResultModel(
    @SerializedName("goalId") val goalId: String = "",
    @SerializedName("goalDbId") val goalDbID: String = "",
    @SerializedName("assessmentCount") val assessmentCount: Int = -1,
    @SerializedName("assessmentLevel") val assessmentLevel: AssessmentLevel = AssessmentLevel.LOW
)

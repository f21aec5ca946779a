/*
 * Gson maps the JSON key selfAssessment onto the single SelfAssessment property.
 */
package de.ey.challenge.assesment.model

import com.google.gson.annotations.SerializedName

internal data class SelfAssessmentPluginConfig(
    @SerializedName("selfAssessment")
    val selfAssessment: SelfAssessment
)

/*
 * Groups the four sections of the self-assessment setup: the question screen config, the result
 * config, the intro config and the cancel dialog texts. Gson maps each one from the JSON key named
 * in its SerializedName annotation.
 */
package de.ey.challenge.assesment.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.assesment.assessment.model.AssessmentUiConfig
import de.ey.challenge.assesment.overview.model.AssessmentOverViewUiConfig
import de.ey.challenge.assesment.result.model.AssessmentResultUiConfig

internal data class SelfAssessment(
    @SerializedName("assessment")
    val assessment: AssessmentUiConfig,
    @SerializedName("endAssessment")
    val endAssessment: AssessmentResultUiConfig,
    @SerializedName("initialInfo")
    val initialInfo: AssessmentOverViewUiConfig,
    @SerializedName("assessmentCancelPopup")
    val assessmentCancelPopup: AssessmentCancelPopup,
)

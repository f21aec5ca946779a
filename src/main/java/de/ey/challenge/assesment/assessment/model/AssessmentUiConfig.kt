package de.ey.challenge.assesment.assessment.model

import com.google.gson.annotations.SerializedName

/**
 * UI configuration for assessment
 */
data class AssessmentUiConfig(
    @SerializedName("linkButtonTitle")
    val linkButtonTitle: String = "",
    @SerializedName("nextStepButtonTitle")
    val nextStepButtonTitle: String = "",
    @SerializedName("stepProgressText")
    val stepProgressText: String = "",
    @SerializedName("cancelDialogButtonTitle")
    val cancelDialogButtonTitle: String = "",
    @SerializedName("dialogDescription")
    val dialogDescription: String = "",
    @SerializedName("dialogTitle")
    val dialogTitle: String = "",
    @SerializedName("resetDialogButtonTitle")
    val resetDialogButtonTitle: String = ""
)

/*
 * Holds the text and icon strings used for assessment results, step progress and a cancel-or-reset
 * dialog. Each property is read from the JSON key of the same name, and each one defaults to an
 * empty string.
 */
package de.ey.challenge.assesment.result.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. Gson
 * uses that constructor, so any key missing from the JSON leaves its field as an empty string
 * instead of null.
 */
data class AssessmentResultUiConfig(
    @SerializedName("assessmentAccordianTitle")
    val assessmentAccordianTitle: String = "",
    @SerializedName("assessmentEndDescription")
    val assessmentEndDescription: String = "",
    @SerializedName("assessmentEndInfoText")
    val assessmentEndInfoText: String = "",
    @SerializedName("assessmentEndTitle")
    val assessmentEndTitle: String = "",
    @SerializedName("assessmentHighText")
    val assessmentHighText: String = "",
    @SerializedName("assessmentLowText")
    val assessmentLowText: String = "",
    @SerializedName("assessmentMediumText")
    val assessmentMediumText: String = "",
    @SerializedName("continueWithHighButtonTitle")
    val continueWithHighButtonTitle: String = "",
    @SerializedName("continueWithLowButtonTitle")
    val continueWithLowButtonTitle: String = "",
    @SerializedName("continueWithMediumButtonTitle")
    val continueWithMediumButtonTitle: String = "",
    @SerializedName("infoCardIcon")
    val infoCardIcon: String = "",
    @SerializedName("stepProgressText")
    val stepProgressText: String = "",
    @SerializedName("cancelDialogButtonTitle")
    val cancelDialogButtonTitle: String = "",
    @SerializedName("dialogDescription")
    val dialogDescription: String = "",
    @SerializedName("dialogTitle")
    val dialogTitle: String = "",
    @SerializedName("resetDialogButtonTitle")
    val resetDialogButtonTitle: String = "",
)

/*
 * Holds the display state of the assessment result screen, and pins each property's Gson key with
 * SerializedName so that renaming a property keeps its JSON form.
 */
package de.ey.challenge.assesment.result.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the empty constructor gives a LOW level, blank texts, no dialog
 * and no loading. isLoading is read and written under its annotated key, not under its own name.
 */
data class AssessmentResultUiState(
    @SerializedName("assessmentLevel")
    val assessmentLevel: AssessmentLevel = AssessmentLevel.LOW,
    @SerializedName("infoCardText")
    val infoCardText: String = "",
    @SerializedName("submitStatusButtonText")
    val submitStatusButtonText: String = "",
    @SerializedName("changeStatusButtonTextOne")
    val changeStatusButtonTextOne: String = "",
    @SerializedName("changeStatusButtonTextTwo")
    val changeStatusButtonTextTwo: String = "",
    @SerializedName("isDialogShown")
    val isDialogShown: Boolean = false,
    @SerializedName("assisLoadingessment")
    val isLoading: Boolean = false,
)

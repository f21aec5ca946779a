/*
 * Holds the overview screen's texts, each read by Gson from the JSON key of the same name.
 */
package de.ey.challenge.assesment.overview.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so keys missing
 * from the JSON leave empty strings.
 */
data class AssessmentOverViewUiConfig(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("infoCardDescription")
    val infoCardDescription: String = "",
    @SerializedName("infoCardTitle")
    val infoCardTitle: String = "",
    @SerializedName("nextStepButtonTitle")
    val nextStepButtonTitle: String = "",
    @SerializedName("selectedGoalHeading")
    val selectedGoalHeading: String = "",
    @SerializedName("title")
    val title: String = ""
)

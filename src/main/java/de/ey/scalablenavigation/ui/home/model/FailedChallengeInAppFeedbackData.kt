/*
 * Holds the texts and feedback link for a failed-challenge feedback dialog.
 */
package de.ey.scalablenavigation.ui.home.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Keys equal property names, so both libraries read the same JSON; fields are nullable, so an
 * explicit null overrides the empty default.
 */
@Serializable
data class FailedChallengeInAppFeedbackData(
    @SerializedName("dialogTitle") val dialogTitle: String? = "",
    @SerializedName("dialogDescription") val dialogDescription: String? = "",
    @SerializedName("primaryButtonTitle") val primaryButtonTitle: String? = "",
    @SerializedName("secondaryButtonTitle") val secondaryButtonTitle: String? = "",
    @SerializedName("feedbackLink") val feedbackLink: String? = ""
)

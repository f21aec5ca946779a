/*
 * Carries the in-app feedback prompt settings: title, description, link and both button labels,
 * plus an enabled flag.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

import com.google.gson.annotations.SerializedName

data class InAppFeedback(

    @SerializedName(value = "description")
    val iafDialogDescription: String? = null,

    @SerializedName(value = "feedbackEnabled")
    val isIafEnabled: Boolean? = false,

    @SerializedName(value = "feedbackButtonTitle")
    val iafDialogButtonGiveFeedbackLabel: String? = null,

    @SerializedName(value = "feedbackLink")
    val iafLink: String? = null,

    @SerializedName(value = "remindFeedbackButtonTitle")
    val iafDialogButtonRememberLaterLabel: String? = null,

    @SerializedName(value = "title")
    val iafDialogTitle: String? = null,

)

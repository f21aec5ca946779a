package de.ey.scalablenavigation.ui.home.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Data class to hold in app feedback dialog form trigger
 * timestamp count and feedback completed status.
 *
 * @property triggeredTimeStamp Timestamp of the feedback form trigger
 * @property triggerCount Numeric amount of trigger counts.
 * @property feedbackCompleted Flag to know if user already completed the feedback form.
 */
data class InAppFeedbackTriggerData(
    @SerializedName("triggeredTimeStamp")
    var triggeredTimeStamp: Long = 0L,
    @SerializedName("triggerCount")
    var triggerCount: Int = 0,
    @SerializedName("feedbackCompleted")
    var feedbackCompleted: Boolean = false
)

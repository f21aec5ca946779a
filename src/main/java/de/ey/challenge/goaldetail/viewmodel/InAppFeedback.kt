/*
 * Serializable holder for a feedback prompt's texts, link and show flag; fields missing from
 * decoded input fall back to empty strings or false.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class InAppFeedback(
    val recordTrainingIafDescription: String = "",
    val recordTrainingIafGiveFeedbackButtonTitle: String = "",
    val recordTrainingIafLink: String = "",
    val recordTrainingIafRemindLaterButtonTitle: String = "",
    val recordTrainingIafTitle: String = "",
    val shouldShowIaf: Boolean = false,
)

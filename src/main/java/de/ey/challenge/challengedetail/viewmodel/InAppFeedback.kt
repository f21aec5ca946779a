/*
 * Holds display texts, a link and a show flag that kotlinx.serialization can decode; any missing
 * field falls back to an empty string or false.
 */
package de.ey.challenge.challengedetail.viewmodel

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

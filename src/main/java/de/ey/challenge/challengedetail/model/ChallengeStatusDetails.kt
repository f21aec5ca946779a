/*
 * Serializable challenge status plus an optional completion date held as text.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeStatusDetails(
    @SerialName("completionStatus")
    val challengeStatus: StatusCardStateChallengeDetail,
    val completedDate: String? = null
)

/*
 * Serializable reset response carrying a success flag that may be null.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeResetResponse(
        val success : Boolean?
)

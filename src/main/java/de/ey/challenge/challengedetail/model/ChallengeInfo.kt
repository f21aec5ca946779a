/*
 * Serializable challenge title, description and icon URL, each optional and null by default.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeInfo(
    val title: String? = null,
    val description: String? = null,
    val iconUrl : String? = null
)

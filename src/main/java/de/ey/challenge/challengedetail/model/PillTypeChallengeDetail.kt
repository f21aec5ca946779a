package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of a challenge detail header pill; an info pill opens the tracker info page.
 */
@Serializable
enum class PillTypeChallengeDetail {
    @SerialName("info") Info,
}

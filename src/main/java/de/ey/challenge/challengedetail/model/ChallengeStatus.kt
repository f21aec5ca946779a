package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of a challenge as the challenge detail endpoint sends it. The view model maps it by
 * ordinal (inactive, active, check pending, completed, failed), so the order is fixed; the serial
 * names are those of the challenge card status.
 */
@Serializable
enum class ChallengeStatus {
    @SerialName("inActive") InActive,
    @SerialName("active") Active,
    @SerialName("checkPending") CheckPending,
    @SerialName("completed") Completed,
    @SerialName("failed") Failed,
}

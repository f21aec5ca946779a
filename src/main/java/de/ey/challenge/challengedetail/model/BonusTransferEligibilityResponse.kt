/*
 * Holds the kotlinx-serialization result of whether the user may join the bonus; null when the key
 * is absent.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusTransferEligibilityResponse(
    @SerialName("participate_bonus")
    val isUserEligibleToParticipateBonus: Boolean? = null
)

/*
 * Holds the parsed answer on whether the user may take part in bonus transfers.
 */
package de.ey.commons.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first flag comes from the "participate_bonus" key, and a missing key leaves null.
 */
@Serializable
data class BonusTransferEligibilityResponse(
    @SerialName("participate_bonus") val isUserEligibleToParticipateBonus: Boolean? = null,
    val isBonusInterfaceAvailable: Boolean? = null,
)

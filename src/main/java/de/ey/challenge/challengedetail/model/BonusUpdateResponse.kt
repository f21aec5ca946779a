package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for bonus update operation.
 * Indicates whether the bonus update was successful.
 */
@Serializable
data class BonusUpdateResponse(
    @SerialName("success") val success: Boolean?
)

/*
 * Serializable record of availability, a date string and a reason.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must pass all three, even when null.
 */
@Serializable
data class ReCaptureDates(
        @SerialName("available") val available: Boolean?,
        @SerialName("date") val date: String?,
        @SerialName("reason") val reason: String?
)

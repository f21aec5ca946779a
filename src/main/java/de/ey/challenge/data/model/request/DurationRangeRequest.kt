/*
 * Serializable request body carrying one required max value, kept as a String.
 */
package de.ey.challenge.data.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DurationRangeRequest(
    val max: String
)

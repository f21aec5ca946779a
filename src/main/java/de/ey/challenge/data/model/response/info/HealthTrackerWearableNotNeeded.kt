/*
 * Holds a serializable title, description and link text, each possibly null.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class HealthTrackerWearableNotNeeded(
    val title: String?,
    val description: String?,
    val linkText: String?
)

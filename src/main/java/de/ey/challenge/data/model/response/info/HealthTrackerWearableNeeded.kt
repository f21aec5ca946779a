/*
 * Serializable health tracker wearable notice text; title, description and link text are nullable.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class HealthTrackerWearableNeeded(
    val title: String?,
    val description: String?,
    val linkText: String?
)

/*
 * Combines four required nested configuration objects into one serializable model, and decoding
 * fails when any of the four keys is missing.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class FitnessTrackerConfigResponse(
    val healthTrackerList: HealthTrackerList,
    val healthTracker: HealthTracker,
    val healthTrackerApps: HealthTrackerResponse,
    val garlerexConfiguration: GarlerexConfiguration,
)

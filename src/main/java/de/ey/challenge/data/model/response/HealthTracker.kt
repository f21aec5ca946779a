/*
 * Holds fifteen non-null string fields, which are decoded as the healthTracker entry of
 * FitnessTrackerConfigResponse; none has a default, so every key must be present and non-null.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class HealthTracker(
    val appConnectedStatus: String,
    val appleHealthInfoCardDescription: String,
    val descriptionAllConnected: String,
    val descriptionAppConnected: String,
    val descriptionDisconnected: String,
    val overviewConnectStatus: String,
    val overviewDescription: String,
    val overviewDisconnectedStatus: String,
    val overviewHeading: String,
    val overviewWearableDescription: String,
    val overviewWearableTitle: String,
    val pillTextAllConnected: String,
    val pillTextAppConnected: String,
    val pillTextDisconnected: String,
    val title: String,
)

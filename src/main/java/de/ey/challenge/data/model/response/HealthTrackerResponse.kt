/*
 * Models a serializable response listing health trackers per platform, with iOS and Android kept
 * as separate nested types that share identical fields.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

/**
 * Only disabledDataSources may be absent when decoding; iOSTrackers may hold null entries, while
 * androidTrackers may not.
 */
@Serializable
data class HealthTrackerResponse(
    val iOSTrackers: List<IOSTracker?>,
    val androidTrackers: List<AndroidTracker>,
    val disabledDataSources: List<Int> = emptyList()
) {
    // iOS specific trackers
    @Serializable
    data class IOSTracker(
        val name: String,
        val id: Int,
        val imageName: String,
        val isWithFitnessBraceletCategory: Boolean,
        val isConnected: Boolean,
    )

    // Android specific trackers
    @Serializable
    data class AndroidTracker(
        val name: String,
        val id: Int,
        val imageName: String,
        val isWithFitnessBraceletCategory: Boolean,
        val isConnected: Boolean,
    )
}

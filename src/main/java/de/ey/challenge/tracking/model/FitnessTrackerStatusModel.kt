/*
 * Nullable status of a tracking source, its IDs and device names.
 */
package de.ey.challenge.tracking.model

data class FitnessTrackerStatusModel(
    val sourceIds: List<Int>? = null,
    val sourceName: String? = null,
    val deviceId: Int? = null,
    val deviceNamesList: List<String>? = null,
)

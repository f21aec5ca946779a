package de.ey.challenge.tracking.viewmodel

/**
 * Events of the fitness tracker overview.
 */
sealed interface FitnessTrackerEvents {
    /**
     * Sent when the fitness tracker with the given [url] is connected.
     */
    data class Connected(val url: String) : FitnessTrackerEvents

    /**
     * Sent when the fitness tracker with the given [url] is disconnected.
     */
    data class Disconnected(val url: String) : FitnessTrackerEvents

    /**
     * Shows a snack bar telling that a source was connected.
     */
    object ShowSourceConnectedSnackBar : FitnessTrackerEvents

    /**
     * Shows a snack bar telling that a source was removed.
     */
    object ShowSourceRemovedSnackBar : FitnessTrackerEvents
}

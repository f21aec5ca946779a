package de.ey.challenge.configurations

/**
 * Which fitness tracker screen a challenge opens: the overview of the connected trackers or the
 * list of trackers to connect.
 */
enum class FitnessOverViewOrListing {
    FITNESS_TRACKER_OVERVIEW,
    FITNESS_TRACKER_LISTING,
}

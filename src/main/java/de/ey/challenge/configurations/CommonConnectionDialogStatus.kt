package de.ey.challenge.configurations

/**
 * Outcome of the tracker check before a challenge action: HAPPY_FLOW goes on directly, the others
 * name the connection dialog to show.
 */
enum class CommonConnectionDialogStatus {
    HAPPY_FLOW,
    NO_TRACKER_ANY_CHALLENGES,
    NO_TRACKER_BUT_KOMOOT_CHALLENGES,
    SOME_TRACKERS_BUT_KOMOOT_CHALLENGES,
    KOMOOT_TRACKER_BUT_OTHER_CHALLENGES,
}

package de.ey.challenge.infoscreen.viewmodel

/**
 * Which overview info page to show: the one of the challenge (bonus) overview or the one of the
 * goal overview.
 */
enum class OverviewInfoType {
    CHALLENGE_OVERVIEW,
    GOAL_OVERVIEW,
}

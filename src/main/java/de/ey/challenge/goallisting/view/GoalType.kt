package de.ey.challenge.goallisting.view

/**
 * Which list of the goal listing a goal card belongs to: the active goals, the inactive ones, or
 * the completed ones (history).
 */
enum class GoalType {
    Active,
    Inactive,
    History,
}

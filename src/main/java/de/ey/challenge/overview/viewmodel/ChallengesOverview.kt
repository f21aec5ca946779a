/*
 * Pairs the completed goals with whether the bonus app is activated.
 */
package de.ey.challenge.overview.viewmodel

data class ChallengesOverview(
    val completedGoals: List<CompletedGoal>,
    val isBonusAppActivated: Boolean
)

/*
 * Pairs the completed goals with whether the bonus app is activated.
 */
package de.ey.challenge.overview.view.mixedgoals

data class CompletedGoalsOverview(
    val completedGoals: List<CompletedGoal>,
    val isBonusAppActivated: Boolean,
)

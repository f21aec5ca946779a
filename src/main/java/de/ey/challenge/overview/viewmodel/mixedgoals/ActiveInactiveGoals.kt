/*
 * Pairs two nullable lists of goal card configurations, one for inactive goals and one for active
 * goals.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import de.ey.challenge.overview.config.mixedgoals.HealthGoalCardConfigurationMixedGoals

data class ActiveInactiveGoals (
    val inactiveGoals: List<HealthGoalCardConfigurationMixedGoals>?,
    val activeGoals: List<HealthGoalCardConfigurationMixedGoals>?
)

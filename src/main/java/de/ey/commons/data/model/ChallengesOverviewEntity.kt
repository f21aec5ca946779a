/*
 * Serializable overview pairing a non-null list of completed goals with a non-null bonus app
 * activation flag.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChallengesOverviewEntity(
    val completedGoals: List<CompletedGoal>,
    val isBonusAppActivated: Boolean
)

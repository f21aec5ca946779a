/*
 * Decoded overview payload holding the completed goals and a bonus-app flag, both required in the
 * input.
 */
package de.ey.challenge.data.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ChallengesOverviewEntity(
    @Required val completedGoals: List<CompletedGoal>,
    @Required val isBonusAppActivated: Boolean = true
)

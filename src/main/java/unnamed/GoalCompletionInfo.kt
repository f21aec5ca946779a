/*
 * Serializable goal limits; a missing field becomes zero, while an explicit null stays null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class GoalCompletionInfo(val minChallenges: Int? = 0, val maxDays: Int? = 0)

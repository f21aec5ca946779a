/*
 * Sealed, so a when over these three singletons needs no else.
 */
package de.ey.challenge.goaldetail.model

sealed class GoalDetailEvent {
    object Success: GoalDetailEvent()
    object Loading: GoalDetailEvent()
    object Error: GoalDetailEvent()
}

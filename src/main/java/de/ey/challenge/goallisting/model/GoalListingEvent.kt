/*
 * Three payload-free goal listing outcomes as singletons, matched exhaustively with when.
 */
package de.ey.challenge.goallisting.model

sealed class GoalListingEvent {
    object Loading: GoalListingEvent()
    object Success: GoalListingEvent()
    object Error: GoalListingEvent()
}

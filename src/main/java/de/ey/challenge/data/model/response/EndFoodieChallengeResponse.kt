/*
 * Holds the id, state and name of a goal after a foodie challenge ends.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class EndFoodieChallengeResponse(
    val goalId: String,
    val goalState: String,
    val goalName: String
)

/*
 * Request body where both fields have defaults: healthGoalId is empty and userLevel is the string
 * LOW.
 */
package de.ey.challenge.data.model.request

import kotlinx.serialization.Serializable

@Serializable
data class EndFoodieChallengePostRequest(
    val healthGoalId: String = "",
    val userLevel: String = "LOW"
)

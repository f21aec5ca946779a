/*
 * Serializable title and description for Exercises.goalBox; both default to empty strings.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class GoalBox(
    val title: String? = "",
    val description: String? = ""
)

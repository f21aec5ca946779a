/*
 * Serializable holder for a title and a description, both nullable strings.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class MentalHealthGoalRules(
    val title: String?,
    val description: String?
)

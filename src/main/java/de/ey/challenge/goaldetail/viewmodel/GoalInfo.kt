/*
 * Serializable goal text and icon URL; each field is nullable and defaults to null.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class GoalInfo(
    val title: String? = null,
    val description: String? = null,
    val iconUrl: String? = null
)

/*
 * Holds one completed challenge as serializable data, and every field, including the id, may be
 * null.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CompletedChallenges(
    val id: String?,
    val challengeStatus: String?,
    val completedDate: String?,
)

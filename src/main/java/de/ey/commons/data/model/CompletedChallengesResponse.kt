/*
 * Wraps the completed challenges in one serializable object; the list may be null as well as
 * empty.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CompletedChallengesResponse(
    val completedChallenges: List<CompletedChallenges>?,
)

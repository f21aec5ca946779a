/*
 * Holds one goal's serializable summary: identifiers, state, type, title, optional challenge
 * summaries and update timestamp.
 */
package de.ey.commons.data.model

import de.ey.commons.models.GoalState
import de.ey.commons.models.GoalType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys goalID and goalDbID map to goalId and goalDbId; only challenges and updatedTimestamp may be
 * absent when decoding, becoming null.
 */
@Serializable
data class GoalSummary(
    @SerialName("goalID") val goalId: String?,
    @SerialName("goalDbID") val goalDbId: String?,
    val goalState: GoalState?,
    val goalType: GoalType?,
    val title: String?,
    val challenges: List<ChallengeSummary>? = null,
    val updatedTimestamp: String? = null,
)

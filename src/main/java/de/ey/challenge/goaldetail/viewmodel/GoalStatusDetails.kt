/*
 * Serializable status card content; absent fields decode to PENDING status and empty strings.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable
import unnamed.StatusCardState

@Serializable
data class GoalStatusDetails(
    val status: StatusCardState = StatusCardState.PENDING,
    val title: String = "",
    val description: String = "",
    val buttonTitle: String = "",
)

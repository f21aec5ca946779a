/*
 * Pairs a StatusCardState, read from the JSON key challengeStatus, with an optional completion
 * date string.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalStatusDetails(
    @SerialName("challengeStatus")
    val status: StatusCardState,
    val completedDate: String? = null
)

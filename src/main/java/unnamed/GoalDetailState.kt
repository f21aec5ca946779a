package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a health goal as the goal detail endpoint sends it; the serial names are those of
 * [createGoalDetailStateSerializer], in the same order.
 */
@Serializable
enum class GoalDetailState {
    @SerialName("initial") Initial,
    @SerialName("active") Active,
    @SerialName("completed") Completed,
    @SerialName("failed") Failed,
    @SerialName("noRestart") NoRestart,
    @SerialName("anotherGoalActive") AnotherGoalActive,
}

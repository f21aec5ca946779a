package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of a challenge card in the goal detail; serial names as in
 * [ChallengeCardStatusStateSerializerFactory], in the same order.
 */
@Serializable
enum class ChallengeCardStatusState {
    @SerialName("inActive") InActive,
    @SerialName("active") Active,
    @SerialName("checkPending") CheckPending,
    @SerialName("completed") Completed,
    @SerialName("failed") Failed,
    @SerialName("") ExpiredCompleted,
}

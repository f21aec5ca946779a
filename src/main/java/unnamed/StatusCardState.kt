package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of the goal's status card; serial names as in [StatusCardStateSerializerFactory], in the same
 * order.
 */
@Serializable
enum class StatusCardState {
    @SerialName("pending") PENDING,
    @SerialName("success") SUCCESS,
    @SerialName("failed") FAILED,
    @SerialName("") DEFAULT,
}

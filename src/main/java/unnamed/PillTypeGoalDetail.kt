package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of a goal detail header pill; serial names as in [PillTypeGoalDetailSerializerFactory], in the
 * same order.
 */
@Serializable
enum class PillTypeGoalDetail {
    @SerialName("point") POINT,
    @SerialName("days") DAYS,
    @SerialName("level") LEVEL,
    @SerialName("gift") GIFT,
    @SerialName("") DEFAULT,
}

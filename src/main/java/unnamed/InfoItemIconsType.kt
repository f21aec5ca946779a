package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Icon of a challenge card's info item; serial names as in [InfoItemIconsTypeSerializerFactory], in the
 * same order.
 */
@Serializable
enum class InfoItemIconsType {
    @SerialName("time") TIME,
    @SerialName("calender") CALENDER,
    @SerialName("wearable") WEARABLE,
    @SerialName("clock") CLOCK,
    @SerialName("mobilePlus") MOBILE_PLUS,
    @SerialName("") DEFAULT,
}

package de.ey.challenge.common

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

/**
 * Maps the backend's challenge type values to their icons.
 */
enum class ChallengeType(@DrawableRes val iconResId: Int) {
    /**
     * Gson maps only these exact lowercase values; any other value decodes to null.
     */
    @SerializedName("sports")
    SPORTS(2131230858),
    @SerializedName("mental")
    MENTAL(2131230855),
    @SerializedName("food")
    FOOD(2131230848)
}

/*
 * Challenge categories that Gson decodes from the JSON strings sports, mental and food. Each
 * category carries a drawable resource id for its icon.
 */
package de.ey.challenge.goallisting.model

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import de.ey.challenge.R

enum class ChallengeType( @DrawableRes val iconRes: Int) {
    @SerializedName("sports")
    SPORTS(R.drawable.activity_running_light),

    @SerializedName("mental")
    MENTAL(R.drawable.psychology_light),

    @SerializedName("food")
    FOOD(R.drawable.fork_knife_light)
}

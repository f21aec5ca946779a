/*
 * Holds one challenge entry read by Gson, mixing JSON fields with drawable resource ids and a
 * bonus title set in app code.
 */
package de.ey.challenge.common

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

/**
 * Drawable ids use 0 to mean no resource, and type falls back to SPORTS. Gson matches the
 * unannotated fields on their own property names.
 */
data class Challenge(
    @SerializedName("eligibleForBonusPoints")
    val eligibleForBonusPoints: @JvmSuppressWildcards Boolean,
    @SerializedName("imageUrl")
    val imageUrl: @JvmSuppressWildcards String,
    @SerializedName("title")
    val title: @JvmSuppressWildcards String,
    @SerializedName("type")
    val type: @JvmSuppressWildcards ChallengeType = ChallengeType.SPORTS,
    val bonusPointTitle : String? = "",
    @DrawableRes val localImage: Int = 0,
    @SerializedName("isBetaVersion")
    val isBetaVersion : Boolean = false,
    @DrawableRes val bubbleIconRes : Int = 0,
    @DrawableRes val bonusIconRes: Int = 0
)

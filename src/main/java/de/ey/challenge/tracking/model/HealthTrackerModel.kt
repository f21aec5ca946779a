/*
 * One health tracker entry read from JSON, where imageName is an Int drawable resource ID rather
 * than text, as DrawableRes marks.
 */
package de.ey.challenge.tracking.model

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

data class HealthTrackerModel(
    @SerializedName("id") val id: Int,
    @SerializedName("imageName") @DrawableRes val imageName: Int,
    @SerializedName("name") val name: String,
    @SerializedName("isWithFitnessBraceletCategory") val isWithFitnessBraceletCategory: Boolean,
)

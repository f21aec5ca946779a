/*
 * Pairs an aokId from the JSON with its list of plugin names.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class AokFeature(
    @SerializedName("aokId")
    val AoKid: String,
    @SerializedName("plugins")
    val featurelist: List<String>
)

/*
 * Holds the title_key string the JSON gives for guest access.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class Guest(
    @SerializedName("title_key")
    val titleKey: String
)

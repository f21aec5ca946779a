/*
 * One legal link, read from the JSON as a title_key and url pair.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class LegalLink(
    @SerializedName("title_key")
    val titleKey: String,
    @SerializedName("url")
    val url: String
)

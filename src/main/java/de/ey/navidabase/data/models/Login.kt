/*
 * Login entry read from the JSON: a title_key with its url.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("title_key")
    val titleKey: String,
    @SerializedName("url")
    val url: String
)

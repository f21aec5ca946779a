/*
 * Register entry from the JSON: title_key, url, and an open_external Boolean flag.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class Register(
    @SerializedName("open_external")
    val openInExternalWebView: Boolean,
    @SerializedName("title_key")
    val titleKey: String,
    @SerializedName("url")
    val url: String
)

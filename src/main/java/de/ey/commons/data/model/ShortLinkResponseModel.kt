/*
 * Response pairing a short link with its deep link; missing keys become empty strings.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ShortLinkResponseModel(
    @SerializedName("shortLink") val shortLink: String = "",
    @SerializedName(value = "deepLink") val deepLink: String = ""
)

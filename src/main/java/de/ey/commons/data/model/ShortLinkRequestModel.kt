/*
 * Wraps a single short link for sending, keyed "shortLink" in JSON.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ShortLinkRequestModel(
    @SerializedName("shortLink") val shortLink: String = ""
)

package de.ey.onlineconsultation.models

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response carrying the redirect URL, which the API returns under the "message" key.
 */
@Serializable
data class DocDirectUrlResponse(
    @SerialName("message")
    @SerializedName("message") val redirectUrl: String? = null
)

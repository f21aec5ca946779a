package de.ey.onlineconsultation.models

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Response carrying the redirect URL, which the API returns under the "message" key.
 */
@Serializable
data class DocDirectUrlResponse(
    @SerializedName("message") val redirectUrl: String? = null
)

/*
 * Holds a decoded auth response whose two strings map from snake_case JSON keys.
 */
package de.ey.symptomcheck.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class SysAuthResponse(

    @SerialName("token_type")
    val tokenType: String,

    @SerialName("trust_token")
    val trustToken: String

)

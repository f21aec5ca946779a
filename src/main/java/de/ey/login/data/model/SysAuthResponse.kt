/*
 * Holds the token type and trust token decoded from a kotlinx.serialization JSON response.
 */
package de.ey.login.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SysAuthResponse(
    @SerialName("token_type") val tokenType: String,
    @SerialName("trust_token") val trustToken: String
)

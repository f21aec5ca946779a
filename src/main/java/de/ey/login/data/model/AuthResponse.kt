package de.ey.login.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OAuth 2.0 authentication response model.
 * 
 * Standard response for OAuth 2.0 token requests.
 */
@Serializable
internal data class AuthResponse(
    @SerialName("access_token")
    val accessToken: String,
    
    @SerialName("expires_in")
    val expiresIn: Int,
    
    @SerialName("refresh_token")
    val refreshToken: String,
    
    @SerialName("token_type")
    val tokenType: String
)

package de.ey.opencontract.module.authentication.model

/**
 * Authentication session
 * @property accessToken Access token
 * @property refreshToken Refresh token
 * @property expiry Expiration
 * @property tokenType Token type
 */
data class OCAuthenticationSession(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiry: Int? = null,
    val tokenType: String? = null
)

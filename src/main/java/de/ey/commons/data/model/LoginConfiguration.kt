/*
 * Holds login settings decoded from JSON: client parameters (client id, redirect URI, response
 * type, scope), the token, revocation and symptom-check token endpoints, and optional session and
 * biometry counts. Each field carries both a Gson and a kotlinx.serialization name, so either
 * library maps the same snake_case keys.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginConfiguration(

    @SerializedName("client_id")
    @SerialName("client_id")
    val clientId: String,

    @SerializedName("format")
    val format: String,

    @SerializedName("redirect_uri")
    @SerialName("redirect_uri")
    val redirectUri: String,

    @SerializedName("response_type")
    @SerialName("response_type")
    val responseType: String,

    @SerializedName("scope")
    val scope: String,

    @SerializedName("title_key")
    @SerialName("title_key")
    val titleKey: String,

    @SerializedName("url")
    val url: String,

    /**
     * Token & Logout
     */
    @SerializedName("access_token_url")
    @SerialName("access_token_url")
    val accessTokenUrl: String,

    @SerializedName("revoke_refresh_token_url")
    @SerialName("revoke_refresh_token_url")
    val revokeRefreshTokenUrl: String,

    @SerializedName("revoke_access_token_url")
    @SerialName("revoke_access_token_url")
    val revokeAccessTokenUrl: String,

    /**
     * Symptom checker
     */
    @SerializedName("symptom_check_token_url")
    @SerialName("symptom_check_token_url")
    val symptomCheckTokenUrl: String,

    /**
     * Timeout for user session.
     */
    @SerializedName("session_duration_minutes")
    @SerialName("session_duration_minutes")
    val sessionInMinutes: Int? = null,

    @SerializedName("biometry_reinitialization_count")
    @SerialName("biometry_reinitialization_count")
    val biometryReinitializationCount: Int? = null

)

/*
 * Holds the user-facing texts for the login and security screens, plus a nested maintenance block,
 * read from JSON by Gson. Each SerializedName key equals its property name.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON stay empty strings or an empty Maintenance.
 */
data class LoginPluginTextConfig(
    @SerializedName("loginUserOk")
    val loginUserOk: String = "",
    @SerializedName("loginGuestUser")
    val loginGuestUser: String = "",
    @SerializedName("reloginMessage")
    val reloginMessage: String = "",
    @SerializedName("securityScreenTitle")
    val securityScreenTitle: String = "",
    @SerializedName("securityScreenInfoText")
    val securityScreenInfoText: String = "",
    @SerializedName("securityScreenUserOk")
    val securityScreenUserOk: String = "",
    @SerializedName("securityScreenGuestUser")
    val securityScreenGuestUser: String = "",
    @SerializedName("logoutSuccessMessage")
    val logoutSuccessMessage: String = "",
    @SerializedName("appExitWarningMessage")
    val appExitWarningMessage: String = "",
    @SerializedName("readinessLink")
    val readinessLink: String = "",
    @SerializedName("maintenance")
    val maintenance: Maintenance = Maintenance()
)

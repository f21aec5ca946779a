/*
 * Holds login-view, security-screen and logout texts that Gson reads from the JSON keys named in
 * each annotation.
 */
package de.ey.login.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * leaving absent keys at their defaults.
 */
data class LoginPluginTextConfig(

    // States for the LoginPlugin view
    @SerializedName("loginUserOk")
    val loginUserOk: String = "",
    @SerializedName("loginGuestUser")
    val loginGuestUser: String = "",
    @SerializedName("reloginMessage")
    val reloginMessage: String = "",

    // States for the security screen
    @SerializedName("securityScreenTitle")
    val securityScreenTitle: String = "",
    @SerializedName("securityScreenInfoText")
    val securityScreenInfoText: String = "",
    @SerializedName("securityScreenUserOk")
    val securityScreenUserOk: String = "",
    @SerializedName("securityScreenGuestUser")
    val securityScreenGuestUser: String = "",

    // Log out success Message
    @SerializedName("logoutSuccessMessage")
    val logoutSuccessMessage: String = ""



)

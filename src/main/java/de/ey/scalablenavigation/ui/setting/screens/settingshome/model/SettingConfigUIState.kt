/*
 * Holds the settings screen setup that Gson maps from JSON: the page and button titles, login
 * dialog texts, logout deeplink and icon plugin id, an accessibility suffix, and lists of
 * FeedbackItem and SettingItem entries.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON then stay empty strings or empty lists.
 */
data class SettingConfigUIState(
    @SerializedName("settingsPageTitle")
    val settingsPageTitle: String = "",
    @SerializedName("logoutButtonTitle")
    val logoutButtonTitle: String = "",
    @SerializedName("logoutDeeplink")
    val logoutDeeplink: String = "",
    @SerializedName("pluginIdForLogoutIcon")
    val pluginIdForLogoutIcon: String = "",
    @SerializedName("listItemNavigationIcon")
    val listItemNavigationIcon: String = "",
    @SerializedName("logInDialogDescription")
    val logInDialogDescription: String = "",
    @SerializedName("logInDialogPrimaryButtonText")
    val logInDialogPrimaryButtonText: String = "",
    @SerializedName("logInDialogSecondaryButtonText")
    val logInDialogSecondaryButtonText: String = "",
    @SerializedName("loginButtonTitle")
    val loginButtonTitle: String = "",
    @SerializedName("logInDialogTitle")
    val logInDialogTitle: String = "",
    @SerializedName("feedback")
    val feedback: List<FeedbackItem> = listOf(),
    @SerializedName("settingItems")
    val settingItems: List<SettingItem> = listOf(),
    @SerializedName("openOnlyLoggedInA11ySuffix")
    val openOnlyLoggedInA11ySuffix: String = "",
)

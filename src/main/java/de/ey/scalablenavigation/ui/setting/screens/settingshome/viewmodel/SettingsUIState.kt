/*
 * Immutable settings screen state that SettingViewModel replaces through copy when dialog or login
 * fields change.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel

data class SettingsUIState(
    val targetItemPath: String = "",
    val isUserLoggedIn: Boolean = false,
    val showPromptDialog: Boolean = false,
    val showLogoutDialog: Boolean = false,
    val selectedAok: String = ""
)

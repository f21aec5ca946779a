/*
 * Navigation events SettingViewModel emits: login after logout, or the engine room.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel

sealed class SettingsNavigationEvents {
    object NavigateToLogin : SettingsNavigationEvents()
    object OpenEngineRoom : SettingsNavigationEvents()
}

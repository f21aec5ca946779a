/*
 * No-op string callback that ignores the login or logout status.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtLoginInOutButton1 : (String) -> Unit {
  override fun invoke(loginLogOutStatus: String) {}
}

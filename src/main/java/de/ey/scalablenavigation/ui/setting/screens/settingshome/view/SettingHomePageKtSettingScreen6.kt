/*
 * Title callback that accepts a login or logout tag title and ignores it.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtSettingScreen6 : (String) -> Unit {
  override fun invoke(loginLogoutTagTitle: String) {}
}

/*
 * No-argument callback object; calling it does nothing and returns Unit immediately.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtSettingScreen4 : () -> Unit {
  override fun invoke() {}
}

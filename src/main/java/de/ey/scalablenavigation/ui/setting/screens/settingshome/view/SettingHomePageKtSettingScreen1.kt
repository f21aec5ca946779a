/*
 * Single-argument string callback that ignores its input and does nothing.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtSettingScreen1 : (String) -> Unit {
  override fun invoke(it: String) {}
}

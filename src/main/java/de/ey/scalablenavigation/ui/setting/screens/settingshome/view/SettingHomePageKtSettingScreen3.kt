/*
 * Message callback whose invoke discards the given string and has no effect.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtSettingScreen3 : (String) -> Unit {
  override fun invoke(msg: String) {}
}

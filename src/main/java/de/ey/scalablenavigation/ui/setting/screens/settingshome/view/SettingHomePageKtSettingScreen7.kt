/*
 * String mapper that ignores its input and returns the same empty constant.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtSettingScreen7 : (String) -> String {
  override fun invoke(it: String): String {
    return ""
  }
}

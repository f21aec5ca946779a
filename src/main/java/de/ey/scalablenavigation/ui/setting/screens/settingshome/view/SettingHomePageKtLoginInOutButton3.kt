/*
 * No-argument callback object whose invocation does nothing and returns Unit.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtLoginInOutButton3 : () -> Unit {
  override fun invoke() {}
}

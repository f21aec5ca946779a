/*
 * Empty suspend function; calling it completes at once without suspending.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private suspend fun SettingHomePageKtLoginInOutButton2() {}

/*
 * Composable that calls settingHomePagePreviewFalseState as the content of OCTheme, taking no
 * arguments.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme

@Composable
private fun SettingHomePageKtPreviewSettingsScreen1() {
  OCTheme { settingHomePagePreviewFalseState() }
}

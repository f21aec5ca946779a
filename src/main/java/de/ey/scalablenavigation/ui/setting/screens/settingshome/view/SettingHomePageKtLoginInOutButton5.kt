/*
 * Composable that forwards all arguments to LoginInOutButton, passing them positionally as: result
 * callback, login flag, state, suspend block, then dismiss callback.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState

@Composable
private fun SettingHomePageKtLoginInOutButton5(
  state: SettingConfigUIState,
  isLoggedIn: Boolean,
  onLoggedInOutResult: (loginLogOutStatus: String) -> Unit,
  onDismiss: () -> Unit,
  loginBlock: suspend () -> Unit,
) {
  LoginInOutButton(onLoggedInOutResult, isLoggedIn, state, loginBlock, onDismiss)
}

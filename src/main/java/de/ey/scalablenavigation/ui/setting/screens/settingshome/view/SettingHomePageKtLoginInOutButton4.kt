/*
 * Click handler for the login/logout button that reports the title for the current login state. It
 * then either launches the suspend block in the given scope or dismisses.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SettingHomePageKtLoginInOutButton4(
  private val onLoggedInOutResult: (loginLogOutStatus: String) -> Unit,
  private val isLoggedIn: Boolean,
  private val state: SettingConfigUIState,
  private val scope: CoroutineScope,
  private val onDismiss: () -> Unit,
  private val loginBlock: suspend () -> Unit,
) : () -> Unit {
  override fun invoke() {
    val logInOutTagTitle =
        if (isLoggedIn) state.logoutButtonTitle
        else state.loginButtonTitle
    // The title is reported before branching, so the callback fires in both login states.
    onLoggedInOutResult.invoke(logInOutTagTitle)
    if (isLoggedIn) {
      // Launching does not make invoke wait for the block to finish.
      scope.launch { loginBlock() }
    } else {
      onDismiss.invoke()
    }
  }
}

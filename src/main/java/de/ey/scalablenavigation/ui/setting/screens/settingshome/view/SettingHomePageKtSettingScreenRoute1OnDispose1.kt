/*
 * Dispose result that unregisters the given observer from the given lifecycle, so the observer
 * stops receiving events once the effect leaves composition or restarts.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class SettingHomePageKtSettingScreenRoute1OnDispose1(
  private val lifecycle: Lifecycle,
  private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
  override fun dispose() {
    lifecycle.removeObserver(observer)
  }
}

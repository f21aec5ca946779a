/*
 * Semantics block that passes its SemanticsPropertyReceiver to SemanticsProperties_androidKt.a and
 * does nothing else.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object SettingHomePageKtSettingScreen9 : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(it: SemanticsPropertyReceiver) {
    SemanticsProperties_androidKt.a(it)
  }
}

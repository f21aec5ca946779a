/*
 * Keeps one shared composable block that takes nothing, captures nothing and only calls
 * OCPillPreviewLightGreen.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable

// Compose lambda for preview
internal object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightGreenportraitNight2Kt$1` {
  val `instance`: @Composable () -> Unit = @Composable {
    OCPillPreviewLightGreen()
  }
}

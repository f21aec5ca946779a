/*
 * Holds a single composable block with no parameters or captured state that just calls
 * OCPillPreviewLightRed.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable

// Compose lambda for preview
internal object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedlandscapeNight3Kt$1` {
  val `instance`: @Composable () -> Unit = @Composable {
    OCPillPreviewLightRed()
  }
}

/*
 * Keeps one argument-free composable block, shared by reference, whose only work is calling
 * OCPillPreviewLightRed.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable

// Compose lambda for preview
internal object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewLightRedlandscape1Kt$1` {
  val `instance`: @Composable () -> Unit = @Composable {
    OCPillPreviewLightRed()
  }
}

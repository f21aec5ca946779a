/*
 * Keeps one argument-free composable block, shared by reference, whose only work is calling
 * OCPillPreviewGrey.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable

// Compose lambda for preview
internal object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscape1Kt$1` {
  val `instance`: @Composable () -> Unit = @Composable {
    OCPillPreviewGrey()
  }
}

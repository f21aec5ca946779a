/*
 * Holds a single composable block with no parameters or captured state that just calls
 * OCPillPreviewGrey.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable

// Compose lambda for preview
internal object `ComposableSingletons$DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscapeNight3Kt$1` {
  val `instance`: @Composable () -> Unit = @Composable {
    OCPillPreviewGrey()
  }
}

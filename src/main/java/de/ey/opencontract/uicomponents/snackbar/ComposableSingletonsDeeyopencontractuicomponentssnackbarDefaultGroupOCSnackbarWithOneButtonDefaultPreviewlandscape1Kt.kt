/*
 * Holds one composable lambda, created once with this object, that renders
 * OCSnackbarWithOneButtonDefaultPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithOneButtonDefaultPreviewlandscape1Kt {
  /**
   * Exposed as a plain static field, with no getter.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = {
    OCSnackbarWithOneButtonDefaultPreview()
  }
}

/*
 * Holds one reusable composable lambda that renders OCSnackbarWithOneButtonDefaultPreview, the
 * same call as its landscape sibling.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithOneButtonDefaultPreviewlandscapeNight3Kt {
  /**
   * Static field; callers share this single instance.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = {
    OCSnackbarWithOneButtonDefaultPreview()
  }
}

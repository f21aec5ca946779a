/*
 * Holds one reusable composable lambda that renders OCSnackbarWithNoButtonDefaultPreview, the same
 * call as its landscape sibling.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithNoButtonDefaultPreviewlandscapeNight3Kt {
  /**
   * Static field; callers share this single instance.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = {
    OCSnackbarWithNoButtonDefaultPreview()
  }
}

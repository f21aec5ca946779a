/*
 * Holds one reusable composable lambda that renders OCSnackbarWithOneButtonDefaultPreview, the
 * same call as its landscape siblings.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithOneButtonDefaultPreviewportraitNight2Kt {
  /**
   * Static field; callers share this single instance.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = {
    OCSnackbarWithOneButtonDefaultPreview()
  }
}

/*
 * Exposes OCSnackbarWithIconAndOneButtonDefaultPreview through one composable lambda property.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonDefaultPreviewportraitNight2Kt
 {
val `previewLambda`:
      @Composable
      () -> Unit = @Composable {
        // Each invocation recomposes the preview; the lambda itself keeps no state.
        OCSnackbarWithIconAndOneButtonDefaultPreview()
      }
}

/*
 * Keeps one composable lambda that calls OCSnackbarWithIconAndOneButtonDefaultPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonDefaultPreviewlandscape1Kt
 {
// Callable only during composition, because its type is @Composable.
val `previewLambda`:
      @Composable
      () -> Unit = @Composable {
        OCSnackbarWithIconAndOneButtonDefaultPreview()
      }
}

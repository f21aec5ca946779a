/*
 * Holds a single stored composable lambda rendering OCSnackbarWithIconAndOneButtonDefaultPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * A Kotlin object, so the lambda is built once, on first access.
 */
internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonDefaultPreviewlandscapeNight3Kt
 {
val `previewLambda`:
      @Composable
      () -> Unit = @Composable {
        OCSnackbarWithIconAndOneButtonDefaultPreview()
      }
}

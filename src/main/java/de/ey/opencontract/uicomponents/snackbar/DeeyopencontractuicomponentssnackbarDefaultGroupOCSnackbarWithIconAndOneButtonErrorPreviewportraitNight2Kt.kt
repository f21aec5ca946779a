/*
 * Exposes OCSnackbarWithIconAndOneButtonErrorPreview as one composable lambda property.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonErrorPreviewportraitNight2Kt
 {
val `previewLambda`: @Composable () -> Unit = @Composable {
      // Takes no arguments, so every call renders the same preview.
      OCSnackbarWithIconAndOneButtonErrorPreview()
    }
}

/*
 * Stores one composable lambda that calls OCSnackbarWithIconAndOneButtonErrorPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonErrorPreviewlandscape1Kt
 {
// Usable only from composable code, since the type is @Composable.
val `previewLambda`: @Composable () -> Unit = @Composable {
      OCSnackbarWithIconAndOneButtonErrorPreview()
    }
}

/*
 * Keeps one composable lambda that calls OCSnackbarWithIconAndOneButtonSuccessPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonSuccessPreviewlandscape1Kt
 {
// Invoke only inside composition, because the lambda is @Composable.
val `previewLambda`: @Composable () -> Unit = @Composable {
      OCSnackbarWithIconAndOneButtonSuccessPreview()
    }
}

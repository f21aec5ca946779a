/*
 * Wraps OCSnackbarWithIconAndOneButtonErrorPreview in a single stored composable lambda.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * Object singleton; its lambda is created once and then reused.
 */
internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonErrorPreviewlandscapeNight3Kt
 {
val `previewLambda`: @Composable () -> Unit = @Composable {
      OCSnackbarWithIconAndOneButtonErrorPreview()
    }
}

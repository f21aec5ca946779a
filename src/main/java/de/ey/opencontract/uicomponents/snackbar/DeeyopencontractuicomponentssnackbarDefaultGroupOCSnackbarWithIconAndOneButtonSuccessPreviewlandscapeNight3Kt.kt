/*
 * Holds a single composable lambda rendering OCSnackbarWithIconAndOneButtonSuccessPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * Being an object, it initialises the lambda once, on first access.
 */
internal object DeeyopencontractuicomponentssnackbarDefaultGroupOCSnackbarWithIconAndOneButtonSuccessPreviewlandscapeNight3Kt
 {
val `previewLambda`: @Composable () -> Unit = @Composable {
      OCSnackbarWithIconAndOneButtonSuccessPreview()
    }
}

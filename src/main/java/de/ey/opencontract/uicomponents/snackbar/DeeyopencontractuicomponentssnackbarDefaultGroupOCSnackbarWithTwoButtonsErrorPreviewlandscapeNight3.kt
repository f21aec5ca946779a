/*
 * Wraps OCSnackbarWithTwoButtonsErrorPreview in a stored composable lambda that passes no
 * arguments and adds nothing.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

val twoButtonsErrorPreviewLandscapeNight: @Composable (() -> Unit) = {
    OCSnackbarWithTwoButtonsErrorPreview()
}

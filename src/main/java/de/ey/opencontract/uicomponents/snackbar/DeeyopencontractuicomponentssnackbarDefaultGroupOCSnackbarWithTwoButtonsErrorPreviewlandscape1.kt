/*
 * Holds a no-argument composable lambda that only calls OCSnackbarWithTwoButtonsErrorPreview,
 * adding no settings of its own.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

val twoButtonsErrorPreviewLandscape: @Composable (() -> Unit) = {
    OCSnackbarWithTwoButtonsErrorPreview()
}

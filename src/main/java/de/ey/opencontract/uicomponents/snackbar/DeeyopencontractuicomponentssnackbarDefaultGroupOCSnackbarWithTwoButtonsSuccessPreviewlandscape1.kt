/*
 * Holds a no-argument composable lambda that only calls OCSnackbarWithTwoButtonsSuccessPreview,
 * adding no settings of its own.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

val twoButtonsSuccessPreviewLandscape: @Composable (() -> Unit) = {
    OCSnackbarWithTwoButtonsSuccessPreview()
}

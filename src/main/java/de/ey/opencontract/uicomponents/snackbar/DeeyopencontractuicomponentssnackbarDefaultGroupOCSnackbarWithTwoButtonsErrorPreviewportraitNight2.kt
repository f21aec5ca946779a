/*
 * Stores a composable lambda whose only step is calling OCSnackbarWithTwoButtonsErrorPreview with
 * no arguments.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

val twoButtonsErrorPreviewPortraitNight: @Composable (() -> Unit) = {
    OCSnackbarWithTwoButtonsErrorPreview()
}

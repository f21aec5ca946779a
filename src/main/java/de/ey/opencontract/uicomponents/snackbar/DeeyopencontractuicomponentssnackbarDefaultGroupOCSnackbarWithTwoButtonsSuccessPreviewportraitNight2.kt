/*
 * Stores a composable lambda whose only step is calling OCSnackbarWithTwoButtonsSuccessPreview
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

val twoButtonsSuccessPreviewPortraitNight: @Composable (() -> Unit) = {
    OCSnackbarWithTwoButtonsSuccessPreview()
}

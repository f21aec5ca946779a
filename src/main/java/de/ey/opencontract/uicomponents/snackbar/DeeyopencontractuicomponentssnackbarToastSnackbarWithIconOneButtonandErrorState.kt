/*
 * Holds a composable lambda that only calls OCSnackbarWithIconAndOneButtonErrorPreview, so callers
 * can invoke it as a value.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

val toastSnackbarWithIconOneButtonErrorState: @Composable (() -> Unit) = {
    OCSnackbarWithIconAndOneButtonErrorPreview()
}

/*
 * Stores a composable lambda taking no arguments that only calls
 * OCSnackbarWithOneButtonSuccessPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `successLandscape1Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithOneButtonSuccessPreview()
    }

/*
 * Keeps OCSnackbarWithOneButtonSuccessPreview behind an internal @Composable value, callable only
 * from composable code.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `successLandscapeNight3Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithOneButtonSuccessPreview()
    }

/*
 * Wraps OCSnackbarWithOneButtonErrorPreview in a stored @Composable lambda, so composable code can
 * invoke it.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `errorPortraitNight2Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithOneButtonErrorPreview()
    }

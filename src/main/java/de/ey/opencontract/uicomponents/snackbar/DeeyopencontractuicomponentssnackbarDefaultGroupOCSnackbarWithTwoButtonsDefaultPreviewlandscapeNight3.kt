/*
 * Wraps OCSnackbarWithTwoButtonsDefaultPreview in an internal @Composable value, invokable only
 * from composable code.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `twoButtonsDefaultLandscapeNight3Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithTwoButtonsDefaultPreview()
    }

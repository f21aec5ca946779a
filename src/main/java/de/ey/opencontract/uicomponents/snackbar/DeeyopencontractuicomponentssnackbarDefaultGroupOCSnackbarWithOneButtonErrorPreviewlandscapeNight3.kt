/*
 * Holds an argument-free composable lambda whose only step is calling
 * OCSnackbarWithOneButtonErrorPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `errorLandscapeNight3Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithOneButtonErrorPreview()
    }

/*
 * Stores an argument-free composable lambda whose only action is calling
 * OCSnackbarWithTwoButtonsDefaultPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `twoButtonsDefaultLandscape1Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithTwoButtonsDefaultPreview()
    }

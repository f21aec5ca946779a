/*
 * Holds a Unit-returning composable lambda that only invokes
 * OCSnackbarWithTwoButtonsDefaultPreview when composed.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `twoButtonsDefaultPortraitNight2Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithTwoButtonsDefaultPreview()
    }

/*
 * Holds a Unit-returning composable lambda that just invokes OCSnackbarWithOneButtonSuccessPreview
 * when composed.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal val `successPortraitNight2Lambda`:
    @Composable
    () -> Unit =
    @Composable {
      OCSnackbarWithOneButtonSuccessPreview()
    }

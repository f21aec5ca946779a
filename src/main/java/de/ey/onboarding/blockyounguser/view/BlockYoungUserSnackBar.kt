/*
 * Shows the given snackbar data by delegating to the shared ShowAppExitWarningSnackBar composable.
 */
package de.ey.onboarding.blockyounguser.view

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import de.ey.commons.utils.ShowAppExitWarningSnackBar

@Composable
 fun blockYoungUserSnackBar(snackbarData: SnackbarData) {
    ShowAppExitWarningSnackBar(snackBarData = snackbarData)
}

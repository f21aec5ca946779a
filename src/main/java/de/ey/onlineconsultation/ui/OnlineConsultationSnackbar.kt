/*
 * Draws a snackbar from SnackbarData: the visuals' message is wrapped in an OCSnackbarMessage and
 * shown by OCSnackbar with the visuals' state, inside the theme's default padding.
 */
package de.ey.onlineconsultation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

@Composable
fun OnlineConsultationSnackbar(snackbarData: SnackbarData) {
    // Only QuadetiaSnackBarVisuals are drawn. Any other visuals leave the snackbar empty.
    when (snackbarData.visuals) {
        is QuadetiaSnackBarVisuals -> {
            // The explicit cast is needed because visuals is a property of the SnackbarData
            // interface, so Kotlin cannot smart-cast it after the is check.
            val snackbarVisuals = snackbarData.visuals as QuadetiaSnackBarVisuals
            val message: OCSnackbarMessage = OCSnackbarMessage(snackbarVisuals.message)
            // The same defaultPadding is used horizontally and vertically.
            OCSnackbar(
                message = message,
                state = snackbarVisuals.state,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.defaultPadding,
                        vertical = OCTheme.dimens.defaultPadding
                    )
            )
        }
    }
}

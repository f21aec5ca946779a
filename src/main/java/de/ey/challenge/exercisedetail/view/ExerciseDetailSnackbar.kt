/*
 * Draws a snackbar entry for the exercise detail screen with the shared OCSnackbar component.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.material3.SnackbarData
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

@Composable
fun ExerciseDetailSnackbar(data: SnackbarData) {
    // Only QuadetiaSnackBarVisuals are drawn; any other visuals type renders nothing, as the when
    // has no else branch.
    when (val visuals = data.visuals) {
      is QuadetiaSnackBarVisuals -> {
        // The visuals' message text is wrapped into an OCSnackbarMessage, the form OCSnackbar
        // takes.
        val message = OCSnackbarMessage(text = visuals.message)
        // The theme's default padding is applied horizontally and vertically, and the state
        // carried by the visuals is passed through unchanged.
        OCSnackbar(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.defaultPadding,
                vertical = OCTheme.dimens.defaultPadding
            ),
            state = visuals.state,
            message = message
        )
      }
    }
}

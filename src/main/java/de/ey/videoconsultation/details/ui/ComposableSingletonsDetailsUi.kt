package de.ey.videoconsultation.details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

/**
 * Draws only snackbars whose visuals are QuadetiaSnackBarVisuals, because message and state come
 * from them; any other visuals render nothing.
 */
val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    (snackbarData.visuals as? QuadetiaSnackBarVisuals)?.let { snackBars ->
        OCSnackbar(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.defaultPadding,
                vertical = OCTheme.dimens.defaultPadding
            ),
            message = OCSnackbarMessage(text = snackBars.message),
            state = snackBars.state,
        )
    }
}

package de.ey.challenge.exercisedetail.view

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

@Composable
fun Snackbar(
        snackbarHostState: SnackbarHostState,
) {

        // The state comes from ocSnackbarVerticalPosition only for QuadetiaSnackBarVisuals. Any
        // other visuals fall back to OCSnackbarState.Info.
        SnackbarHost(

                hostState = snackbarHostState,
                snackbar = { data ->
                        val customVisuals = data.visuals as? QuadetiaSnackBarVisuals
                        QuadetiaSnackbar(
                                snackbarData = data,
                                modifier = Modifier, // You can add padding and use Modifier.align to change the position of the snackbar.
                                state = customVisuals?.ocSnackbarVerticalPosition ?: OCSnackbarState.Info,
                                actionLabelColor = QuadetiaTheme.colors.Navigation.Active.first
                        )
                }
        )
}

/*
 * Provides Compose helpers: LoadDataOnce runs a load once per saved state, and the pair of
 * snackbar helpers shows a message that stays until dismissed. The coroutine extension queues
 * QuadetiaSnackBarVisuals on a SnackbarHostState, and the composable draws them as an OCSnackbar,
 * taking message and state from the visuals.
 */
package de.ey.commons.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LoadDataOnce(loadData: () -> Unit) {
    // rememberSaveable keeps the flag through recomposition and restored saved state, so loadData
    // is not repeated then.
    val hasLoadedData = rememberSaveable { mutableStateOf(false) }
    // Fetch data only once
    LaunchedEffect(Unit) {
        if (!hasLoadedData.value) {
            loadData()
            hasLoadedData.value = true
        }
    }
}

@Composable
fun ShowAppExitWarningSnackBar(snackBarData: SnackbarData) {
    val visuals = snackBarData.visuals
    // Snackbar data with any other visuals type draws nothing.
    if (visuals is QuadetiaSnackBarVisuals) {
        OCSnackbar(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.padding,
                vertical = OCTheme.dimens.padding
            ),
            message = OCSnackbarMessage(visuals.message),
            state = visuals.state
        )
    }
}

fun CoroutineScope.showAppExitWarningSnackBar(snackBarHostState: SnackbarHostState, message: String) =
    launch {
        snackBarHostState.showSnackbar(
            QuadetiaSnackBarVisuals(
                duration = SnackbarDuration.Indefinite,
                state = OCSnackbarState.Success,
                message = message
            )
        )
    }

package de.ey.challenge.tracking.view

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.SnackbarHostState
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

internal class ObserveEventsErrorLambda(
    private val snackbarHostState: SnackbarHostState,
    private val config: FitnessTrackerListUiConfig,
    private val containerColor: Color,
    private val contentColor: Color,
    private val actionColor: Color,
) {
    suspend operator fun invoke() {
        // Suspends until dismissed. With Indefinite duration the failure message never times out,
        // so the caller waits for the user. The three colours are positional and must keep this
        // order.
        snackbarHostState.showSnackbar(
            QuadetiaSnackBarVisuals(
                config.failureStatus,
                duration = SnackbarDuration.Indefinite,
                containerColor,
                contentColor,
                actionColor,
                config.snackBarOkay,
                state = OCSnackbarState.Error,
            ),
        )
    }
}

package de.ey.challenge.tracking.view

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.SnackbarHostState
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

internal class ObserveEventsSuccessLambda(
    private val snackbarHostState: SnackbarHostState,
    private val config: FitnessTrackerListUiConfig,
    private val containerColor: Color,
    private val contentColor: Color,
    private val actionColor: Color,
) {
    suspend operator fun invoke() {
        // showSnackbar suspends until the snackbar is dismissed. With Indefinite duration it never
        // times out, so the caller waits for the user's action. The three colours are positional.
        snackbarHostState.showSnackbar(
            QuadetiaSnackBarVisuals(
                config.successStatus,
                duration = SnackbarDuration.Indefinite,
                containerColor,
                contentColor,
                actionColor,
                config.snackBarOkay,
                state = OCSnackbarState.Success,
            ),
        )
    }
}

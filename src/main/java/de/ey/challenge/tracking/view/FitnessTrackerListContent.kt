/*
 * Renders the fitness tracker list by passing its UI config, overview state, snackbar host, both
 * connect handlers and the tracking callback unchanged to ListWithFitnessTrackers. The class keeps
 * these values so that Content takes no parameters.
 */
package de.ey.challenge.tracking.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState

internal class FitnessTrackerListContent(
    private val uiConfig: FitnessTrackerListUiConfig,
    private val overviewState: TrackerOverViewState,
    private val snackbarHostState: SnackbarHostState,
    private val onConnect: (Int, String) -> Unit,
    private val onConnectWithId: (Int, String) -> Unit,
    private val trackingCallback: (String, String, String, String?, String, String) -> Unit
) {
    @Composable
    fun Content() {
        // Neither handler is chosen here. ListWithFitnessTrackers receives both and makes the
        // choice itself.
        ListWithFitnessTrackers(
            uiConfig = uiConfig,
            overviewState = overviewState,
            snackbarHostState = snackbarHostState,
            onConnect = onConnect,
            onConnectWithId = onConnectWithId,
            trackingCallback = trackingCallback
        )
    }
}

/*
 * Holds every input for ListWithoutFitnessTrackers so the screen can be passed around as a value,
 * and its composable invoke forwards them all unchanged.
 */
package de.ey.challenge.tracking.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState

internal class ListWithoutFitnessTrackersLambda(
    private val config: FitnessTrackerListUiConfig,
    private val trackerState: TrackerOverViewState,
    private val onTrackerClick: (Int) -> Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val onTrackerEvent: (Int, String) -> Unit,
    private val onTrackerAction: (Int, String) -> Unit,
    private val trackEvent: (String?, String?, String?, String?, String?, String?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match the callee's parameter order, and
        // the same stored objects are passed on each recomposition.
        ListWithoutFitnessTrackers(
            config,
            trackerState,
            onTrackerClick,
            onToggle,
            snackbarHostState,
            onTrackerEvent,
            onTrackerAction,
            trackEvent,
        )
    }
}

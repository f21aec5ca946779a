/*
 * Holds two reusable composable lambdas for the tracking list screen. Each is created once as a
 * field of a singleton object, so every caller shares the same instance. The first renders a
 * SnackbarData as an OCSnackbar with a single dismiss action. The second draws trackingListScreen
 * with no-op callbacks and freshly built default state, so it needs no view model.
 */
package de.ey.challenge.tracking.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.testTag
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

internal object ComposableSingletonsTrackingListScreenKt {

    // Snackbar content: only snackbars carrying QuadetiaSnackBarVisuals are shown
    internal val lambda = composableLambdaInstance(
        key = -898302481,
        tracked = false
    ) @Composable { it: SnackbarData ->
        val actionLabel: String
        val visuals = it.visuals
        // When the visuals are of any other type, the lambda emits nothing at all.
        if (visuals is QuadetiaSnackBarVisuals) {
            val ocSnackbarMessage = OCSnackbarMessage(visuals.message)
            // A null action label becomes an empty string, so the single action is still created,
            // just with blank text.
            val actionText = it.visuals.actionLabel
            actionLabel =
                actionText ?: ""

            val action = OCAction(
                label = actionLabel,
                onClick = remember(it) { { it.dismiss() } }
            ) {
                // Tags the action button for UI tests; the snackbar body gets its own title tag
                // below.
                testTag = "TrackingListSnackBarActionButton"
            }

            // The same theme dimension pads all sides, the visual state comes straight from
            // QuadetiaSnackBarVisuals, and no image is passed.
            OCSnackbar(
                Modifier
                    .padding(
                        horizontal = OCTheme.dimens.p,
                        vertical = OCTheme.dimens.p
                    )
                    .testTag("TrackingListSnackBarTitle"),
                visualState = visuals.state,
                image = null,
                message = ocSnackbarMessage,
                actions = OCSnackbarActions.SingleAction(
                    action
                )
            )
        }
    }

    /**
     * Every callback is an empty lambda, and TrackerOverViewState and FitnessTrackerListUiConfig
     * are default instances, so search, navigation and filter edits have no effect;
     * isFilterAlreadyAvailable always answers false.
     */
    internal val lambda1 = composableLambdaInstance(
        key = -355395815,
        tracked = false
    ) @Composable { ->
        trackingListScreen(
            onSearch = { _, _ -> },
            onFragmentCallback =  { _, _ -> },
            snackBarHostState = SnackbarHostState(),
            trackingList = TrackerOverViewState(),
            trackingFilter = FitnessTrackerListUiConfig(),
            navigateToTrackingDetails = {},
            onClearSearchListener =  { _, _, _, _, _, _-> },
            isFilterAlreadyAvailable = { false },
            onModifyFilter = {}
        )
    }
}

/*
 * Draws the connect button for a tracker and checks the isTrackerConnected predicate before doing
 * anything on click. If the predicate reports the id as connected, the click only calls
 * onAlreadyConnected(true). Otherwise it dismisses the current snackbar, calls onConnect or
 * onConnectWithId with the id and name, and sends the tracking event. The label and colour draw on
 * two separate sources: the overview state's connected ids and the predicate.
 */
package de.ey.challenge.tracking.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.model.HealthTrackerModel
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState

internal class UnconnectedTrackerButton(
    private val model: HealthTrackerModel,
    private val isTrackerConnected: (Int) -> Boolean,
    private val onAlreadyConnected: (Boolean) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val trackerId: Int?,
    private val onConnect: (Int, String) -> Unit,
    private val onConnectWithId: (Int, String) -> Unit,
    private val trackingCallback: (String, String, String, String?, String, String) -> Unit,
    private val overviewState: TrackerOverViewState,
    private val uiConfig: FitnessTrackerListUiConfig
) {
    @Composable
    fun Content() {
        val id = model.id
        val name = model.name
        TextButton(
            onClick = {
                if (isTrackerConnected(id)) {
                    // This branch neither dismisses the snackbar nor sends the tracking event.
                    onAlreadyConnected(true)
                } else {
                    snackbarHostState.currentSnackbarData?.dismiss()
                    // A known tracker id selects the first handler, otherwise the second one is used
                    if (trackerId != null) {
                        onConnect(id, name)
                    } else {
                        onConnectWithId(id, name)
                    }
                    trackingCallback(
                        "Challenge_FitnessTrackerList_Connect_ButtonClick_Action",
                        "Button/Link",
                        name,
                        null,
                        "aok-extern",
                        name
                    )
                }
            },
            modifier = Modifier.testTag("TrackerListScreenConnectedTrackerTextButton")
        ) {
            // A null connectedTrackerIds list gives false here. Only this value drives the colour.
            val isConnected = overviewState.connectedTrackerIds?.any { it == id } == true
            // The branches are checked in order, so membership in the overview state wins over the
            // predicate. For example, an id missing from connectedTrackerIds while
            // isTrackerConnected(id) is true shows infoButtonTitle, and clicking it goes to
            // onAlreadyConnected.
            val buttonText = when {
                isConnected -> uiConfig.disconnect
                isTrackerConnected(id) -> uiConfig.infoButtonTitle
                else -> uiConfig.connect
            }

            TextTrackerListScreenConnectedTrackerText(
                color = selectListColor(isConnected, overviewState = overviewState),
                text = buttonText
            )
        }
    }
}

/*
 * Draws a text button for one tracker, labelled and coloured by whether the tracker's id appears
 * in the overview state's connected ids. A click first dismisses any visible snackbar. It then
 * passes the model's id and name to one of the two connect handlers, and finally reports the click
 * through trackingCallback. The trackerId constructor value only decides which handler runs and is
 * never passed on.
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

internal class ConnectedTrackerButton(
    private val model: HealthTrackerModel,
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
        // The tracking event is sent after either handler. It uses the model's name for two of its
        // fields and null for the fourth.
        TextButton(
            onClick = {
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
            },
            modifier = Modifier.testTag("TrackerListScreenConnectedTrackerTextButton")
        ) {
            // The connection check runs once for the colour and once for the label. A null
            // connectedTrackerIds list counts as not connected because of the == true comparison.
            // For example, id 5 with connected ids [5] shows uiConfig.disconnect, and with [3] or
            // null it shows uiConfig.connect.
            TextTrackerListScreenConnectedTrackerText(
                color = selectListColor(
                    (overviewState.connectedTrackerIds?.any { it == id } == true),
                    overviewState = overviewState
                ),
                text = if (overviewState.connectedTrackerIds?.any { it == id } == true) uiConfig.disconnect else uiConfig.connect
            )
        }
    }
}

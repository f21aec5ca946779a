/*
 * Shows a centred, full-screen error state for the event calendar details and reports that error
 * through a callback. Title and text come from the passed config. The callback is keyed to those
 * two values, so tracking fires when the error first appears or changes.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig

/**
 * Only errorTitle and errorText are read from eventDetailstate, so the other config fields never
 * change what this screen shows.
 */
@Composable
fun EventCalendarErrorScreen(
    eventDetailstate: EventCalenderNWScreenUIConfig,
    trackErrorAction: () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This runs once when this content enters the composition and again only when the shown
        // error changes, not on every recomposition.
        LaunchedEffect(eventDetailstate.errorTitle, eventDetailstate.errorText) {
            trackErrorAction()
        }
        // The test tag lets UI tests locate this view, and the illustration is always the
        // cloud-off drawable, whatever the error.
        OCErrorView(
            modifier = Modifier.testTag("EventDetailsErrorText"),
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                title = eventDetailstate.errorTitle,
                description = eventDetailstate.errorText,
                illustrationIcon = R.drawable.ic_cloud_off
            ),
            errorStyle = OCErrorStateConfigs.OCErrorStateStyle()
        )
    }

}

/**
 * Renders the error screen with the shared sample config and a no-op tracker, so nothing is
 * reported when it is shown.
 */
@Composable
fun PreviewYubleDetailsErrorScreen() {

    EventCalendarErrorScreen(
        eventDetailstate = EventCalendarNWPreviewParameterData.uiConfig,
        trackErrorAction = {}
    )
}

/*
 * Shows a centered, full-screen error state using the error title and text from the screen config.
 * It also reports that the error was shown through a callback passed in by the caller. The preview
 * passes a no-op callback, so previews send no tracking.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark

import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorStateStyle
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig

/**
 * Reads only errorTitle and errorText from the config. Because the effect is keyed on Unit, the
 * callback fires again each time this screen leaves and re-enters composition.
 */
@Composable
fun EventCalendarErrorScreen(
    eventDetailstate: EventCalenderAokPlusScreenUIConfig,
    trackErrorAction: () -> Unit,
    )
{
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Runs once when the error screen enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            trackErrorAction()
        }
        // The test tag lets UI tests find the error view. The illustration is a drawable from this
        // module, and the style uses OCErrorStateStyle defaults.
        OCErrorView(
            modifier = Modifier.testTag("EventDetailsErrorText"),
            errorStateConfig = OCErrorConfig(
                title = eventDetailstate.errorTitle,
                description = eventDetailstate.errorText,
                illustrationIcon = R.drawable.img_error_illustration
            ),
            errorStyle = OCErrorStateStyle(),

        )
    }
}

/**
 * Renders the error screen in both light and dark themes using the shared sample config.
 */
@PreviewLightDark
@Composable
fun PreviewYubleDetailsErrorScreen() {
    EventCalendarErrorScreen(eventDetailstate = EventCalendarAokPlusPreviewParameterData.previewUiConfig, trackErrorAction = {})
}

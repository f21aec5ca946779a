/*
 * Renders EventCalendarOverviewScreen in the Compose preview with the shared sample data and
 * do-nothing callbacks.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState

@Composable
@Preview
fun screenPreviewLambda() {
    // Arguments are positional, so their order must match the screen's parameter list. Every
    // callback is an empty lambda, including the one-argument and five-argument ones, so taps in
    // the preview do nothing.
    EventCalendarOverviewScreen(
        {},
        { _ -> },
        EventCalendarOverViewPreviewParameterData.uiConfig,
        EventsState.Success(EventCalendarOverViewPreviewParameterData.events),
        LocationState(),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _, _, _, _ -> },
        {},
        {},
    )
}

/*
 * Renders the overview screen with preview events in a success state, default location and filter
 * states, a fresh snackbar host and callbacks that do nothing.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.LocationState

// Shows the overview screen with preview data and callbacks that do nothing.
internal class PreviewEventCalenderOverViewScreenRestart {
    /**
     * Takes no parameters and builds every input inline, so new state objects and a new
     * SnackbarHostState are created on each composition.
     */
    @Composable
    operator fun invoke() {
// Arguments are positional, so each lambda's arity must match the parameter in that slot.
// Reordering the screen's parameters would silently shift these.
eventCalenderOverViewScreen(
            {},
            { _ -> },
            EventCalenderOverViewPreviewParameterData.uiConfig,
            EventsState.Success(EventCalenderOverViewPreviewParameterData.eventsData),
            LocationState(),
            FilterState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { _, _ -> },
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            SnackbarHostState(),
            { _, _, _, _ -> },
            {},
        )    }
}

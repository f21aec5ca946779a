/*
 * Packages the overview screen's state and callbacks into one object that can stand wherever a
 * composable taking PaddingValues is expected. The constructor captures the values once, and each
 * composition calls invoke, which hands all thirteen of them unchanged to
 * createEventCalendarOverViewUI. The fields are private vals, so a different state object reaches
 * the UI only through a newly built instance.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.LocationState

// Scaffold-Inhalt mit der Veranstaltungsübersicht
    internal class EventCalenderContent(
        private val config: OverViewScreenUiConfig,
        private val locationState: LocationState,
        private val onRefresh: () -> Unit,
        private val onLocationChanged: (Boolean) -> Unit,
        private val keyboardController: SoftwareKeyboardController?,
        private val onSearchChanged: (Boolean) -> Unit,
        private val onFilterToggled: (Boolean) -> Unit,
        private val onSearchSubmitted: (String, String, String, String) -> Unit,
        private val onClear: () -> Unit,
        private val onQueryChanged: (String) -> Unit,
        private val eventsState: EventsState,
        private val filterState: FilterState,
        private val onCreateEvent: () -> Unit
    ) : @Composable (PaddingValues) -> Unit {
        @Composable
        override fun invoke(p1: PaddingValues) {
            // Arguments are passed by name, so reordering the constructor parameters cannot swap
            // which callback reaches which parameter.
            createEventCalendarOverViewUI(
                config = config,
                locationState = locationState,
                onRefresh = onRefresh,
                onLocationChanged = onLocationChanged,
                keyboardController = keyboardController,
                onSearchChanged = onSearchChanged,
                onFilterToggled = onFilterToggled,
                onSearchSubmitted = onSearchSubmitted,
                onClear = onClear,
                onQueryChanged = onQueryChanged,
                eventsState = eventsState,
                filterState = filterState,
                onCreateEvent = onCreateEvent
            )
        }
    }

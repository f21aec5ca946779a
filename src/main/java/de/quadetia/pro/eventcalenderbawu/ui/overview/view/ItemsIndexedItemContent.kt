package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState

class ItemsIndexedItemContent(
    val items: List<EventModel>,
    val eventsState: EventsState,
    val config: OverViewScreenUiConfig,
    val onEventClick: (String) -> Unit,
    val trackEventActions: (String, String, String, String?) -> Unit,
    val filterState: FilterState,
    val fetchEvents: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Throws ClassCastException unless eventsState is EventsState.Success. The last index
        // comes from that state's item list, not from items; with 20 events it is 19.
        val isLast = index == (eventsState as EventsState.Success).event.events.lastIndex
        // Nur beim letzten Eintrag, wenn weitere Seiten folgen
        if (isLast && eventsState.event.nextPageAvailable) {
            // Keyed on Unit, so this runs once each time the last item enters composition.
            // Scrolling it out and back requests again.
            LaunchedEffect(Unit) {
                fetchEvents(true)
            }
        }
        // Every item is drawn, whether or not the next page was requested.
        EventsItem(item, config, onEventClick, trackEventActions)
    }
}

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
    val onEventClick: (EventModel) -> Unit,
    val onSearchSubmitted: (String, String, String, String) -> Unit,
    val filterState: FilterState,
    val onFilterChanged: (Boolean) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Throws ClassCastException unless eventsState is EventsState.Success. The last index
        // comes from that state's item list, not from items; with 20 events it is 19.
        val isLast = index == (eventsState as EventsState.Success).event.items.lastIndex
        // Nur beim letzten Eintrag, wenn weitere Seiten folgen
        if (isLast && eventsState.event.hasNextPage) {
            // Keyed on Unit, so this runs once each time the last item enters composition.
            // Scrolling it out and back shows the snackbar again.
            LaunchedEffect(Unit) {
                showFilterSnackBar(filterState, onFilterChanged)
            }
        }
        // Every item is drawn, whether or not the snackbar effect was started.
        eventItem(item, config, onEventClick, onSearchSubmitted)
    }
}

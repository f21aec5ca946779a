/*
 * One page of EventModel results plus its paging state; nextPageAvailable is true unless set
 * otherwise.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.model

data class EventsDataModel(
    val events: List<EventModel>,
    val offset: Int = 0,
    val nextPageAvailable: Boolean = true,
    val count: String = "",
)

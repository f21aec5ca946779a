/*
 * Defines what the event calendar screens can ask of their data source: suspending calls for an
 * event search, one event's details and an address lookup, plus plain getters for each screen's UI
 * configuration.
 */
package de.quadetia.pro.eventcalendarnw.data.repository

import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendarnw.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendarnw.ui.overview.model.EventCalenderNwSearchQuery
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig

import java.io.Serializable

interface EventCalendarNWRepository {

    /**
     * Each suspending fetch may return null, so callers must handle the case where nothing was
     * returned.
     */
    suspend fun getCalendarEvents(query: EventCalenderNwSearchQuery): CalendarEventsDataModel?

    suspend fun fetchEventDetailsForAokPlus(id: String): EventDetailsModel?

    suspend fun fetchAddresses(term: String): List<AddressModel>?

    fun getOverviewScreenConfig(): OverViewScreenUiConfig

    /**
     * The config getters do not suspend and never return null, so a screen can read its
     * configuration directly.
     */
    fun getDetailsScreenConfig(): EventCalenderNWScreenUIConfig

    fun getEventDetailsInfoConfig(): EventDetailsInfoUIConfig
}

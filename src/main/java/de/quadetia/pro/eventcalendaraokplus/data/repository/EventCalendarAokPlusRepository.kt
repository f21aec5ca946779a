/*
 * Declares the feature's data access. It has suspending lookups for a list of events by search
 * query, one event's details by id, and addresses by search term. It also has plain getters for
 * the screen, overview and info UI configurations.
 */
package de.quadetia.pro.eventcalendaraokplus.data.repository

import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendaraokplus.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.EventCalenderAokPlusSearchQuery
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig

import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import java.io.Serializable

interface EventCalendarAokPlusRepository {
    /**
     * Each suspending lookup returns a nullable result, so callers must handle a missing value as
     * well as a loaded one.
     */
    suspend fun getCalendarEvents(query: EventCalenderAokPlusSearchQuery): CalendarEventsDataModel?
    suspend fun fetchEventDetailsForAokPlus(eventId: String): EventDetailsModel?
    suspend fun fetchAddresses(term: String): ArrayList<AddressModel>?
    fun getScreenUiConfig(): EventCalenderAokPlusScreenUIConfig
    fun getOverViewUiConfig(): OverViewScreenUiConfig
    fun getInfoUiConfig(): EventDetailsInfoUIConfig
}

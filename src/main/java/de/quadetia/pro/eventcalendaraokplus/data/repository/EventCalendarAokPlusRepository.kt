package de.quadetia.pro.eventcalendaraokplus.data.repository

import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendaraokplus.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.EventCalenderAokPlusSearchQuery
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig

import java.io.Serializable

/**
 * The search, details and fetch calls suspend and may return null. The three UI config getters are
 * synchronous and non-null. Serializable here is java.io's, not the kotlinx annotation.
 */
interface EventCalendarAokPlusRepository {
    suspend fun searchEvents(query: EventCalenderAokPlusSearchQuery): CalendarEventsDataModel?
    suspend fun getEventDetails(eventId: String): EventDetailsModel?
    suspend fun fetchEventData(id: String): Serializable?
    fun getScreenUiConfig(): EventCalenderAokPlusScreenUIConfig
    fun getOverViewUiConfig(): OverViewScreenUiConfig
    fun getInfoUiConfig(): EventDetailsInfoUIConfig
}

package de.quadetia.pro.eventcalendarnw.data.repository

import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendarnw.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendarnw.ui.overview.model.EventCalenderNwSearchQuery
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig

import java.io.Serializable

/**
 * Documents are typed as java.io.Serializable, not the kotlinx annotation the response models use.
 */
interface EventCalendarNWRepository {

    suspend fun searchEvents(searchQuery: EventCalenderNwSearchQuery): CalendarEventsDataModel?

    suspend fun loadEventDetails(identifier: String): EventDetailsModel?

    suspend fun loadEventDocument(identifier: String): Serializable?

    fun getOverviewScreenConfig(): OverViewScreenUiConfig

    fun getDetailsScreenConfig(): EventCalenderNWScreenUIConfig

    fun getEventDetailsInfoConfig(): EventDetailsInfoUIConfig
}

package de.quadetia.pro.eventcalenderbawu.data.repository

import de.quadetia.pro.eventcalenderbawu.data.model.request.CourseBookingPostRequest
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.EventDetailModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventCalenderBawuSearchQuery
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventsDataModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig

import java.io.Serializable

    interface EventCalenderRepository {
        suspend fun getEvents(query: EventCalenderBawuSearchQuery): EventsDataModel
        suspend fun fetchEventDetails(eventId:String): EventDetailModel
        /**
         * The result is typed only as some enum, so callers must check its concrete class before
         * acting on it.
         */
        suspend fun bookCourse(request: CourseBookingPostRequest,eventId:String): Enum<*>
        /**
         * May return null, which callers must handle.
         */
        suspend fun fetchAddresses(address: String): Serializable?
        fun getOverViewScreenUiConfig(): OverViewScreenUiConfig
    /**
     * Unlike the fetch calls, the config getters do not suspend.
     */
    fun getDetailScreenUiConfig(): DetailScreenUIConfig
    fun getCourseBookingUiConfig(): CourseBookingUiConfig
}

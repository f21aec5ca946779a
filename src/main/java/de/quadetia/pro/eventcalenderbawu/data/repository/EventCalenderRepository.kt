/*
 * Declares the data contract the screens use to list events, load one event's details, book a
 * course and search addresses, plus getters for each screen's UI configuration.
 */
package de.quadetia.pro.eventcalenderbawu.data.repository

import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.quadetia.pro.eventcalenderbawu.data.model.request.CourseBookingPostRequest
import de.quadetia.pro.eventcalenderbawu.data.model.response.BookingCourseResponseCodeTypes
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.EventDetailModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventCalenderBawuSearchQuery
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventsDataModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig

    /**
     * The four suspend methods must be called from a coroutine, while the three config getters are
     * ordinary functions that do not suspend.
     */
    interface EventCalenderRepository {
        /**
         * The result is nullable, so callers must handle null in place of an events model.
         */
        suspend fun getEvents(query: EventCalenderBawuSearchQuery): EventsDataModel?
        suspend fun fetchEventDetails(eventId:String): EventDetailModel?
        suspend fun bookCourse(request: CourseBookingPostRequest,eventId:String): BookingCourseResponseCodeTypes
        suspend fun fetchAddresses(term: String): List<AddressModel>?
        fun getOverViewScreenUiConfig(): OverViewScreenUiConfig
    fun getDetailScreenUiConfig(): DetailScreenUIConfig
    fun getCourseBookingUiConfig(): CourseBookingUiConfig
}

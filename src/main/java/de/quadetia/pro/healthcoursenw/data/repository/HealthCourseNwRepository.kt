/*
 * Declares the data contract for the health course feature. It offers plain getters for the UI
 * configuration of the overview, details and info screens, and suspending calls for address
 * search, course search by query and loading one course's details by id. Each suspending call
 * returns a nullable result, so callers must handle null.
 */
package de.quadetia.pro.healthcoursenw.data.repository

import de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig
import de.quadetia.pro.healthcoursenw.ui.info.model.CourseDetailsInfoUIConfig
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.healthcoursenw.ui.overview.model.HealthCourseNwSearchQuery
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import java.io.Serializable

interface HealthCourseNwRepository {

    fun getOverViewScreenUiConfig(): OverViewScreenUiConfig
    fun getHealthCourseNwScreenUiConfig(): HealthCourseNwScreenUIConfig
    fun getCourseDetailsInfoUiConfig(): CourseDetailsInfoUIConfig
    suspend fun fetchAddresses(searchText: String): ArrayList<AddressModel>?
    suspend fun getHealthCourse(query: HealthCourseNwSearchQuery): CalendarEventsDataModel?
    suspend fun fetchCourseDetailsForNW(id: String): CourseDetailsModel?

}

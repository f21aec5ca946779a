package de.ey.healthcoursesyuble.data.repository

import de.ey.healthcoursesyuble.ui.details.model.CourseDetailsModel
import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig
import de.ey.healthcoursesyuble.ui.infoscreen.view.InfoType
import de.ey.healthcoursesyuble.ui.infoscreen.view.model.DetailsInfoUiConfig
import de.ey.healthcoursesyuble.ui.overview.model.CourseDataModel
import de.ey.healthcoursesyuble.ui.overview.model.HealthCoursesYubleSearchQuery
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig

import de.ey.commons.ui.modal.locationsearch.model.AddressModel

/**
 * Repository interface for accessing Yuble Health Course data.
 *
 * This interface defines methods for retrieving course information,
 * as well as configurations for various screens within the application.
 */
interface YubleRepository {

    /**
     * Fetches the addresses (zip and city) that match the given search term.
     *
     * @param term The text to look up.
     * @return The matching addresses, or `null`.
     */
    suspend fun fetchAddresses(term: String): List<AddressModel>?

    /**
     * Retrieves the UI configuration for the overview screen.
     *
     * @return An instance of [OverViewScreenUiConfig].
     */
    fun getOverViewScreenConfig(): OverViewScreenUiConfig

    /**
     * Retrieves the UI configuration for the detail screen of a course.
     *
     * @return An instance of [DetailScreenUIConfig].
     */
    fun getDetailScreenConfig(): DetailScreenUIConfig

    /**
     * Retrieves the details of a specific course by its code.
     *
     * @param courseId The identifier of the course.
     * @return A [CourseDetailsModel] containing details about the course, or null.
     */
    suspend fun fetchCourseDetails(courseId: String): CourseDetailsModel?

    /**
     * Retrieves the UI configuration for the information screen.
     *
     * @param infoType The type of information screen being accessed.
     * @return A [DetailsInfoUiConfig] for the info screen.
     */
    fun getInfoScreenConfig(infoType: InfoType): DetailsInfoUiConfig

    /**
     * Searches for courses based on the given query.
     *
     * @param query A [HealthCoursesYubleSearchQuery] describing the search.
     * @return A [CourseDataModel] containing the search results, or `null`.
     */
    suspend fun getCourses(query: HealthCoursesYubleSearchQuery): CourseDataModel?
}

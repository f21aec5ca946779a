package de.ey.healthcoursesyuble.ui.overview.model

/**
 * Data class representing the course data model.
 *
 * @param numberOfCourses The total number of courses available. Default value is 0.
 * @param courseList List of course for a given page
 * @param nextPage The page number of the next set of results.
 * @param pageSize The maximum size of each page.
 * @param currentPage The current page number.
 * @param totalPages The total number of pages.
 */
data class CourseDataModel(
    val numberOfCourses: Int = 0,
    val courseList: List<CourseModel>,
    val nextPage: Int,
    val pageSize: Int,
    val currentPage: Int,
    val totalPages: Int
)

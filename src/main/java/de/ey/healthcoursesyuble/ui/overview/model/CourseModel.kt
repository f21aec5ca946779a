package de.ey.healthcoursesyuble.ui.overview.model

/**
 * Represents a course with its details.
 *
 * @property id The id of the course.
 * @property name The name of the course.
 * @property rating The rating of the course.
 * @property institution The institution that is responsible for the course.
 * @property address The address of the course location.
 * @property imageUrl The image url of the course.
 * @property courseLocationType The location type of the course.
 * @property addressLine1 The first address line of the course location.
 * @property addressLine2 The second address line of the course location.
 * @property noOfRatings Number of people who rated this course.
 */
data class CourseModel(
    val id: String = "",
    val name: String = "",
    val rating: Float = 0f,
    val institution: String = "",
    val address: String = "",
    val imageUrl: String = "",
    val courseLocationType: String = "",
    val addressLine1: String = "",
    val addressLine2: String = "",
    val noOfRatings: Int = 0
)

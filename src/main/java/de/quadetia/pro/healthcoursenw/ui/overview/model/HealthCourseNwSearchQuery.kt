/*
 * Search parameters, with the offset starting at zero and distance, city and postal code empty by
 * default.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.model

data class HealthCourseNwSearchQuery(
    val offset: Int = 0,
    val distance: String = "",
    val city: String = "",
    val postalCode: String = "",
)

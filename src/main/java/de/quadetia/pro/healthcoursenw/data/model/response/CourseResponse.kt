/*
 * A page of calendar courses, with count, limit and offset kept as strings.
 */
package de.quadetia.pro.healthcoursenw.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CourseResponse(
    val count: String?,
    val events: List<CalendarCourse>?,
    val limit: String?,
    val offset: String?
)

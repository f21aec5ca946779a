/*
 * Holds start and end dates and times as four strings, with value equality.
 */
package de.quadetia.pro.healthcoursenw.common

data class CourseTimes(
    val startDate: String,
    val startTime: String,
    val endDate: String,
    val endTime: String
)

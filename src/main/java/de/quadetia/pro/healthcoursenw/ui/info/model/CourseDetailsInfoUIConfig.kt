/*
 * Carries the booking heading and body text; both default to empty.
 */
package de.quadetia.pro.healthcoursenw.ui.info.model

data class CourseDetailsInfoUIConfig(
    val bookingTitle: String = "",
    val bookingText: String = "",
)

/*
 * Holds one start and end date and time as raw strings, with no parsing.
 */
package de.quadetia.pro.healthcoursenw.ui.details.model

data class DateModel(
    val endDate: String,
    val endTime: String,
    val startDate: String,
    val startTime: String
)

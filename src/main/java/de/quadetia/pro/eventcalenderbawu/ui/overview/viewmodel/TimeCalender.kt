/*
 * Pairs a Calendar with its time of day as text.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel

import java.util.Calendar

/**
 * By default timeString is zero-padded 24-hour time, so 9:05 becomes "09:05".
 */
data class TimeCalender(
    val calendar: Calendar,
    val timeString: String = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
)

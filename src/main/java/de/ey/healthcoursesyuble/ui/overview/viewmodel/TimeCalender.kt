/*
 * Pairs a Calendar with its 24-hour time text, e.g. 9:05 gives "09:05".
 */
package de.ey.healthcoursesyuble.ui.overview.viewmodel

import java.util.Calendar

data class TimeCalender(
    val calendar: Calendar,
    val timeString: String = "%02d:%02d".format(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
)

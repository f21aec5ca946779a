@file:JvmName("MotivationAnalyticsKt")

package de.quadetia.pro.motivation.analytics

import java.util.Calendar

fun generateCalendarYearWeek(calendar: Calendar): String {

    // Extract the calendar year and week only
    val year = calendar.get(Calendar.YEAR)
    // Week numbering follows the calendar's locale rules; late-December days can report week 1.
    val week = calendar.get(Calendar.WEEK_OF_YEAR)

    // Format the year and week as a string, e.g., "2025 + 14"
    return "$year + $week"
}

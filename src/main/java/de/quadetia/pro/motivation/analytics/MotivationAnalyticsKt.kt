@file:JvmName("MotivationAnalyticsKt")

package de.quadetia.pro.motivation.analytics

import java.util.Calendar

fun generateCalendarYearWeek(calendar: Calendar): String {

    // The week and the year it belongs to, so a late-December day in week 1 counts to the next year
    val year = calendar.weekYear
    val week = calendar.get(Calendar.WEEK_OF_YEAR)

    // Format the year and week as a string, e.g., "2025 + 14"
    return "$year + $week"
}

@file:JvmName("KomootMotivationAnalyticsKt")

package de.quadetia.pro.komootmotivation.analytics

import java.util.Calendar

/**
 * Format year week code for tracking.
 */
internal fun formatYearWeek(weekDate: Calendar): String {
    // Week number is not zero-padded, and YEAR is the calendar year, not the week-based year.
    return "${weekDate[Calendar.YEAR]} + ${weekDate[Calendar.WEEK_OF_YEAR]}"
}

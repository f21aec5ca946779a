@file:JvmName("KomootMotivationAnalyticsKt")

package de.quadetia.pro.komootmotivation.analytics

import java.util.Calendar

/**
 * Format year week code for tracking.
 */
internal fun formatYearWeek(weekDate: Calendar): String {
    // Week number is not zero-padded; the year is the one the week belongs to.
    return "${weekDate.weekYear} + ${weekDate[Calendar.WEEK_OF_YEAR]}"
}

/*
 * Formats a Double. Whole values print with no decimals (2.0 gives "2"), others with one
 * German-comma decimal (3.14 gives "3,1").
 */
@file:JvmName("KomootMotivationDetailViewModelKt")

package de.quadetia.pro.komootmotivation.ui.details.viewmodel

import java.util.Locale

fun Double.formatDecimal(): String {
    return if (this % 1.0 == 0.0) {
        toInt().toString()
    } else {
        String.format(Locale.GERMAN, "%.1f", this)
    }
}

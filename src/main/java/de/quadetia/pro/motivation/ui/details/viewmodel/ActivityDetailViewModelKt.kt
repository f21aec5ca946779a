/*
 * Formats whole amounts without decimals, others with one German-comma decimal, e.g. 2.5 → "2,5".
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

import java.util.Locale

fun Double.formatAmount(): String {
    return if (this % 1 == 0.0) {
        this.toInt().toString()
    } else {
        // Force German decimal comma
        String.format(Locale.GERMAN, "%.1f", this)
    }
}

/*
 * Lazily built log text stating that no daily data exists between the two captured dates.
 */
package com.garlerex.connector.module_hconnect

import java.util.Date

internal class NoDailyDataMessage(
    private val startDate: Date,
    private val endDate: Date
) : (() -> Any?) {
    override fun invoke(): Any? {
        return "There are no daily from $startDate to $endDate"
    }
}

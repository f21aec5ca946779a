/*
 * Formats the backfillEpoch start message with both dates through Date.toString, which renders
 * them in the JVM's default time zone.
 */
package de.ey.opencontract.module.garlerex.core

import java.util.Date

private class BackFillEpochStartLog(private val startDate: Date, private val endDate: Date) :
    () -> String {
    override fun invoke(): String {
        return "Starting backfillEpoch with startDate: $startDate, endDate: $endDate"
    }
}

/*
 * Formats the log text for an exception caught during backfillDaily, appending its message, or
 * "null" when it has none.
 */
package de.ey.opencontract.module.garlerex.core

private class BackFillDailyExceptionLog(private val exception: Exception) : () -> String {
    override fun invoke(): String {
        return "Exception occurred during Health Connect backfillDaily: " +
                exception.message
    }
}

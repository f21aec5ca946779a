/*
 * Joins reason and detail with one space after the prefix, so "Timeout" and "retry" give
 * "...failure: Timeout retry".
 */
package de.ey.opencontract.module.garlerex.core

private class BackFillDailyFailureLog(private val reason: String, private val detail: String) :
    () -> String {
    override fun invoke(): String {
        return "Health Connect backfillDaily failure: $reason $detail"
    }
}

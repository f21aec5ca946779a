/*
 * Joins reason and detail with one space after the prefix, so an empty detail leaves a trailing
 * space in the line.
 */
package de.ey.opencontract.module.garlerex.core

private class BackFillEpochFailureLog(private val reason: String, private val detail: String) :
    () -> String {
    override fun invoke(): String {
        return "Health Connect backfillEpoch failure: $reason $detail"
    }
}

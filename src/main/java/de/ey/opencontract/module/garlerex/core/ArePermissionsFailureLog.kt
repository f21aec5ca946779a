/*
 * Formats the arePermissionsAcquired failure log line by appending the given reason unchanged
 * after a fixed prefix.
 */
package de.ey.opencontract.module.garlerex.core

private class ArePermissionsFailureLog(private val reason: String) : () -> String {
    override fun invoke(): String {
        return "Health Connect arePermissionsAcquired failure: $reason"
    }
}

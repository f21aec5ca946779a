/*
 * Formats the log text for an exception caught during getAcquiredPermissions, appending its
 * message, or "null" when the message is null.
 */
package de.ey.opencontract.module.garlerex.core

private class AcquiredPermissionsExceptionLog(private val exception: Exception) : () -> String {
    override fun invoke(): String {
        return "Exception occurred during Health Connect getAcquiredPermissions: " +
                exception.message
    }
}

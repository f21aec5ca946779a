package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating that an exception occurred while checking if Health Connect is active.
 *
 * @property exception The exception that occurred.
 */
internal class IsActiveExceptionLog(private val exception: Exception) : () -> String? {
    /**
     * Never returns null despite the String? type; a missing exception message prints as "null".
     */
    override fun invoke() = "Exception occurred while checking if Health Connect is active: " +
            "${exception.message}"
}

package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating that an exception occurred while checking Health Connect availability.
 *
 * @param exception The exception that occurred.
 */
internal class IsAvailableExceptionLog(private val exception: Exception) : () -> String? {
    /**
     * A null exception message is printed as "null"; the result is never null.
     */
    override fun invoke() = "Exception occurred while checking Health Connect availability: " +
    "${exception.message}"
}

package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating that an exception occurred during the Health Connect stop process.
 *
 * @property exception The exception that occurred.
 */
internal class StopExceptionLog(private val exception: Exception) : () -> String? {
    /**
     * A null exception message is printed as "null"; the result is never null.
     */
    override fun invoke() = "Exception occurred during Health Connect stop: ${exception.message}"
}

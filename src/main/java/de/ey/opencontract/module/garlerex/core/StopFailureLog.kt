package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating the failure of the Health Connect stop process.
 *
 * @property reason The reason for the failure.
 */
internal class StopFailureLog(private val reason: String?) : () -> String? {
    /**
     * A null reason prints as "null" rather than being omitted.
     */
    override fun invoke() = "Health Connect stop failed: $reason"
}

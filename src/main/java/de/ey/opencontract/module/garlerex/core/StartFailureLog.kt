package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating the failure of the Health Connect start process.
 *
 * @property reason The reason for the failure.
 */
internal class StartFailureLog(private val reason: String?) : () -> String? {
    /**
     * A null reason prints as "null"; StartResultHandler always passes a non-null one.
     */
    override fun invoke() = "Health Connect start failed: $reason"
}

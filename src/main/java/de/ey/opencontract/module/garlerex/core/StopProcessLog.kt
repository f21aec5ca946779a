package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating the start of the HealthConnect stop process.
 *
 */
internal object StopProcessLog : () -> String {
    /**
     * Fixed text with no state, so one shared object serves every call.
     */
    override fun invoke() = "Starting HealthConnect stop process."
}

package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating the start of the HealthConnect start process.
 *
 */
internal object StartProcessLog : () -> String {
    /**
     * Fixed text with no state, so one shared object serves every call.
     */
    override fun invoke() = "Starting HealthConnect start process."
}

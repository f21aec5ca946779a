package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating the start of the process to check if Health Connect is active.
 *
 */
internal object IsActiveStartLog : () -> String {
    /**
     * Fixed text with no state, so one shared object serves every call.
     */
    override fun invoke() = "Checking if Health Connect is active."
}

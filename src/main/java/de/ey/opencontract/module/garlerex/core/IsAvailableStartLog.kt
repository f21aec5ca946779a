package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating the start of the Health Connect availability check.
 *
 */
internal object IsAvailableStartLog : () -> String {
    /**
     * Fixed text with no state, so one shared object serves every call.
     */
    override fun invoke() = "Checking Health Connect availability."
}

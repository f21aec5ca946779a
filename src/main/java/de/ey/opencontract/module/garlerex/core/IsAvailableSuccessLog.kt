package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating that Health Connect is available.
 *
 */
internal object IsAvailableSuccessLog : () -> String {
    /**
     * Stateless fixed text; a single shared object serves every call.
     */
    override fun invoke() = "Health Connect is available."
}

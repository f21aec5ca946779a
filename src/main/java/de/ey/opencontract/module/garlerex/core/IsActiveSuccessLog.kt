package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating that Health Connect is active.
 *
 */
internal object IsActiveSuccessLog : () -> String {
    /**
     * Stateless fixed text; a single shared object serves every call.
     */
    override fun invoke() = "Health Connect is active."
}

package de.ey.opencontract.module.garlerex.core

/**
 * A log message indicating multiple errors during the Health Connect synchronization process.
 *
 * @property errors The list of errors that occurred.
 */
internal class SyncErrorsLog(private val errors: String) : () -> String? {
    /**
     * Takes the errors already joined into one string; their formatting is up to the caller.
     */
    override fun invoke() = "Health Connect Synchronize errors: $errors"
}

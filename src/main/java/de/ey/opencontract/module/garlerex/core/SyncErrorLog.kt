package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexError

/**
 * A log message indicating an error during the Health Connect synchronization process.
 *
 * @property error The error that occurred.
 */
internal class SyncErrorLog(private val error: GarlerexError) : () -> String? {
    /**
     * Text comes from error.message alone; no other part of the error is shown.
     */
    override fun invoke() = "Health Connect Synchronize error: ${error.message}"
}

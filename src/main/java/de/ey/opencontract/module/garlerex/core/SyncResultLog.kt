package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating a simple result for the synchronization of the Health Connect data.
 *
 * @property response The sync result.
 */
internal class SyncResultLog(private val response: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Shows only response.value; the error part is not included.
     */
    override fun invoke() = "HConnect Synchronize: ${response.value}"
}

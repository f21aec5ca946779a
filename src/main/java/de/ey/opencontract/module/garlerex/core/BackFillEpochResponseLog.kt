/*
 * Formats a backfillEpoch response from its isSuccess, value, error and errors, all through string
 * interpolation, only when invoked.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

private class BackFillEpochResponseLog(private val response: GarlerexResponse<Boolean>) :
    () -> String {
    override fun invoke(): String {
        return "Received response for backfillEpoch: " +
                "success = ${response.isSuccess}, data = ${response.value}, " +
                "error = ${response.error}, errors = ${response.errors}"
    }
}

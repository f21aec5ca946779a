/*
 * Formats an arePermissionsAcquired response from its isSuccess, value and error. Unlike the
 * backfill response logs, it leaves out response.errors.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

private class ArePermissionsResponseLog(private val response: GarlerexResponse<Boolean>) :
    () -> String {
    override fun invoke(): String {
        return "Received response for arePermissionsAcquired: " +
                "successful = ${response.isSuccess}, data = ${response.value}, " +
                "error = ${response.error}"
    }
}

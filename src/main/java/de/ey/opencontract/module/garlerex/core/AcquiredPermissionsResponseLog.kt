/*
 * Formats a getAcquiredPermissions response for logging from its isSuccess flag, its value map and
 * its error, each through its string form. The text is built only when invoke is called, not at
 * construction.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

private class AcquiredPermissionsResponseLog(
    private val response: GarlerexResponse<Map<GarlerexHealthConnectDataType, Boolean>>
) : () -> String {
    override fun invoke(): String {
        return "Received response for getAcquiredPermissions: " +
                "successful = ${response.isSuccess}, data = ${response.value}, " +
                "error = ${response.error}"
    }
}

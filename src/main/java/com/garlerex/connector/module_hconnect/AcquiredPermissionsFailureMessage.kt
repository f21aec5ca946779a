/*
 * Builds a log message, only when invoked, saying getAcquiredPermissions failed and including the
 * response's error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class AcquiredPermissionsFailureMessage(private val response: GarlerexResponse<*>) :
    () -> String {

    override fun invoke(): String {
        return "getAcquiredPermissions failed: ${response.error}"
    }
}

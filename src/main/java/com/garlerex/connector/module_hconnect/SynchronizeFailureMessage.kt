/*
 * Invoking the instance returns the synchronize-failure text built from response.error.
 * SyncPermissionCallback uses it on its failure path.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

class SynchronizeFailureMessage(private val response: GarlerexResponse<*>) : () -> Any? {
    override fun invoke(): Any {
        return "Health Connect synchronize failed with error ${response.error}"
    }
}

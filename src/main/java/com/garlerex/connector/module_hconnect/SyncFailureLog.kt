/*
 * Builds, when called, the log text for a failed Health Connect synchronize, including the
 * response's error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class SyncFailureLog(private val response: GarlerexResponse<*>) : () -> Any?
{
    override fun invoke(): Any = "Health Connect synchronize failed with error ${response.error}"
}

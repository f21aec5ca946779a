/*
 * Hands each response, whatever its value type, to an optional ConnectionStatusHandler, and drops
 * it when no handler was given.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.module_hconnect.ConnectionStatusHandler
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ModuleResponseForwarder(private val callback: ConnectionStatusHandler?) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        callback?.invoke(response)
    }
}

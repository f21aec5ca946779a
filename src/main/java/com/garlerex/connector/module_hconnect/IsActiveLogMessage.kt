/*
 * Builds a log line showing the value carried by an isActive response.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class IsActiveLogMessage(private val response: GarlerexResponse<*>) : () -> String {
    override operator fun invoke(): String = "isActive: ${response.value}"
}

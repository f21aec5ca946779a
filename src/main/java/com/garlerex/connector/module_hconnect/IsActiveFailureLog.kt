/*
 * Builds, when invoked, a log message with the error of a failed isActive response.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class IsActiveFailureLog(private val response: GarlerexResponse<*>) : () -> Any {
    override fun invoke() = "isActive failed: ${response.error}"

}

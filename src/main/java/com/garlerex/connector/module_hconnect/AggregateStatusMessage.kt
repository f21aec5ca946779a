/*
 * Produces a log message saying whether an aggregate response succeeded, read from isSuccess when
 * invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

class AggregateStatusMessage(
    private val response: GarlerexResponse<*>
) : () -> Any {
    override fun invoke(): String = "aggregate response status ${response.isSuccess}"
}

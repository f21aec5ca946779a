/*
 * Merges a start response's error into an error list shared with the caller and logs each
 * collected error. It then forwards the response value, together with the whole list, to the
 * callback.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

class ErrorCollectingHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError>,
    private val callback: (GarlerexResponse<*>) -> Unit
) : (GarlerexResponse<*>) -> Unit {

    override fun invoke(connectSourceResponse: GarlerexResponse<*>) {
        // Errors already in the list from earlier calls are logged and forwarded again on each
        // call.
        connectSourceResponse.error?.let(errors::add)

        errors.map {
            Logger.error(simpleNameOf(connector), message = { "Health Connect start error: $it" })
        }

        callback.invoke(
            GarlerexResponse(connectSourceResponse.value, errors = errors)
        )
    }
}

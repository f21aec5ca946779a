/*
 * Final step of a backfill upload. Any error on the response is added to the shared errors list.
 * The response is then logged at debug level and every accumulated error is logged, earlier ones
 * included. The callback gets a response whose success is true only when the list is empty.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ResponseErrorCollector(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError>,
    private val callback: (GarlerexResponse<*>) -> Unit
) : ((GarlerexResponse<*>) -> Unit) {
    override fun invoke(response: GarlerexResponse<*>) {
        response.error?.let { errors.add(it) }

        Logger.debug(simpleNameOf(connector), null, BackfillUploadMessage(response))
        errors.forEach { error -> Logger.error(simpleNameOf(connector), null, BackfillErrorMessage(error)) }

        callback.invoke(
            GarlerexResponse(
                errors.isEmpty(),
                errors = errors
            )
        )
    }
}

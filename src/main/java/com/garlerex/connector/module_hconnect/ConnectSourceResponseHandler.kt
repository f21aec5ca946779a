/*
 * Wraps a connect callback by logging any error on the response through
 * ConnectStartErrorLogMessage. It then passes the same response to callback unchanged, whether it
 * succeeded or failed.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ConnectSourceResponseHandler constructor(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<*>) -> Unit
) : (GarlerexResponse<*>) -> Unit {

    override fun invoke(response: GarlerexResponse<*>) {
        response.error?.let { error: GarlerexError ->
            Logger.error(simpleNameOf(connector), null, ConnectStartErrorLogMessage(error = error))
        }

        callback(response)
    }
}

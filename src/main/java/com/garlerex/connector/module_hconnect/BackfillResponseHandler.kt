/*
 * Handles a response in one of two ways. On failure it logs the response and passes it straight to
 * the callback. On success it runs a DataSourceConnectionCheck with the Health Connect data
 * service's client. The check's result goes to ConnectionStatusHandler, which persists or reports
 * the outcome and then calls the same callback.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.commons.DataSourceConnectionCheck
import com.garlerex.connector.commons.ModuleResponseForwarder
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.rx.runInBackgroundWithCallback

class BackfillResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<*>) -> Unit,
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        if (!response.isSuccess) {
            Logger.error(simpleNameOf(connector), null, IsActiveFailureLog(response))
            callback(response)
        } else {
            val dataService =
                GarlerexDataService(GarlerexHealthConnectConnector.currentApplication.applicationContext, Source.HEALTH_CONNECT)
            val connStatusCallback = ConnectionStatusHandler(connector, callback)
            // Credentials are loaded only when the service reports no client, before the client is
            // read below.
            if (dataService.isClientUnavailable) {
                dataService.loadCredentials()
            }
            val client = dataService.client
            if (client != null) {
                // runInBackgroundWithCallback runs the check, and ModuleResponseForwarder passes
                // its result on to connStatusCallback.
                DataSourceConnectionCheck(client) runInBackgroundWithCallback ModuleResponseForwarder(connStatusCallback)
            } else {
                // Without a client, ConnectionStatusHandler still receives a response with value
                // false and code 2030, so it logs the error and the callback gets value false.
                connStatusCallback(
                    GarlerexResponse(
                        value = false,
                        error = GarlerexError(
                            code = 2030,
                            message = "network client could not be created",
                        ),
                    ),
                )
            }
        }
    }
}

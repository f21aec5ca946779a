/*
 * Callback that logs a disconnection response's value and error at debug level through
 * android.util.Log, tagged with the connector's simple name; it passes nothing further on.
 */
package com.garlerex.connector.module_hconnect

import android.util.Log
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class DisconnectionLogger(
    private val connector: GarlerexHealthConnectConnector
) : (GarlerexResponse<*>) -> Unit {

    override fun invoke(response: GarlerexResponse<*>) {
        Log.d(simpleNameOf(connector), "Disconnecting the backend source ${response.value} : error ${response.error} ")
    }
}

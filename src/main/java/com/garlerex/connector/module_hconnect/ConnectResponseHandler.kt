/*
 * Handles the response to a connect request. On failure it logs the error and passes the same
 * response straight to the caller's callback. On success it stores the requested data types in the
 * connector's shared currentDataTypes. It then asks the connector to collect results through a
 * PermissionsDateRangeHandler, which is given a fresh error list, the callback, the date range and
 * an empty holder for the last coroutine.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class ConnectResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<*>) -> Unit,
    private val dataTypes: List<GarlerexHealthConnectDataType>,
    private val startDate: Date,
    private val endDate: Date
) : (GarlerexResponse<*>) -> Unit {

    override fun invoke(garlerexResponse: GarlerexResponse<*>) {
        if (!garlerexResponse.isSuccess) {
            Logger.error(simpleNameOf(connector), message = BackfillDailyErrorMessage(garlerexResponse))
            callback.invoke(garlerexResponse)
        } else {
            val errors = ArrayList<GarlerexError>()
            // This is set before collectResults starts, so anything that reads the shared field
            // during collection sees the newly requested types.
            GarlerexHealthConnectConnector.currentDataTypes = dataTypes
            val lastCoroutine = Ref.ObjectRef<Any?>()
            connector.collectResults(
                PermissionsDateRangeHandler(
                    errors,
                    callback,
                    lastCoroutine,
                    startDate,
                    endDate,
                    connector
                )
            )
        }
    }
}

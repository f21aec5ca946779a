/*
 * Handles the response to an activation step. On success it stores the requested data types in the
 * connector's companion state, then starts result collection through a PermissionsResultHandler
 * that gets a fresh error list and an empty data holder. On failure it logs the response and
 * passes it unchanged to the optional callback.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlin.jvm.internal.Ref

internal class ActivationResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val dataTypes : List<GarlerexHealthConnectDataType>,
    private val callback: ((GarlerexResponse<*>) -> Unit)?
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(garlerexResponse: GarlerexResponse<*>) {
        if (garlerexResponse.isSuccess) {
            val errors = ArrayList<GarlerexError?>()

            // The list lives in the connector's companion, so it replaces any list stored by an
            // earlier activation, and it is set before collectResults is called.
            GarlerexHealthConnectConnector.currentDataTypes = this.dataTypes
            val permissionsResultHandler = PermissionsResultHandler(
                connector = connector,
                errors = errors,
                callback = callback,
                dataRef = Ref.ObjectRef<Any?>()
            )

            connector.collectResults(permissionsResultHandler)
        } else {
            // Log the failure and forward the error response to the main callback.
            Logger.error(simpleNameOf(connector), message = SynchronizeFailureMessage(garlerexResponse))
            callback?.invoke(garlerexResponse)
        }
    }
}

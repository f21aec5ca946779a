/*
 * Handles the first synchronize response. A failure is logged and passed straight to the callback.
 * Success starts the permission and data collection step. It creates the error list and the
 * allRecords reference that PermissionsResponseHandler and later steps share, so each successful
 * run gets fresh state.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import java.util.Date
import kotlin.jvm.internal.Ref

internal class SyncResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: ((GarlerexResponse<*>) -> Unit)?,
    private val dataTypes: List<GarlerexHealthConnectDataType>,
    private val startDate: Date,
    private val endDate: Date
) : ((GarlerexResponse<*>) -> Unit) {
    override fun invoke(response: GarlerexResponse<*>) {
        if (!response.isSuccess) {
            Logger.error(simpleNameOf(connector), null, BackfillFailedMessage(response))
            callback?.invoke(response)
        } else {
            val errors: MutableList<GarlerexError?> = mutableListOf()
            // Written through the class name rather than the instance, so this is shared state
            // that the next successful sync overwrites.
            GarlerexHealthConnectConnector.currentDataTypes = dataTypes

            // Process the data with permissions response handler
            connector.collectResults(
                callback = PermissionsResponseHandler(
                    permissionList = errors,
                    callback = callback,
                    allRecords = Ref.ObjectRef<Map<*, *>?>().apply {
                        // Starts as an empty map; PermissionsResponseHandler replaces it with the
                        // collected value.
                        element = emptyMap<Any?, Any?>()
                    },
                    startDate = startDate,
                    endDate = endDate,
                    connector = connector
                )
            )
        }
    }
}

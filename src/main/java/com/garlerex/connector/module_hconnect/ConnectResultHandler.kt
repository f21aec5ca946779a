package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A callback handler for processing the response from a permission connection request.
 */
internal class ConnectResultHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<*>) -> Unit
) : (GarlerexResponse<*>) -> Unit {

    /**
     * Invoked when a permission connection request completes.
     *
     * If the request was successful, it launches a coroutine on the main scope with an empty
     * result map. If the request failed, it logs the failure and invokes the main callback
     * with an empty map and the error.
     *
     * @param garlerexResponse The response from the permission connection request.
     */
    override fun invoke(garlerexResponse: GarlerexResponse<*>) {
        if (garlerexResponse.isSuccess) {
            // Each successful connect gets a fresh mutable map, so nothing carries over between
            // calls.
            val dataTypes = mutableMapOf<GarlerexHealthConnectDataType, Boolean>()

            // A new MainScope per call. The launched job is not kept, so it cannot be cancelled
            // from here.
            MainScope().launch {
                permissionsFetchCoroutine(connector, dataTypes, callback)
            }
        } else {
            // Log the failure and pass on the error from the permission response.
            Logger.error(simpleNameOf(connector), message = AcquiredPermissionsFailureMessage(garlerexResponse))
            // The failure result carries an empty map rather than null, together with only the
            // single error from the response.
            callback(
                GarlerexResponse(
                    value = emptyMap<GarlerexHealthConnectDataType, Any>(),
                    error = garlerexResponse.error
                )
            )

        }
    }
}

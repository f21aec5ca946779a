/*
 * Revokes all Health Connect permissions when the given response succeeded, then asks the data
 * service for an optional connection check and passes that result to the callback. An exception
 * thrown while revoking or starting the check becomes a failed response with error code 90006 and
 * a localized message. This way the callback receives a failure instead of the exception
 * propagating.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.R
import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source

internal suspend fun revokeAndCheckConnection(
    response: GarlerexResponse<*>,
    connector: GarlerexHealthConnectConnector,
    callback: (GarlerexResponse<Boolean>) -> Unit
){
    try {
        // When the response failed, nothing is revoked, but the connection check still runs.
        if (response.isSuccess) {
            // Granted permissions are revoked before the connection is checked again
            connector.healthConnectClient.permissionController.revokeAllPermissions()
        }

        GarlerexDataService(
            GarlerexHealthConnectConnector.currentApplication.applicationContext,
            Source.HEALTH_CONNECT
        ).checkConnectionOptional(callback)
    } catch (ex: Exception) {
        // The localized text comes from the application context, so the failure message follows
        // the device's language resources.
        callback(
            GarlerexResponse(
                false, GarlerexError(
                    code = 90006,
                    message = GarlerexHealthConnectConnector.currentApplication.applicationContext.getString(
                        R.string.error_message
                    )
                )
            )
        )
    }
}

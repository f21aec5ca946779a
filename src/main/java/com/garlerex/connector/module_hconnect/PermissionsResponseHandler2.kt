/*
 * Handles a permission-request result by merging new grants into a shared mutable set and
 * comparing it with the required permissions. If all are granted, it checks the data-service
 * connection through ConnectSourceResponseHandler. If some are missing, it builds one 90005 error
 * per missing permission and still checks the connection through ErrorCollectingHandler. If none
 * are granted, it logs the errors and reports failure. A failed request yields a single general
 * 90005 error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.R
import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source

class PermissionsResponseHandler2(
    private val connector: GarlerexHealthConnectConnector,
    private val grantedPermissions: MutableSet<String>,
    private val requiredPermissions: Set<String>,
    private val callback: (GarlerexResponse<*>) -> Unit) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        if (!response.isSuccess) {
            val error = GarlerexError(
                90005,
                message = GarlerexHealthConnectConnector.currentApplication.applicationContext
                    .getString(R.string.garlerex_health_permissions_error_general),
            )
            Logger.error(simpleNameOf(connector), null, StartErrorMessage(error))
            callback(GarlerexResponse(value = false, error = error))

            return
        }

        // A null value adds nothing; the set is changed in place, so grants accumulate across
        // calls that share it.
        @Suppress("UNCHECKED_CAST")
        grantedPermissions.addAll(response.value as Set<String>? ?: emptySet())

        Logger.debug(simpleNameOf(connector), null, PermissionsGrantedMessage(grantedPermissions))
        // An empty requiredPermissions makes containsAll true, so the connection check runs.
        if (grantedPermissions.containsAll(requiredPermissions)) {

            GarlerexDataService(
                GarlerexHealthConnectConnector.currentApplication.applicationContext,
                Source.HEALTH_CONNECT,
            )
                .checkConnection(ConnectSourceResponseHandler(connector, callback))
        } else {
            // These follow requiredPermissions iteration order, which also orders the errors.
            val unavailableTypes = requiredPermissions
                .filter { !grantedPermissions.contains(it) }
            val errors = mutableListOf<GarlerexError>()
            Logger.debug(simpleNameOf(connector), null, PermissionsNotGrantedLog(unavailableTypes))

            for (type in unavailableTypes) {
                val format = GarlerexHealthConnectConnector.currentApplication.applicationContext
                    .getString(R.string.garlerex_health_permissions_missing_prefix, type)
                errors.add(
                    GarlerexError(
                        90005,
                        message = format,
                    ),
                )
            }

            // Example: with 3 required and none granted, all 3 errors are returned; with 1 of 3
            // granted, this is skipped and 2 errors go on.
            if (grantedPermissions.isEmpty() && unavailableTypes.size >= requiredPermissions.size) {
                for (error in errors) {
                    Logger.error(simpleNameOf(connector), null, StartErrorLog(error))
                }
                callback(GarlerexResponse(value = false, errors = errors))

                return
            }

            // With partial grants the flow continues, and the collected errors travel with the
            // handler.
            GarlerexDataService(
                GarlerexHealthConnectConnector.currentApplication.applicationContext,
                Source.HEALTH_CONNECT,
            )
                .checkConnection(ErrorCollectingHandler(connector, errors, callback))
        }
    }
}

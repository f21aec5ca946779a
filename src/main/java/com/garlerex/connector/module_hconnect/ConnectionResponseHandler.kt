/*
 * Handles the result of a start step. On success it compares the granted Health Connect
 * permissions with those required for the chosen data types, then either checks the backend
 * connection or asks the user for the missing permissions. On failure it logs the error and
 * reports false with the incoming error. The permission work runs in a new main-dispatcher
 * coroutine scope, so the callback is reached asynchronously. For missing permissions, a result
 * launcher is registered on the connector's shared activity and unregistered by its own result
 * lambda. That result goes to PermissionsResponseHandler2 together with the granted and missing
 * sets.
 */
package com.garlerex.connector.module_hconnect

import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.contracts.HealthPermissionsRequestContract

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.module_hconnect.data.SupportedDataTypes
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class ConnectionResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val dataTypes: List<GarlerexHealthConnectDataType>,
    private val callback: (GarlerexResponse<*>) -> Unit
) : (GarlerexResponse<Boolean>) -> Unit {
    override fun invoke(response: GarlerexResponse<Boolean>) {
        if (response.isSuccess) {
            MainScope().launch {
                val required = SupportedDataTypes.permissionsFor(dataTypes)
                // The granted set is copied into a mutable set, and that set is handed to the
                // permissions handler.
                val acquired = connector.healthConnectClient.permissionController.getGrantedPermissions().toMutableSet()
                // containsAll is true for an empty required set, so an empty data type list goes
                // straight to the connection check.
                val granted = acquired.containsAll(required)

                if (granted) {
                    GarlerexDataService(
                        GarlerexHealthConnectConnector.currentApplication.applicationContext,
                        Source.HEALTH_CONNECT
                    ).checkConnection(
                        ForwardingResponseHandler(callback)
                    )
                } else {
                    // Example: required {A, B, C} and acquired {A} give missing {B, C}, which is
                    // the only set sent to the provider.
                    val missing = required.filter { it !in acquired }.toSet()
                    val activity = GarlerexHealthConnectConnector.activity
                    val providerPackageName = GarlerexHealthConnectConnector.currentProviderPackageName
                    val handler = PermissionsResponseHandler2(
                        connector,
                        acquired,
                        missing,
                        callback
                    )
                    Logger.debug(simpleNameOf(GarlerexHealthConnectClient), null, PermissionRequestLogMessage(missing))
                    // Ask the Health Connect provider app for the permissions not granted yet
                    val contract = HealthPermissionsRequestContract(providerPackageName)
                    // lateinit lets the result lambda refer to the launcher it is being assigned
                    // to, so the launcher unregisters itself after its single result.
                    lateinit var launcher: ActivityResultLauncher<Set<String>>
                    launcher = activity.activityResultRegistry.register("", contract) {
                        launcher.unregister()
                        handler(GarlerexResponse(it))
                    }
                    // The launch has to come after registration, and its outcome arrives later
                    // through the lambda above.
                    launcher.launch(missing)
                }
            }
        } else {
            Logger.error(simpleNameOf(connector), message = StartFailedLog(response))
            // The original error is kept, while the value is replaced with false.
            callback(GarlerexResponse(false, response.error))
        }
    }
}

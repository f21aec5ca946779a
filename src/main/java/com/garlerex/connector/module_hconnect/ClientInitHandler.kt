/*
 * Handles an initialization response. On success it creates a HealthConnectClient for the current
 * application context and provider package, and stores that client and a KeychainAssistant on the
 * connector. It then shares the client with GarlerexHealthConnectClient. On failure it only logs a
 * warning. It reads the connector's companion state, so currentApplication and
 * currentProviderPackageName must be set before invoke.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.HealthConnectClient
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.sdk.auth.KeychainAssistant
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse

class ClientInitHandler(
    private val connector: GarlerexHealthConnectConnector,
) : (GarlerexResponse<*>) -> Unit {
    /**
     * On success, builds the client for the current provider package and shares it with
     * GarlerexHealthConnectClient. On failure it only warns and leaves existing clients as they are.
     */
    override fun invoke(response: GarlerexResponse<*>) {
        if (response.isSuccess) {
            connector.healthConnectClient =
                HealthConnectClient.getOrCreate(GarlerexHealthConnectConnector.currentApplication.applicationContext, GarlerexHealthConnectConnector.currentProviderPackageName)

            connector.credentials = KeychainAssistant(GarlerexHealthConnectConnector.currentApplication.applicationContext)

            // dataTypes is read only for the debug log.
            val dataTypes = GarlerexHealthConnectConnector.currentDataTypes
            val client = connector.healthConnectClient
            Logger.debug(simpleNameOf(GarlerexHealthConnectClient), null, InitializeTypesMessage(dataTypes))
            // Assigned from the connector field, so both hold the same instance.
            GarlerexHealthConnectClient.healthConnectClient = client
        } else {
            Logger.warn(simpleNameOf(connector), UnavailableMessage)
        }
    }
}

/*
 * Finishes a connection attempt. A successful response whose value is true saves the connected
 * flag and a current connection timestamp, then passes through to the callback unchanged. Any
 * other response is logged and reported as a new response with value false. That response keeps
 * the incoming error, or gets a generic 90004 error when none was supplied.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.R
import com.garlerex.connector.sdk.auth.PreferencesManager
import com.garlerex.connector.sdk.encryption.Encryption
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import java.util.Date

class ConnectionStatusHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<*>) -> Unit,
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        // Only a Boolean true counts; null or any other value leads to the failure branch.
        val isAllowedOrAlreadyJoined = response.value == true

        if (isAllowedOrAlreadyJoined && response.isSuccess) {
            Logger.debug(simpleNameOf(connector), null, IsActiveLogMessage(response))
            // Persist the connection state and the matching connection timestamp
            PreferencesManager.save(isAllowedOrAlreadyJoined, "GarlerexConnectorPrefHConnect")

            if (isAllowedOrAlreadyJoined) {
                // The timestamp key includes the Health Connect source id, so it is separate per
                // source.
                PreferencesManager.save(Date(), "_ConnectionTimestamp_" + Source.HEALTH_CONNECT.id)
            } else {
                val timestampKey = "_ConnectionTimestamp_" + Source.HEALTH_CONNECT.id
                Encryption.getSecurePreferences().edit().remove(timestampKey).commit()
            }
            callback(response)

        } else {
            // Example: value false with no error yields value false, code 90004 and the localized
            // generic message.
            var error = response.error
            if (error == null) {
                error =
                    GarlerexError(
                        code = 90004,
                        message = GarlerexHealthConnectConnector.currentApplication.applicationContext
                            .getString(R.string.garlerex_generic_error),
                    )
            }
            Logger.error(simpleNameOf(connector), null, IsActiveFailureLogMessage(error))
            // A new response is built so that value is false even when a failed input carried
            // true.
            callback(
                GarlerexResponse(
                    value = false,
                    error = error,
                ),
            )
        }
    }
}

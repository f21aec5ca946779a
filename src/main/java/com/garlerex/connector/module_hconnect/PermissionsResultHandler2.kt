/*
 * Turns the result of a permissions request into a Boolean answer for the callback. On success it
 * launches a main-scope coroutine that reads the granted permissions. It reports true only if they
 * include every permission for the connector's current data types. On failure it logs the error
 * and reports false along with the original error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.data.SupportedDataTypes
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class PermissionsResultHandler2(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<Boolean>) -> Unit
) : (GarlerexResponse<*>) -> Unit
{
    override fun invoke(garlerexResponse: GarlerexResponse<*>)
    {
        if (garlerexResponse.isSuccess)
        {
            MainScope().launch {
                val isGranted = connector.healthConnectClient.permissionController.getGrantedPermissions().containsAll(SupportedDataTypes.permissionsFor(GarlerexHealthConnectConnector.currentDataTypes))
                Logger.debug(simpleNameOf(this), null, PermissionsAcquiredLog(isGranted))
                // The success branch never attaches an error, even when the answer is false, so
                // callers tell a missing grant from a failed request by the error field.
                return@launch callback.invoke(GarlerexResponse(value = isGranted))
            }
        }
        else
        {
            Logger.error(simpleNameOf(connector)) { "arePermissionsAcquired failed: ${garlerexResponse.error}" }
            callback.invoke(GarlerexResponse(value = false, error = garlerexResponse.error))
        }
    }
}

/*
 * Refreshes permissionMap from the permissions Health Connect reports as granted, setting each
 * current data type to whether its required permission is in that set. If no entry in the map is
 * true afterwards, the data service is asked to check the connection, and DisconnectionLogger
 * handles the result. The callback is then always invoked with the same mutable map.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.module_hconnect.data.SupportedDataTypes
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source

internal suspend fun permissionsFetchCoroutine(
    connector: GarlerexHealthConnectConnector,
    permissionMap: MutableMap<GarlerexHealthConnectDataType, Boolean>,
    callback: (GarlerexResponse<Map<GarlerexHealthConnectDataType, Boolean>?>) -> Unit
) {
    // Get healthconnect permissions
    val permissions =
        connector.healthConnectClient.permissionController.getGrantedPermissions()
            // If permitted, map to GarlerexHealthConnectDataType and add to the map instance
    GarlerexHealthConnectConnector.currentDataTypes
        .forEach { garlerexHealthConnectDataType ->
            val thustraResponse =
                SupportedDataTypes.permissionFor(record = garlerexHealthConnectDataType)
            // A type whose permission lookup fails is stored as false. Entries for types not in
            // currentDataTypes keep their old values, so they still count in the emptiness check
            // below.
            permissionMap[garlerexHealthConnectDataType] =
                if (thustraResponse.isSuccess) {
                    permissions.contains(thustraResponse.value)
                } else false
        }
    val filterMap = permissionMap.filter { (_, value) -> value }
    // No data type is permitted any more
    if (filterMap.isEmpty()) {
        val applicationContext =
            GarlerexHealthConnectConnector.currentApplication.applicationContext
        GarlerexDataService(applicationContext, Source.HEALTH_CONNECT)
            .checkConnectionOptional(DisconnectionLogger(connector))
    }
    val response: GarlerexResponse<Map<GarlerexHealthConnectDataType, Boolean>?> =
        GarlerexResponse(value = permissionMap)
    callback.invoke(response)
}

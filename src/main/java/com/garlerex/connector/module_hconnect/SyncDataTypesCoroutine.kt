package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.model.dailyDataTypes
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.rx.runInBackgroundWithCallback

import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.data.DailyValue

import kotlin.jvm.internal.Ref

/**
 * Starts the background sync of daily data types. The permission map held in permissionMapRef is
 * narrowed to keys in dailyDataTypes and handed, with fresh result lists, to LaunchDataTypeSyncs.
 * Its completion goes to SyncCompletionHandler together with the errors list from. If
 * permissionMapRef holds null, nothing is launched and callback is not called here.
 */
internal suspend fun syncDataTypesCoroutine(
    permissionMapRef: Ref.ObjectRef<Any?>,
    connector: GarlerexHealthConnectConnector,
    from: MutableList<GarlerexError?>,
    callback: ((GarlerexResponse<*>) -> Unit)?
) {
    @Suppress("UNCHECKED_CAST")
    val dailyPermissionMap = (permissionMapRef.element as Map<GarlerexHealthConnectDataType, Boolean>?)
        ?.filterKeys { key -> key in dailyDataTypes }

    // Ref.BooleanRef starts as false.
    val dailyUploadSuccess = Ref.BooleanRef()

    val responses = mutableListOf<GarlerexHealthConnectDataType>()
    val dailyResponses = mutableListOf<DailyValue>()

    dailyPermissionMap?.let { permissions ->
        val dailyTypes = permissions.keys
            .toList()
        LaunchDataTypeSyncs(
                dailyTypes,
                connector,
                dailyUploadSuccess,
                permissions,
                dailyResponses,
                from,
                responses
            ) runInBackgroundWithCallback
            SyncCompletionHandler(
                connector = connector,
                errors = from,
                callback = callback
            )
    }
}

package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.model.dailyDataTypes
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.rx.runInBackgroundWithCallback

import io.reactivex.rxjava3.core.Observable

import kotlin.jvm.internal.Ref

/**
 * When permissionMapRef holds null nothing runs and callback is never invoked; otherwise
 * completion is reported through SyncCompletionHandler.
 */
internal suspend fun syncDataTypesCoroutine(
    permissionMapRef: Ref.ObjectRef<Map<GarlerexHealthConnectDataType, Boolean>?>,
    connector: GarlerexHealthConnectConnector,
    from: List<GarlerexHealthConnectDataType>,
    callback: (GarlerexResponse<Boolean?>) -> Unit
) {
    // Denied daily types are kept as well; only keys outside dailyDataTypes are dropped.
    val dailyPermissionMap = permissionMapRef.element
        ?.filterKeys { key -> key in dailyDataTypes }

    // Starts as false.
    val dailyUploadSuccess = Ref.BooleanRef()

    val responses = mutableListOf<Observable<GarlerexResponse<Boolean?>>>()
    val dailyResponses = mutableListOf<DailyApiResponse>()

    dailyPermissionMap?.let { permissions ->
        val dailyTypes = permissions.keys
            .toList()
        runInBackgroundWithCallback(
            SynchronizeDailyValues(
                dailyTypes,
                connector,
                dailyUploadSuccess,
                permissions,
                dailyResponses,
                from,
                responses
            ),
            SyncCompletionHandler(
                connector = connector,
                from = from,
                callback = callback
            )
        )
    }
}

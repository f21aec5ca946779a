/*
 * Suspending connector extension that sets anyData to true and then starts one readAllRecords call
 * per type. Each call reads a single-type list over the same range with an empty set argument.
 * Each gets its own ReadParseCallback, and all of them share allRecords and anyData.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun GarlerexHealthConnectConnector.readTypes(
    startDate: Date,
    endDate: Date,
    typeList: List<GarlerexHealthConnectDataType>,
    allRecords: MutableList<GarlerexError?>,
    anyData: Ref.BooleanRef
) {
    anyData.element = true
    typeList.forEach { type ->
        GarlerexHealthConnectClient.readAllRecords(
            healthConnectClient,
            listOf(type),
            startDate,
            endDate,
            emptySet(),
            ReadParseCallback(this, type, startDate, endDate, allRecords, anyData))
    }
}

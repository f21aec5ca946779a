/*
 * Reads daily aggregates across a date range by making one Health Connect aggregate call per
 * calendar day. It takes the permission map left in dateHolder and keeps only types that are
 * aggregate types with an aggregate metric. Each call gets an AggregateResponseHandler2 that
 * shares one result list, the error list and the current-date holder. The loop index and the total
 * day count are passed to each handler as startTime and endTime.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.module_hconnect.data.SupportedDataTypes
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.model.aggregateDataTypes
import com.garlerex.connector.sdk.extension.getTomorrow
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.util.DateUtils
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun GarlerexHealthConnectConnector.readDataRangeCoroutine(
    startDate: Date,
    endDate: Date,
    errors: MutableList<GarlerexError>,
    callback: (GarlerexResponse<*>) -> Unit,
    dateHolder: Ref.ObjectRef<Any?>
) {
    // Get the list of data types from the dateHolder
    @Suppress("UNCHECKED_CAST")
    val mapOfDataTypes =
        (dateHolder.element as Map<GarlerexHealthConnectDataType, Any>?)?.filter { (type, _) ->
            type in aggregateDataTypes && type.metaData?.aggregateMetric != null
        } ?: return // Exit if the dateHolder does not contain the expected data


    val hcDataTypeList = mapOfDataTypes.keys.toList()
    // List to store all fetched data
    val resultList = mutableListOf<DailyValue>()

    // Calculate total number of iterations
    val totalIterations = DateUtils.getDaysBetween(startDate, endDate) + 1
    // The same holder is passed by reference to every handler and is moved forward one day with
    // getTomorrow after each call.
    val currentDate = Ref.ObjectRef<Date>()
    currentDate.element = startDate


    // Both ends of the range count. If getDaysBetween gives 2 for the 1st to the 3rd, the +1 makes
    // three calls, with i = 1, 2, 3.
    for (i in 1..totalIterations) {
        val aggregateMetrics = SupportedDataTypes.aggregateMetricsFor(hcDataTypeList)

        // One aggregation per day: start and end are the same day
        GarlerexHealthConnectClient.aggregate(
            healthConnectClient,
            aggregateMetrics,
            currentDate.element,
            currentDate.element,
            emptySet(),
            true,
            AggregateResponseHandler2(
                connector = this,
                startTime = i,
                endTime = totalIterations,
                syncedValues = resultList,
                callback = callback,
                errors = errors,
                dataTypes = hcDataTypeList,
                lastDate = currentDate,
                from = startDate,
                to = endDate,

                )
        )
        // Update currentDate for next iteration
        currentDate.element = currentDate.element.getTomorrow()
    }
}

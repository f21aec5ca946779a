/*
 * Builds a log line for the daily sync of one data type, showing the enum constant's name and the
 * response's value and error. Both are printed even when they are null.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class DailySyncStatusLogMessage(
    private val type: GarlerexHealthConnectDataType,
    private val response: GarlerexResponse<*>
) : () -> String {

    override fun invoke(): String {
        val dailyDataType = type.name
        return "Health Connect synchronize daily values for $dailyDataType status: " +
                "${response.value} ${response.error}"
    }
}

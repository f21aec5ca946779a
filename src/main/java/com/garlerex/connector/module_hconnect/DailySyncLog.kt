/*
 * Builds a debug message for one data type's daily sync, showing the type name plus the response's
 * value and error, either of which can print as null.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class DailySyncLog(
    private val dataType: GarlerexHealthConnectDataType,
    private val response: GarlerexResponse<*>
) : Function0<Any> {
    override fun invoke(): Any {
        return "Health Connect synchronize daily values for ${dataType.name} status: ${response.value} ${response.error}"
    }
}

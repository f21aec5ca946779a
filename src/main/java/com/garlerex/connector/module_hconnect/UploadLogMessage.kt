/*
 * Builds a log message for one upload window of a data type. It shows the start and end dates, the
 * type name, and the response's value and error. The explicit toString calls produce the same text
 * as plain string templates.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

import java.util.Date

internal class UploadLogMessage(
    private val startDate: Date,
    private val endDate: Date,
    private val dataType: GarlerexHealthConnectDataType,
    private val response: GarlerexResponse<*>
): Function0<Any> {
    override fun invoke(): Any {
        return "Health Connect synchronize upload from ${startDate.toString()} to ${endDate.toString()} for ${dataType.name} status: ${response.value} ${response.error}"
    }
}

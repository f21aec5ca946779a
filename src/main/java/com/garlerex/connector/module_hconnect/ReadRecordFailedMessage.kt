package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Log text for a failed record read. It names the data type and prints the response's error.
 */
internal class ReadRecordFailedMessage(private val type: GarlerexHealthConnectDataType, private val response: GarlerexResponse<*>) :
    (() -> Any?) {
    override fun invoke(): Any? {
        return "Health Connect readRecord for ${type.name} failed with errors ${response.error}"
    }
}

/*
 * Lazily built log text reporting the outcome of one data type's epoch upload: the enum constant's
 * name, then the response's value and error, both captured at construction.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class EpochUploadStatusMessage(
    private val type: GarlerexHealthConnectDataType,
    private val response: GarlerexResponse<*>
) : (() -> Any?) {
    override fun invoke(): Any? {
        return "Health Connect synchronize epoch upload for ${type.name} status: ${response.value} ${response.error}"
    }
}

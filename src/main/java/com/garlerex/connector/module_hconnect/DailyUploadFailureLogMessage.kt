/*
 * Produces the log text for a failed daily upload, naming the data type's enum constant and the
 * response's error. The text is built only when invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class DailyUploadFailureLogMessage(
    private val type: GarlerexHealthConnectDataType,
    private val response: GarlerexResponse<*>
) : () -> String {

    override fun invoke(): String {
        return "Health Connect synchronize daily upload for ${type.name} " +
                "failed with error ${response.error}"
    }
}

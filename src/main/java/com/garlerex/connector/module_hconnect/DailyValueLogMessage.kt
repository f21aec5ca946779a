/*
 * Formats a log line with a data type's name, the DailyValue's typeCode and the DailyValue's own
 * string form.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.data.DailyValue

internal class DailyValueLogMessage(
    private val type: GarlerexHealthConnectDataType,
    private val value: DailyValue
) : () -> String {

    override fun invoke(): String {
        return "The values for type ${type.name}: valueType ${value.typeCode} : $value"
    }
}

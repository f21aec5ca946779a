/*
 * Builds, when invoked, a log line reporting one aggregated DailyValue for a data type, with the
 * value's typeCode and string form.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.data.DailyValue

class AggregateValueMessage(
    private val dataType: GarlerexHealthConnectDataType,
    private val value: DailyValue,
) : Function0<Any?> {
    override fun invoke(): Any? = "The aggregate value for type ${dataType.name}: " +
            "valueType ${value.typeCode} : $value"
}

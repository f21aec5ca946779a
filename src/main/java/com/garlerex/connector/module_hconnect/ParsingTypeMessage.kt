/*
 * Builds a log line marking the start of parsing daily values for one data type.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

class ParsingTypeMessage(private val dataType: GarlerexHealthConnectDataType) : Function0<Any?> {
    override fun invoke(): Any? = "---Now Parsing Daily value type ${dataType.name}"
}

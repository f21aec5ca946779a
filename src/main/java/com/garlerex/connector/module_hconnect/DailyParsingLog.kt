/*
 * Builds, when invoked, a log message that names the data type whose daily values are being
 * parsed.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal class DailyParsingLog(private val type: GarlerexHealthConnectDataType) : () -> Any {
    override fun invoke() = "Parsing Daily values for type ${type.name}"

}

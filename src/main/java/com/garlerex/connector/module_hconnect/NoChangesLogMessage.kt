/*
 * Builds a log line saying that a given data type has no Health Connect changes.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal class NoChangesLogMessage(private val dataType: GarlerexHealthConnectDataType) : () -> String {
    override operator fun invoke(): String =
        "There are no Health Connect changes for ${dataType.name}"
}

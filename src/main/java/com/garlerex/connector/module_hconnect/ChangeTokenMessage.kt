/*
 * Produces a log message naming the change token being processed and the data type's name, built
 * when invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

class ChangeTokenMessage(
    private val token: String,
    private val dataType: GarlerexHealthConnectDataType
) : () -> Any {
    override fun invoke(): String = "Processing Change Token $token for ${dataType.name}"
}

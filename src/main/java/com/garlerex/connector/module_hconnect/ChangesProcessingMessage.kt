/*
 * Produces a log message giving how many change entries a Health Connect ChangesResponse holds for
 * one data type, counted when the message is invoked.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.response.ChangesResponse
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

class ChangesProcessingMessage(
    private val changes: ChangesResponse,
    private val dataType: GarlerexHealthConnectDataType
) : () -> Any {
    override fun invoke(): String = "Processing Changes ${changes.changes.size} for ${dataType.name}"
}

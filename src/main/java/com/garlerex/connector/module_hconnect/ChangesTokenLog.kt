/*
 * Builds a log message, evaluated only when called, that reports the stored changes token for one
 * data type and access code. The sync type is fixed to EPOCH, and a null token prints as null.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal class ChangesTokenLog(
    private val accessCode: String,
    private val type: GarlerexHealthConnectDataType,
    private val token: String?
) : () -> Any?
{
    private val syncType: SyncType = SyncType.EPOCH
    override fun invoke(): String = "Last Health Connect changes token for ${syncType.name} ${type.name} with access code $accessCode is ${token}"
}

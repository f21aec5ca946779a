/*
 * Builds a log message, evaluated only when called, that reports the last stored upload date for
 * one data type and access code. The sync type is fixed to EPOCH, and a null date prints as null.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

internal class UploadDateLog(
    private val accessCode: String,
    private val type: GarlerexHealthConnectDataType,
    private val date: Date?
) : () -> Any?
{
    private val syncType: SyncType = SyncType.EPOCH
    override fun invoke(): String = "Last Health Connect Upload date for ${syncType.name} ${type.name} with access code $accessCode is ${date}"
}

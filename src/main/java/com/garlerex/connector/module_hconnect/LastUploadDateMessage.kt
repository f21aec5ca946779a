/*
 * Builds a log line recording the last Health Connect upload date set for a data type and access
 * code.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

class LastUploadDateMessage(
    private val accessCode: String,
    private val dataType: GarlerexHealthConnectDataType,
    private val date: Date?,
) : Function0<Any?> {
    /**
     * Fixed to EPOCH, so the message always names epoch sync.
     */
    private val syncType: SyncType = SyncType.EPOCH
    override fun invoke(): Any? = "${"Set Last Health Connect Upload date for " + syncType.name.toString() + " " + dataType.name.toString()} with access code $accessCode is $date"
}

package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal class TokenSetLogMessage(
    private val accessCode: String,
    private val dataType: GarlerexHealthConnectDataType,
    private val token: String?
) : () -> String {
    private val syncType = SyncType.EPOCH

    // The access code is a credential and is kept out of the log
    override operator fun invoke(): String =
        "Set Health Connect changes token for ${syncType.name} ${dataType.name} with access code ***${token}"

}

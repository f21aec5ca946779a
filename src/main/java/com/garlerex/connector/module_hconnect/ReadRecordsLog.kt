package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.util.DateUtils
import java.util.Date

internal class ReadRecordsLog(
    private val type: GarlerexHealthConnectDataType, private val from: Date, private val to: Date,
    private val packageNames: Set<String>
) : () -> Any {
    /**
     * The dates go through DateUtils.toStartLocalDateTime and toLocalDateTime before printing, so they can
     * differ from the raw from/to.
     */
    override fun invoke() =
        "HealthConnect readRecords ${type.name} from ${
            DateUtils.toStartLocalDateTime(from)
        } to ${
            DateUtils.toLocalDateTime(to)
        }, dataOriginFilter packageNames ${packageNames.joinToString()}"

}

package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.util.joinToLogString

import java.util.Date

internal class AggregateCallLogMessage(
    private val from: Date,
    private val to: Date,
    private val packageNames: Set<String>
) : () -> String {

    /**
     * Package names are rendered through OriginPackageMapper; from and to use the default Date
     * text.
     */
    override fun invoke(): String {
        return "HealthConnectClient.aggregate called with from $from " +
                "to $to dataOriginFilter packageNames ${packageNames.joinToLogString(
                    transform = OriginPackageMapper
                )}"
    }
}

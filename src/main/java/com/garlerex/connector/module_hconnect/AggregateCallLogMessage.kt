/*
 * Builds, only when invoked, a log line for an aggregate call showing the from and to dates and
 * each data origin mapped through OriginPackageMapper, comma-joined.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.metadata.DataOrigin

import java.util.Date

internal class AggregateCallLogMessage(
    private val from: Date,
    private val to: Date,
    private val packageNames: Set<DataOrigin>
) : () -> String {

    override fun invoke(): String {
        return "HealthConnectClient.aggregate called with from $from " +
                "to $to dataOriginFilter packageNames ${packageNames.map(OriginPackageMapper).joinToString()}"
    }
}

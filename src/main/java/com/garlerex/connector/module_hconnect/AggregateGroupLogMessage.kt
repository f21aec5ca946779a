/*
 * Builds, when invoked, an aggregateGroupByPeriod log line naming the date range and the filter's
 * package names.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.metadata.DataOrigin
import java.util.Date

class AggregateGroupLogMessage(
    private val from: Date?,
    private val to: Date?,
    private val packageNames: Set<*>,
) : Function0<Any?> {
    /**
     * Every element of packageNames must be a DataOrigin.
     */
    override fun invoke(): Any? = "HealthConnectClient.aggregateGroupByPeriod called from $from" +
            " to $to dataOriginFilter packageNames ${(packageNames as Set<DataOrigin>).map(PackageNameSelector).joinToString()}"
}

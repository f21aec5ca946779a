/*
 * Builds, when invoked, a log message that embeds the string form of a Health Connect aggregation
 * result.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.aggregate.AggregationResult

internal class AggregationResponseLog(private val result: AggregationResult) : () -> Any {
    override fun invoke() = "HealthConnectClient.aggregate response: $result"

}

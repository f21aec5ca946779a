/*
 * Lists, for logging, the package names of the data origins in one grouped aggregation period,
 * mapped through PackageNameMapper and comma-joined.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod


internal class DataOriginsLogMessage(private val period: AggregationResultGroupedByPeriod) :
    () -> String {

    override fun invoke(): String {
        val dataOrigins = period.result.dataOrigins
        return " dataOriginFilter Package names returned. ${dataOrigins.map(PackageNameMapper).joinToString()}"
    }
}

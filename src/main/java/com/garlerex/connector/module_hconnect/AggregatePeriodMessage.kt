/*
 * Builds, when invoked, an aggregateGroupByPeriod log line naming its start and end date-times.
 */
package com.garlerex.connector.module_hconnect

import java.time.LocalDateTime

class AggregatePeriodMessage(
    private val start: LocalDateTime,
    private val end: LocalDateTime,
) : Function0<Any?> {
    override fun invoke(): Any? = "HealthConnectClient.aggregateGroupByPeriod called from $start to $end "
}

package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.util.toJoinedString
import java.util.Date

class AggregateGroupLogMessage(
    private val from: Date?,
    private val to: Date?,
    private val packageNames: Set<*>,
) : Function0<Any?> {
    /**
     * Each element goes through PackageNameSelector, so the set must hold DataOrigin values.
     */
    override fun invoke(): Any? = "HealthConnectClient.aggregateGroupByPeriod called from $from" +
            " to $to dataOriginFilter packageNames ${packageNames.toJoinedString(PackageNameSelector)}"
}

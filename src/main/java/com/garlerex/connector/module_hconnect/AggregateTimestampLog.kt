/*
 * Builds, when invoked, a log message naming the start and end instants passed to a Health Connect
 * aggregate call.
 */
package com.garlerex.connector.module_hconnect

import java.time.Instant

internal class AggregateTimestampLog(private val start: Instant, private val end: Instant) :
    () -> Any {
    override fun invoke() =
        "HealthConnectClient.aggregate called with timestamps from $start to $end "

}

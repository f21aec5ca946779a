/*
 * Builds a log message that shows the aggregated periods list in its own string form.
 */
package com.garlerex.connector.module_hconnect

internal class AggregateResponseLog(private val periods: List<*>) :
  Function0<Any> {
  override fun invoke(): Any = "HealthConnectClient.aggregateGroupByPeriod response: $periods"
}

/*
 * Returns a fixed log message for an exception caught during period-grouped aggregation.
 */
package com.garlerex.connector.module_hconnect

@Suppress("ClassName")
internal object AggregateExceptionLog : Function0<Any> {
  override fun invoke(): Any = "HealthConnectClient.aggregateGroupByPeriod Exception Caught"
}

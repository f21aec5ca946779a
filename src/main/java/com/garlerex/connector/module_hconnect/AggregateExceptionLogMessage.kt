/*
 * Supplies a fixed log text for an exception caught during Health Connect aggregation.
 */
package com.garlerex.connector.module_hconnect

internal object AggregateExceptionLogMessage : () -> String {
    override operator fun invoke(): String =
        "HealthConnectClient.aggregate Exception Caught"
}

/*
 * A fixed log message for an exception caught around a Health Connect readRecords call.
 */
package com.garlerex.connector.module_hconnect

internal object ReadRecordsExceptionLog : () -> Any {
    override fun invoke() = "HealthConnectClient.readRecords Exception Caught"

}

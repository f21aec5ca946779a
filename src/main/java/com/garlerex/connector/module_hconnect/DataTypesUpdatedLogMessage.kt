/*
 * Builds a log line from the shared currentDataTypes, read each time the text is built.
 */
package com.garlerex.connector.module_hconnect

internal class DataTypesUpdatedLogMessage() : () -> String {

    override operator fun invoke(): String =
        "Health Connect data types updated to ${GarlerexHealthConnectConnector.currentDataTypes}"
}

/*
 * Builds a message with the connector's current data types, read at invocation, so it shows the
 * value at logging time.
 */
package com.garlerex.connector.module_hconnect

@Suppress("CanBeParameter", "ObjectLiteralToLambda")
internal class ModuleCalledLog : Function0<Any> {
    override fun invoke() = "Health Connect Module instance called with data types ${GarlerexHealthConnectConnector.currentDataTypes}"
}

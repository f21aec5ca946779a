/*
 * Reports the connector's current data types, read from shared state each time the message is
 * invoked.
 */
package com.garlerex.connector.module_hconnect

@Suppress("ClassName")
internal object InitializedDataTypesLog : Function0<Any> {
  override fun invoke(): Any = "Health Connect Module is initialized with datatypes ${GarlerexHealthConnectConnector.currentDataTypes}"
}

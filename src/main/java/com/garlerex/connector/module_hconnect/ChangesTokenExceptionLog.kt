/*
 * Returns a fixed log message for an exception caught while getting a changes token.
 */
package com.garlerex.connector.module_hconnect

@Suppress("ClassName")
internal object ChangesTokenExceptionLog : Function0<Any> {
  override fun invoke(): Any = "HealthConnectClient.getChangesToken Exception Caught"
}

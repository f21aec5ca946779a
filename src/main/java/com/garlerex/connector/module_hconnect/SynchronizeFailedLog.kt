/*
 * Builds a log message for a failed synchronize that shows the result list in its own string form.
 */
package com.garlerex.connector.module_hconnect

internal class SynchronizeFailedLog(private val results: List<*>): Function0<Any> {
  override fun invoke(): Any = "Health Connect synchronize failed with response $results"
}

/*
 * Builds an error log message for a failed start that includes only the response's error, which
 * prints as null when absent.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

@Suppress("ClassName")
internal class StartFailedLog(private val response: GarlerexResponse<*>): Function0<Any> {
  override fun invoke(): Any = "Health Connect start failed: ${response.error}"
}

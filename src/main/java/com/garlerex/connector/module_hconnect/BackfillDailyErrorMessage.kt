/*
 * Invoking the instance returns the backfillDaily failure text, which embeds the response's error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

class BackfillDailyErrorMessage(private val response: GarlerexResponse<*>) : () -> Any? {
  override fun invoke(): Any {
    return "Health Connect backfillDaily failed with error ${response.error}"

  }
}

/*
 * Produces a log message for a failed backfillDaily response, showing its error field when
 * invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

class BackfillDailyResponseMessage(
    private val response: GarlerexResponse<*>
) : () -> Any {
    override fun invoke(): String = "backfillDaily failed with response ${response.error}"
}

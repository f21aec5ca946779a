/*
 * Produces a log message for a failed backfillDaily call; a null error prints as "null".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class BackfillDailyErrorMessage2(
    private val error: GarlerexError?
) : () -> Any {
    override fun invoke(): String = "Health Connect backfillDaily failed with error $error"
}

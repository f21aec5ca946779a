/*
 * Produces a log message for one epoch backfill error; null prints as "null".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class BackfillEpochErrorMessage(
    private val error: GarlerexError?
) : () -> Any {
    override fun invoke(): String = "HEALTH CONNECT backfillEpoch error $error"
}

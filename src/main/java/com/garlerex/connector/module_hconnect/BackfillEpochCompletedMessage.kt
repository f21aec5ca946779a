/*
 * Produces a banner log line for a finished epoch backfill, giving the error count, e.g. "with 0
 * error(s)".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class BackfillEpochCompletedMessage(
    private val errors: List<GarlerexError>
) : () -> Any {
    override fun invoke(): String = "=============HEALTH CONNECT backfillEpoch completed with ${errors.size} error(s)=========="
}

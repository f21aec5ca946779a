/*
 * Builds a log line reporting a backfillEpoch failure from a GarlerexError's string form.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class BackfillErrorMessage2(private val error: GarlerexError): Function0<Any?> {
    override fun invoke(): Any? = "Health Connect backfillEpoch failed with error $error"
}

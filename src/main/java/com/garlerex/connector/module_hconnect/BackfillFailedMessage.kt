/*
 * Builds a log line reporting a backfillEpoch failure, using the error carried by a
 * GarlerexResponse.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

class BackfillFailedMessage(private val response: GarlerexResponse<*>): Function0<Any?> {
    override fun invoke(): Any? = "Health Connect backfillEpoch failed with error ${response.error}"
}

/*
 * Builds a log message for a failed daily backfill that shows only the response's error, not its
 * value.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

@Suppress("ClassName")
internal class BackfillFailedLog(
    private val response: GarlerexResponse<*>
) : Function0<Any> {
    override fun invoke(): Any {
        return "backfillDaily failed with response ${response.error}"
    }
}

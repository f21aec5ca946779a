/*
 * Builds a deferred log line showing the value of a backfill upload response.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class BackfillUploadMessage(private val response: GarlerexResponse<*>) : () -> String {
	override operator fun invoke(): String = "backfillDaily upload response " + response.value
}

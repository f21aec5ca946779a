/*
 * Builds a log line for a failed dynamic upload, naming the source, the number of epoch values,
 * their distinct dynamic ids and the response error.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.EpochValue

internal class DynamicUploadFailureMessage(
    private val service: GarlerexDataService,
    private val values: List<EpochValue>,
    private val response: GarlerexResponse<*>
) : () -> String {

    override fun invoke(): String =
        "${service.source.name} uploadDynamicValues failed for ${values.size} epoch values of type ${values.map(
            EpochValue::dynamicId
        ).distinct()} with ${response.error}"
}

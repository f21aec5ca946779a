/*
 * Builds a log line for a successful dynamic upload, giving the source name, the epoch value count
 * and each distinct dynamic id once.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.sdk.model.data.EpochValue

internal class DynamicUploadSuccessMessage(
    private val service: GarlerexDataService,
    private val values: List<EpochValue>
) : () -> String {

    override fun invoke(): String =
        "${service.source.name} uploadDynamicValues successful for ${values.size} epoch values of type ${values.map(
            EpochValue::dynamicId
        ).distinct()}."
}

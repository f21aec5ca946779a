/*
 * Builds a log line for a failed daily upload, naming the service source, the number of values,
 * their scales and the response error.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue

internal class DailyUploadFailureMessage(
    private val service: GarlerexDataService,
    private val values: List<DailyValue>,
    private val response: GarlerexResponse<*>
) : () -> String {

    /**
     * distinct() lists each scale once, so scales a, a, b print as [a, b].
     */
    override fun invoke(): String =
        "${service.source.name} uploadDaily failed for ${values.size} daily values of type ${values.map(
            DailyValue::scale
        ).distinct()} with ${response.error}"
}

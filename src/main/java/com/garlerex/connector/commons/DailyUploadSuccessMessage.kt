/*
 * Builds a log line for a successful daily upload, giving the source name, the value count and the
 * distinct scales.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.sdk.model.data.DailyValue

internal class DailyUploadSuccessMessage(
    private val service: GarlerexDataService,
    private val values: List<DailyValue>
) : () -> String {

    override fun invoke(): String =
        "${service.source.name} uploadDaily successful for ${values.size} daily values of type ${values.map(
            DailyValue::scale
        ).distinct()}."
}

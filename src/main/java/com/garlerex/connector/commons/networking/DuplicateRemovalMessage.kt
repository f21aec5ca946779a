/*
 * Produces a log line only when invoked, giving the service's source name, the dropped count and
 * the remaining count.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.sdk.model.data.DailyValue

internal class DuplicateRemovalMessage(
    private val service: GarlerexDataService,
    private val values: List<DailyValue>,
    private val remaining: ArrayList<DailyValue>
) : () -> String {

    override fun invoke(): String {
        return buildString {
            append(service.source.name)
            append(" ")
            // With 10 values and 7 remaining, this appends 3.
            append(values.size - remaining.size)
            append(" duplicates removed. Remaining ")
            append(remaining.size)
            append(" will be uploaded.")
        }
    }

}

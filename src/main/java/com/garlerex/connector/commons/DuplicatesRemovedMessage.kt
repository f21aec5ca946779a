/*
 * Reports how many values were dropped as duplicates before an upload.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.GarlerexDataService

internal class DuplicatesRemovedMessage(
    private val service: GarlerexDataService,
    private val values: List<*>,
    private val remaining: List<*>
) : () -> String {

    /**
     * The count is a difference: 10 values with 7 remaining prints "3 duplicates removed".
     */
    override fun invoke(): String =
        "${service.source.name} ${values.size - remaining.size} duplicates removed. Remaining ${remaining.size} will be uploaded."
}

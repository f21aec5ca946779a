/*
 * Builds, when invoked, a log line announcing an epoch upload for one data type between nullable
 * from/to dates.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

class EpochUploadMessage(
    private val from: Date?,
    private val to: Date?,
    private val dataType: GarlerexHealthConnectDataType,
) : Function0<Any?> {
    override fun invoke(): Any? = "Uploading epoch values from $from to $to for ${dataType.name}"
}

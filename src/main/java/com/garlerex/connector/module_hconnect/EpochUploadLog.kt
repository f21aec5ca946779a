/*
 * Builds a log message for an epoch upload, showing both dates in Date's default toString format
 * and the data type name.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

import java.util.Date

internal class EpochUploadLog(
    private val startDate: Date,
    private val endDate: Date,
    private val dataType: GarlerexHealthConnectDataType
) : Function0<Any> {
    override fun invoke() = "Uploading epoch values from $startDate to $endDate for ${dataType.name}"
}

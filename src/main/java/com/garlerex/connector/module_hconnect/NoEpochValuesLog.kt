/*
 * Builds, when called, the log text saying that a data type had no epoch values between the given
 * start and end dates.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

internal class NoEpochValuesLog(
    private val startDate: Date,
    private val endDate: Date,
    private val dataType: GarlerexHealthConnectDataType
) : () -> Any?
{
    override fun invoke(): Any? =
        "There are no epoch values from $startDate to $endDate for ${dataType.name}"
}

/*
 * Builds, when invoked, a backfillEpoch log line listing the data types and the nullable from/to
 * dates.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

class BackfillEpochMessage(
    private val types: List<*>,
    private val from: Date?,
    private val to: Date?,
) : Function0<Any?> {
    /**
     * Each entry goes through DataTypeNameSelector, so types must hold only
     * GarlerexHealthConnectDataType values.
     */
    override fun invoke(): Any? = "backfillEpoch called with types ${(types as List<GarlerexHealthConnectDataType>).joinToString(transform = DataTypeNameSelector)} from $from to $to"
}

/*
 * Wraps a read of the given data types over one date range as a no-argument callable. Invoking it
 * hands the caller's errors list and completion flag to connector.readTypes by reference, so any
 * change the read makes to them is seen by the caller.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexError
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class BackfillDailyLauncher(
    private val completedFlag: Ref.BooleanRef,
    private val errors: MutableList<GarlerexError?>,
    private val connector: GarlerexHealthConnectConnector,
    private val startDate: Date,
    private val endDate: Date,
    private val types: List<GarlerexHealthConnectDataType>
) : () -> Unit {
    override fun invoke() {
        // runBlocking lets this plain function call the suspend read and blocks the current thread
        // until it returns.
        runBlocking { connector.readTypes(startDate, endDate, types, errors, completedFlag) }
        return Unit
    }
}

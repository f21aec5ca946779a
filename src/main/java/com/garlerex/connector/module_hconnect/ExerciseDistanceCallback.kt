/*
 * Adds distance readings for one exercise session to a caller-owned list. On success, the
 * aggregated period results are parsed by DailyParser as DISTANCE. Only values whose scale equals
 * the dynamic id in DISTANCE's metadata are kept. Each kept value becomes an EpochValue that uses
 * the session's own start, end and source, not the period's bounds. A failed response only logs an
 * error.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.parser.DailyParser
import com.garlerex.connector.module_hconnect.parser.ExerciseSession
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.Epoch
import com.garlerex.connector.sdk.model.data.EpochValue

class ExerciseDistanceCallback(private val session: ExerciseSession,
                               private val values: MutableList<EpochValue>) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        if (response.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val dailyValues = (response.value as List<AggregationResultGroupedByPeriod>?)?.let { DailyParser(
                listOf(GarlerexHealthConnectDataType.DISTANCE),
                it).parseDailyValues()
            }
            // A null response value gives a null list, and orEmpty turns that into no iterations,
            // so nothing is added.
            val distanceValues = dailyValues?.filter {
                it.scale == GarlerexHealthConnectDataType.DISTANCE.metaData?.dynamic?.getId()
            }.orEmpty()
            for (dailyValue in distanceValues) {
                    val myRecord = session.record
                    val source = session.source
                    val endTime = session.endTime
                    val startTime = session.startTime
                    // Health Connect exercise type codes
                    val type = when (myRecord.exerciseType) {
                        // Codes 37, 79, 68 and 69 all map to dynamicValue1716. Any other code hits
                        // continue, and because the session is the same every time, the session
                        // then adds no values at all.
                        8, 9, 25 -> Epoch.dynamicValue1715
                        37, 79 -> Epoch.dynamicValue1716
                        56, 57 -> Epoch.dynamicValue1717
                        68, 69 -> Epoch.dynamicValue1716
                        else -> continue
                    }
                    val value = dailyValue.numericValue
                    val details = dailyValue.details
                    values.add(EpochValue.create(startTime, endTime, source, type, value, details))

            }
        }else{
            Logger.error(simpleNameOf(session)) { ExerciseDistanceErrorLog(session, response)() }
        }
    }
}

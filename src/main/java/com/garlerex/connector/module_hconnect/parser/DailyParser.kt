/*
 * Turns Health Connect aggregation results, grouped by period, into DailyValue records for the
 * requested data types. Each group's start time becomes the record date. For each type whose
 * metadata supplies both a dynamic key and an aggregate metric, the metric is read from the
 * group's result map. A per-type branch then converts that metric into either longValue or
 * numericValue. Records are collected in group order, then in data type order. A failure inside
 * one group is logged and ends the parsing of that group only.
 */
package com.garlerex.connector.module_hconnect.parser

import androidx.annotation.RequiresApi
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Power
import androidx.health.connect.client.units.Volume

import com.garlerex.connector.module_hconnect.DailyParserLogMessage
import com.garlerex.connector.module_hconnect.DailyParsingMessage
import com.garlerex.connector.module_hconnect.DailyParsingLog
import com.garlerex.connector.module_hconnect.DailyValueExceptionLog
import com.garlerex.connector.module_hconnect.DailyValueLogMessage
import com.garlerex.connector.module_hconnect.DataOriginsLogMessage
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.network.Source

import java.time.ZoneId
import java.util.Date

/**
 * The order of dataTypes sets the order of values within a day, and the order of groupedResults
 * sets the order of days.
 */
internal class DailyParser(
    val dataTypes: List<GarlerexHealthConnectDataType>,
    private val groupedResults: List<AggregationResultGroupedByPeriod>,
) {
    @RequiresApi
    fun parseDailyValues(): ArrayList<DailyValue> {
        Logger.debug(tag = simpleNameOf(this), message = DailyParserLogMessage(this))
        val parsedResults = arrayListOf<DailyValue>()
        // Each group is wrapped in runCatching. A cast that fails because a result is not the
        // expected unit type throws and skips the remaining types of that group. Values already
        // added for that group stay in the list, and later groups are still parsed.
        groupedResults.forEach { timeRangeFilterWithAggregatedData ->
            runCatching {
                // startTime is a LocalDateTime, pinned to the device's default zone to get an
                // Instant. The same group therefore yields different Date instants on devices set
                // to different zones.
                val date = Date.from(
                    timeRangeFilterWithAggregatedData.startTime.atZone(ZoneId.systemDefault()).toInstant()
                )
                Logger.debug(tag = simpleNameOf(this), message = DailyParsingMessage(date))
                Logger.error(tag = simpleNameOf(this), throwable = null, message = DataOriginsLogMessage(timeRangeFilterWithAggregatedData))
                dataTypes.map { dataType ->
                    val dailyMetaDataValue = dataType.metaData
                    val dailyMetaDataKey = dailyMetaDataValue?.dynamic
                    val dailyMetaDataAggregatedMetric = dailyMetaDataValue?.aggregateMetric
                    // A type without metadata, or whose metadata lacks the dynamic key or the
                    // aggregate metric, is skipped with no value and no log.
                    if (dailyMetaDataKey != null && dailyMetaDataAggregatedMetric != null) {
                        Logger.debug(tag = simpleNameOf(this), message = DailyParsingLog(dataType))
                        // This is null when the group has no data for the metric. Each branch then
                        // clears resultFound, so no empty DailyValue is emitted.
                        val aggregateResult = timeRangeFilterWithAggregatedData.result[dailyMetaDataAggregatedMetric]
                        // typeCode and scale both come from the dynamic key. Both value fields
                        // stay unset until a branch below fills one.
                        val dailyValue = DailyValue(
                            date = date,
                            sourceCode = Source.HEALTH_CONNECT.id,
                            typeCode = dailyMetaDataKey.getValueType().getId(),
                            scale = dailyMetaDataKey.getId(),
                        )
                        // This starts true, so a value is dropped only by a branch that finds a
                        // null result or by the else case.
                        var resultFound = true
                        // Each matched branch writes exactly one field: longValue for whole
                        // counts, or numericValue for litres, kilograms or metres.
                        when (dataType) {
                            GarlerexHealthConnectDataType.STEPS -> {
                                if (aggregateResult != null) {
                                    dailyValue.longValue = aggregateResult as Long?
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.FLOORSCLIMBED -> {
                                if (aggregateResult != null) {
                                    // Floors arrive as a Double and are truncated, for example 3.7
                                    // becomes 3.
                                    dailyValue.longValue = (aggregateResult as Double).toLong()
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.ACTIVECALORIESBURNED -> {
                                if (aggregateResult != null) {
                                    // Energy is converted to kilocalories and truncated, for
                                    // example 250.9 kcal becomes 250.
                                    dailyValue.longValue = (aggregateResult as Energy).inKilocalories.toLong()
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.TOTALCALORIESBURNED -> {
                                if (aggregateResult != null) {
                                    dailyValue.longValue = (aggregateResult as Energy).inKilocalories.toLong()
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.RESTINGHEARTRATE -> {
                                if (aggregateResult != null) {
                                    dailyValue.longValue = aggregateResult as Long
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.HEARTRATE -> {
                                if (aggregateResult != null) {
                                    dailyValue.longValue = aggregateResult as Long?
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.HYDRATION -> {
                                if (aggregateResult != null) {
                                    dailyValue.numericValue = (aggregateResult as Volume).inLiters
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.HEIGHT -> {
                                if (aggregateResult != null) {
                                    // Height is stored as whole centimetres, for example 1.759 m
                                    // becomes 175.9 and then 175.
                                    dailyValue.longValue = ((aggregateResult as Length).inMeters * 100).toLong()
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.WEIGHT -> {
                                if (aggregateResult != null) {
                                    // Weight keeps its fraction as kilograms, for example 72.4
                                    // stays 72.4.
                                    dailyValue.numericValue = (aggregateResult as Mass).inKilograms
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.DISTANCE -> {
                                if (aggregateResult != null) {
                                    dailyValue.numericValue = (aggregateResult as Length).inMeters
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.ELEVATIONGAINED -> {
                                if (aggregateResult != null) {
                                    dailyValue.numericValue = (aggregateResult as Length).inMeters
                                } else {
                                    resultFound = false
                                }
                            }
                            GarlerexHealthConnectDataType.BASALMETABOLICRATE -> {
                                if (aggregateResult != null) {
                                    dailyValue.longValue = ((aggregateResult as Power).inKilocaloriesPerDay * 1000).toLong()
                                } else {
                                    resultFound = false
                                }
                            }
                            else -> {
                                // Any type without its own branch produces nothing, even when it
                                // appears in dailyDataTypes.
                                resultFound = false
                            }
                        }

                        // Only values that a branch actually filled reach the output list.
                        if (resultFound) {
                            parsedResults.add(dailyValue)
                        }
                        // The value is logged only when a branch stored something, so skipped
                        // types produce no value log.
                        if (dailyValue.longValue != null || dailyValue.numericValue != null) {
                            Logger.debug(tag = simpleNameOf(this), message = DailyValueLogMessage(dataType, dailyValue))
                        }
                    }
                }
            }.onFailure {
                // The failure is logged with its throwable, and the loop moves on to the next
                // group.
                Logger.error(tag = simpleNameOf(this), throwable = it, message = DailyValueExceptionLog(it))
            }
        }

        // The list can be empty, for example when there are no groups or no type produced a value,
        // but it is never null.
        return parsedResults
    }
}

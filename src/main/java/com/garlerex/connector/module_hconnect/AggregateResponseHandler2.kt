/*
 * Handles the result of one Health Connect aggregation by logging it, recording a failure's error,
 * turning each requested data type's aggregate into a DailyValue and appending those to
 * syncedValues. Parsing goes through DailyParserAggregationResult, which supplies the day's start
 * date and the metrics map, and each type's enum ordinal picks the metric key and the unit
 * conversion. The syncedValues and errors lists are passed in and changed in place, so whatever
 * the caller shares between handlers builds up in them. Only when startTime equals endTime does
 * the handler finish: it uploads everything collected or, if nothing was collected, reports
 * through callback whether any error was seen.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ElevationGainedRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Volume

import com.garlerex.connector.commons.networking.ServiceNetworkClient
import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.parser.DailyParserAggregationResult
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.network.Source

import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * Invoked as a callback with the aggregation response. startTime and endTime are only compared for
 * equality, and from and to are used only in the no-data log message.
 */
class AggregateResponseHandler2 constructor(
    private val connector: GarlerexHealthConnectConnector,
    private val startTime: Int,
    private val endTime: Int,
    private val syncedValues: MutableList<DailyValue>,
    private val callback: (GarlerexResponse<*>) -> Unit,
    private val errors: MutableList<GarlerexError>,
    private val dataTypes: List<GarlerexHealthConnectDataType>,
    private val lastDate: Ref.ObjectRef<Date>,
    private val from: Date,
    private val to: Date
) :
    (GarlerexResponse<AggregationResult?>) -> Unit {

    override fun invoke(response: GarlerexResponse<AggregationResult?>) {
        Logger.info(simpleNameOf(connector), AggregateStatusMessage(response = response))
        // Collect the error of a failed aggregation
        if (!response.isSuccess) {
            // Only failed responses have their error logged and added, and a failure whose error
            // is null leaves errors unchanged.
            response.error?.let { error: GarlerexError ->
                Logger.error(
                    simpleNameOf(connector),
                    null,
                    BackfillErrorMessage3(
                        error = error
                    )
                )
                errors.add(error)
            }
        }

        // A null value skips parsing, but the completion check at the end still runs, so a failed
        // final chunk still triggers the upload or the final callback.
        response.value?.let { result: AggregationResult ->

            val aggregationResult = DailyParserAggregationResult(
                dataTypes,
                lastDate.element,
                result
            )

            Logger.info(
                simpleNameOf(aggregationResult),
                DailyAggregationLogMessage(
                    result = aggregationResult
                )
            )

            // Values for this result are gathered here first and appended to syncedValues in one
            // call after the loop.
            val garlerexValues = mutableListOf<DailyValue>()

            dataTypes.forEach { type: GarlerexHealthConnectDataType ->
                val metaData: GarlerexHealthConnectDataType.MetaData? = type.metaData
                // Types with no metaData, or whose metaData lacks dynamic or aggregateMetric, are
                // skipped without a log entry. correctUnit is only null-checked and not otherwise
                // used.
                val compoundType = metaData?.dynamic
                val correctUnit = metaData?.aggregateMetric
                if (compoundType != null && correctUnit != null) {
                    Logger.info(
                        simpleNameOf(aggregationResult),
                        ParsingTypeMessage(dataType = type)
                    )

                    // The DailyValue is created before the metric lookup and gets its long or
                    // numeric field only if the metric is present in the result.
                    val dailyValue = DailyValue(
                        date = aggregationResult.startDate,
                        sourceCode = Source.HEALTH_CONNECT.id,
                        scale = compoundType.getId(),
                        typeCode = compoundType.getValueType().getId()
                    )

                    val metrics = aggregationResult.aggregationResult

                    // Branches follow the declaration order of GarlerexHealthConnectDataType
                    val storedValue: Number? = when (type.ordinal) {
                        0 -> metrics[ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL]?.let { value: Energy ->
                            dailyValue.longValue = value.inKilocalories.toLong()
                            dailyValue.longValue
                        }

                        2 -> metrics[BasalMetabolicRateRecord.BASAL_CALORIES_TOTAL]?.let { value: Energy ->
                            dailyValue.longValue = (value.inKilocalories * 1000).toLong()
                            dailyValue.longValue
                        }

                        9 -> metrics[DistanceRecord.DISTANCE_TOTAL]?.let { value: Length ->
                            dailyValue.numericValue = value.inMeters
                            dailyValue.numericValue
                        }

                        10 -> metrics[ElevationGainedRecord.ELEVATION_GAINED_TOTAL]?.let { value: Length ->
                            dailyValue.numericValue = value.inMeters
                            dailyValue.numericValue
                        }

                        12 -> metrics[FloorsClimbedRecord.FLOORS_CLIMBED_TOTAL]?.let { value: Double ->
                            dailyValue.longValue = value.toLong()
                            dailyValue.longValue
                        }

                        13 -> metrics[HeartRateRecord.BPM_AVG]?.let { value: Long ->
                            dailyValue.longValue = value
                            dailyValue.longValue
                        }

                        15 -> metrics[HeightRecord.HEIGHT_AVG]?.let { value: Length ->
                            dailyValue.longValue = (value.inMeters * 100).toLong()
                            dailyValue.longValue
                        }

                        16 -> metrics[HydrationRecord.VOLUME_TOTAL]?.let { value: Volume ->
                            dailyValue.numericValue = value.inLiters
                            dailyValue.numericValue
                        }

                        21 -> metrics[RestingHeartRateRecord.BPM_AVG]?.let { value: Long ->
                            dailyValue.longValue = value
                            dailyValue.longValue
                        }

                        24 -> metrics[StepsRecord.COUNT_TOTAL]?.let { value: Long ->
                            dailyValue.longValue = value
                            dailyValue.longValue
                        }

                        26 -> metrics[TotalCaloriesBurnedRecord.ENERGY_TOTAL]?.let { value: Energy ->
                            dailyValue.longValue = value.inKilocalories.toLong()
                            dailyValue.longValue
                        }

                        28 -> metrics[WeightRecord.WEIGHT_AVG]?.let { value: Mass ->
                            dailyValue.numericValue = value.inKilograms
                            dailyValue.numericValue
                        }

                        else -> null
                    }

                    // A type whose metric is absent from the result adds no DailyValue, so missing
                    // data never produces a zero entry.
                    if (storedValue != null) {
                        garlerexValues.add(element = dailyValue)
                    }

                    if (dailyValue.longValue != null || dailyValue.numericValue != null) {
                        Logger.debug(
                            simpleNameOf(aggregationResult),
                            null,
                            AggregateValueMessage(
                                dataType = type,
                                value = dailyValue
                            )
                        )
                    }
                }
            }

            // Changes the caller's list in place, so the caller sees these additions.
            syncedValues.addAll(elements = garlerexValues)
        }

        // A handler whose startTime and endTime differ stops here after collecting its values.
        // Only a handler where they match uploads or reports.
        if (startTime == endTime) {
            if (syncedValues.isNotEmpty()) {
                // The upload sends the whole collected syncedValues list, not just this day's
                // values. Its result goes to ResponseErrorCollector together with the collected
                // errors and callback.
                val applicationContext =
                    GarlerexHealthConnectConnector.currentApplication.applicationContext
                GarlerexDataService(applicationContext, Source.HEALTH_CONNECT)
                    .uploadDailyValues(
                        values = syncedValues,
                        syncSource = ServiceNetworkClient.HeaderSyncSource.HC_SYNC_RANGE,
                        callback = ResponseErrorCollector(connector, errors, callback)
                    )
            } else {
                // With nothing to upload, the date range is logged as having no data, and the
                // errors list is logged at error level even when it is empty.
                Logger.info(simpleNameOf(connector), NoDailyDataMessage(startDate = from, endDate = to))
                Logger.error(simpleNameOf(connector), null, BackfillErrorsMessage(errors = errors))
                // The value is true only if no error was collected. For example, two failed days
                // give false, with both errors attached.
                callback.invoke(
                    GarlerexResponse(
                        value = errors.isEmpty(),
                        errors = errors
                    )
                )
            }
        }
    }
}

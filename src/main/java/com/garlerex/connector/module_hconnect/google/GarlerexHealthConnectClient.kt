package com.garlerex.connector.module_hconnect.google

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.time.TimeRangeFilter

import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.module_hconnect.AddingMessage
import com.garlerex.connector.module_hconnect.AggregateCallLogMessage
import com.garlerex.connector.module_hconnect.AggregateExceptionLog
import com.garlerex.connector.module_hconnect.AggregateExceptionLogMessage
import com.garlerex.connector.module_hconnect.AggregateGroupLogMessage
import com.garlerex.connector.module_hconnect.AggregatePeriodMessage
import com.garlerex.connector.module_hconnect.AggregateResponseHandler
import com.garlerex.connector.module_hconnect.AggregateResponseHandler2
import com.garlerex.connector.module_hconnect.AggregateResponseLog
import com.garlerex.connector.module_hconnect.AggregateTimestampLog
import com.garlerex.connector.module_hconnect.AggregationResponseLog
import com.garlerex.connector.module_hconnect.BlankMessage
import com.garlerex.connector.module_hconnect.ChangesProcessingMessage
import com.garlerex.connector.module_hconnect.ChangesTokenExceptionLog
import com.garlerex.connector.module_hconnect.ChangesTokenHandler
import com.garlerex.connector.module_hconnect.ReadRecordsExceptionLog
import com.garlerex.connector.module_hconnect.ReadRecordsLog
import com.garlerex.connector.module_hconnect.RecordResponseHandler
import com.garlerex.connector.module_hconnect.data.SupportedDataTypes
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.parser.EpochParser
import com.garlerex.connector.sdk.extension.endOfDay
import com.garlerex.connector.sdk.extension.startOfDay
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.SourceLogger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.DateUtils

import java.time.Period
import java.util.Date

import kotlin.reflect.KClass

/**
 * Methods that take a client parameter use it directly. getChangesToken and readChanges use
 * healthConnectClient instead, so it must be assigned before either of them is called.
 */
object GarlerexHealthConnectClient {

    /**
     * If this is unset, reading it throws. getChangesToken catches that and reports it as an
     * error, but readChanges lets it propagate.
     */
    lateinit var healthConnectClient: HealthConnectClient

    /**
     * Aggregates health data for multiple data types over a given time range.
     *
     * This function retrieves and aggregates data from the Health Connect API based on the specified
     * data types, start date, and end date. The results are returned as a response containing a list
     * of aggregation results grouped by period or any errors if they occur during the process.
     *
     * @param client Health Connect client that provides access to the Health Connect API.
     * @param dataTypes List of [GarlerexHealthConnectDataType] representing the data types to aggregate.
     * @param startDate Start date of the aggregation period.
     * @param endDate End date of the aggregation period.
     * @param callback A lambda function to receive the response containing aggregation results,
     *     or any errors that occurred.
     */
    suspend fun aggregateDataTypes(
        client: HealthConnectClient,
        dataTypes: List<GarlerexHealthConnectDataType>,
        startDate: Date,
        endDate: Date,
        callback: (GarlerexResponse<List<Any>>) -> Unit
    ) {
        // These accumulators are handed to AggregateResponseHandler. This function does not read
        // them itself.
        val results = ArrayList<Any>()
        val errors = ArrayList<GarlerexError>()

        // This always uses all data origins and whole-day bounds, with results grouped per day.
        aggregateGroupByPeriod(
            client,
            SupportedDataTypes.aggregateMetricsFor(dataTypes),
            startDate,
            endDate,
            callback = AggregateResponseHandler(
                this,
                callback,
                errors,
                results,
                dataTypes
            ),)
    }

    /**
     * Aggregates data for specified metrics over a given time range.
     *
     * This function retrieves aggregated data from the Health Connect API based on the provided
     * metrics and time range. The results are returned via the specified callback.
     *
     * @param client The Health Connect client used to interact with the Health Connect API.
     * @param metrics A set of [AggregateMetric] objects representing the metrics to be aggregated.
     * @param startDate Start date of the aggregation period.
     * @param endDate End date of the aggregation period.
     * @param dataOrigins A set of [DataOrigin] objects representing the data origins to filter the results by.
     *                   The default value is an empty set.
     * @param callback A lambda function that receives the response containing the aggregation result
     *                or an error if the aggregation fails. The result is encapsulated in a [GarlerexResponse].
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun aggregate(
        client: HealthConnectClient,
        metrics: Set<AggregateMetric<*>>,
        startDate: Date,
        endDate: Date,
        dataOrigins: Set<DataOrigin> = emptySet(),
        useDayBounds: Boolean = true,
        callback: AggregateResponseHandler2
    ) {
        try {

            // With useDayBounds, the range is widened through startOfDay and endOfDay so partial
            // days count as whole. Without it, equal start and end dates make
            // TimeRangeFilter.between throw, and that is reported through the callback.
            val instantStartTime =
                if (useDayBounds) startDate.startOfDay().toInstant() else startDate.toInstant()
            val instantEndTime =
                if (useDayBounds) endDate.endOfDay().toInstant() else endDate.toInstant()

            Logger.info(simpleNameOf(this), BlankMessage)
            Logger.info(simpleNameOf(this), AggregateCallLogMessage(startDate, endDate, dataOrigins))
            Logger.info(simpleNameOf(this), AggregateTimestampLog(instantStartTime, instantEndTime))

            // Throws if the end time is not after the start time
            val instantTimeRangeFilter =
                TimeRangeFilter.between(
                    instantStartTime,
                    instantEndTime,
                )

            val aggregateRequest = AggregateRequest(
                metrics,
                instantTimeRangeFilter,
                dataOrigins
            )

            val response = client.aggregate(aggregateRequest)

            SourceLogger.log(
                Source.HEALTH_CONNECT,
                simpleNameOf(this),
                AggregationResponseLog(response)
            )

            callback(GarlerexResponse(response))

        } catch (e: Exception) {
            Logger.warn(simpleNameOf(this), e, AggregateExceptionLogMessage)
            // Any exception from building the filter, the request or the call ends here with null
            // data and code 90008.
            callback(
                GarlerexResponse(
                    value = null,
                    error = GarlerexError(
                        90008,
                        message = "There was an exception from aggregate",
                        cause = e
                    )
                )
            )
        }
    }

    /**
     * Aggregates data for specified metrics over a defined date range, grouping the results
     * by a daily period.
     *
     * @param client The [HealthConnectClient] instance used for making aggregation requests.
     * @param metrics A set of [AggregateMetric] objects that specify the metrics to aggregate.
     * @param startDate Start date of the aggregation period.
     * @param endDate End date of the aggregation period.
     * @param dataOrigins A set of [DataOrigin] objects to filter the data sources. Default is
     * an empty set, meaning all available data origins will be considered.
     * @param callback A callback function to handle the response of type
     * [GarlerexResponse<List<AggregationResultGroupedByPeriod>>], which encapsulates the results or errors
     * from the aggregation operation.
     *
     * Any error during the request is caught and handled by returning a [GarlerexResponse]
     * with an appropriate error message.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun aggregateGroupByPeriod(
        client: HealthConnectClient,
        metrics: Set<AggregateMetric<*>>,
        startDate: Date,
        endDate: Date,
        dataOrigins: Set<DataOrigin> = emptySet(),
        useDayBounds: Boolean = true,
        callback: (GarlerexResponse<List<AggregationResultGroupedByPeriod>>) -> Unit,
    ) {
        try {

            // Period slicing groups by local calendar days, so the filter is built from
            // LocalDateTime values rather than the Instants used in aggregate.
            val localStartTime =
                if (useDayBounds) DateUtils.toLocalDateTime(startDate.startOfDay()) else DateUtils.toLocalDateTime(startDate)
            val localEndTime =
                if (useDayBounds) DateUtils.toLocalDateTime(endDate.endOfDay()) else DateUtils.toLocalDateTime(endDate)

            Logger.info(simpleNameOf(this), AggregateGroupLogMessage(startDate, endDate, dataOrigins))
            Logger.info(simpleNameOf(this), AggregatePeriodMessage(localStartTime, localEndTime))

            // Results come back as one bucket per day. For example, a start on Monday and an end
            // on Wednesday, with day bounds, give buckets for Monday, Tuesday and Wednesday.
            val aggregateGroupByDurationRequest = AggregateGroupByPeriodRequest(
                metrics,
                timeRangeFilter = TimeRangeFilter.between(localStartTime, localEndTime),
                timeRangeSlicer = Period.ofDays(1),
                dataOriginFilter = dataOrigins
            )

            val response =
                client.aggregateGroupByPeriod(aggregateGroupByDurationRequest)

            SourceLogger.log(
                Source.HEALTH_CONNECT,
                simpleNameOf(this),
                AggregateResponseLog(response)
            )

            callback(GarlerexResponse(response))

        } catch (e: Exception) {
            Logger.warn(
                simpleNameOf(this), e,
                AggregateExceptionLog
            )
            // On failure this reports an empty list as data, whereas aggregate reports null. All
            // four failure paths share code 90008, so only the message tells them apart.
            callback(
                GarlerexResponse(
                    value = emptyList(),
                    error = GarlerexError(
                        90008,
                        message = "There was an exception from aggregateGroupByPeriod",
                        cause = e
                    )
                )
            )
        }
    }

    /**
     * Retrieves the initial changes token for requested data types from Health Connect.
     *
     * @param dataTypes A set of data types for which to get the changes token.
     * @param callback The callback to handle the response containing the changes token or any error that occurred.
     */
    suspend fun getChangesToken(
        dataTypes: Set<KClass<out Record>>,
        callback: ChangesTokenHandler
    ) {
        try {
            // Reading an unset lateinit throws here. The catch below turns that into an error
            // response.
            val client = healthConnectClient
            val request =
                ChangesTokenRequest(dataTypes)
            // The token marks the current point in the change log. readChanges later returns only
            // changes made after it, and only for these record types.
            val token = client.getChangesToken(request)
            callback(GarlerexResponse(token))

        } catch (e: Exception) {

            Logger.warn(
                simpleNameOf(this),
                e,
                ChangesTokenExceptionLog
            )

            val error = GarlerexError(
                90008,
                message = "There was an exception from getChangesToken",
                cause = e
            )

            callback(GarlerexResponse(value = null, error = error))
        }
    }

    /**
     * Reads changes to data in Health Connect and processes them for Garlerex.
     *
     * * This function retrieves a list of changes to health data
     * and processes them.
     * */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun readChanges(
        changesToken: String,
        dataType: GarlerexHealthConnectDataType,
        syncType: SyncType
    ): Pair<String?, List<EpochValue>> {

        // The loop below runs at least once, so on a normal return this holds a page's token.
        // readChanges has no try/catch: a failing getChanges or parser throws to the caller and
        // discards pages already read.
        var finalChangesToken: String? = null
        var response: ChangesResponse

        val epochValues = mutableListOf<EpochValue>()

        // Pages are fetched until Health Connect reports no more, and values from all pages are
        // collected into one list.
        do {
            // The first page uses the given token, later pages the one returned by the previous page
            response = healthConnectClient.getChanges(finalChangesToken ?: changesToken)

            Logger.info(
                simpleNameOf(this),
                ChangesProcessingMessage(response, dataType)
            )

            // Inside run, this is the ChangesResponse, so the log tag below needs
            // this@GarlerexHealthConnectClient to name the object.
            response.run {
                changes.forEach {
                    // Only upserted records are collected. Deletions still advance the token but
                    // produce no value.
                    if (it is UpsertionChange) {
                        // Only EPOCH sync parses records. Any other sync type still pages through
                        // every change and advances the token, but returns an empty list, so those
                        // changes are skipped for good once the caller stores the token.
                        when (syncType) {
                            SyncType.EPOCH -> {
                                Logger.info(simpleNameOf(this@GarlerexHealthConnectClient), AddingMessage)
                                epochValues.addAll(
                                    EpochParser(
                                        record = it.record,
                                        dataType = dataType
                                    ).toEpochValues()
                                )
                            }

                            else -> {}
                        }
                    }
                }

                // This is overwritten on every page, so the token returned is the one from the
                // last page. That is the position to resume from on the next call.
                finalChangesToken = nextChangesToken

            }
        } while (response.hasMore)
        // The list part is never null on return, even though the type allows it.
        return Pair(finalChangesToken, epochValues)
    }

    /**
     * Reads all records of the specified data types from the health connect client.
     *
     * This function is used to read all records of the specified data types from the health connect client. It reads the records of each type and returns the records as a list of EpochValue objects along with any errors.
     *
     * @param dataTypes the list of data types to read
     * @param startDate the start date of the time range to read records from
     * @param endDate the end date of the time range to read records from
     * @param dataOrigins the set of data origins to read records from (defaults to an empty set)
     * @param callback the callback function to handle the response
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun readAllRecords(
        client: HealthConnectClient,
        dataTypes: List<GarlerexHealthConnectDataType>,
        startDate: Date,
        endDate: Date,
        dataOrigins: Set<DataOrigin> = emptySet(),
        callback: (GarlerexResponse<List<EpochValue>>) -> Unit
    ) {
        // These lists are shared by every RecordResponseHandler created below. They are handed
        // over in the order the handler takes them, errors first.
        val epochValues: MutableList<EpochValue> = mutableListOf()
        val errors: MutableList<GarlerexError?> = mutableListOf()

        // Types are read one after another. readRecords catches its own exceptions, so a failing
        // type adds to errors and the remaining types are still read.
        dataTypes.forEach { dataType ->
            GarlerexHealthConnectClient.readRecords(
                client,
                dataType,
                startDate,
                endDate,
                dataOrigins,
                RecordResponseHandler(
                    errors,
                    this,
                    dataType,
                    epochValues
                )
            )
        }
        // The callback runs once, after every type. Data and errors can both be non-empty when
        // only some types failed.
        callback(GarlerexResponse(epochValues, errors = errors.filterNotNull()))
    }

    /**
     * Reads records from the health connect client for the specified data type.
     *
     * This function performs a read operation to retrieve records of the specified data type
     * from the health connect client. It filters the records based on the provided date range
     * and data origins, and returns the results through a handler.
     *
     * @param dataType The type of data to read (of type "GarlerexHealthConnectDataType").
     * @param startDate The start date for the record retrieval.
     * @param endDate The end date for the record retrieval.
     * @param dataOrigins The set of data origins from which to read the records.
     * @param handler A lambda function that handles the response from the health connect client.
     *                It receives a GarlerexResponse containing either the retrieved records or an error.
     *
     * If there is an error during the record-reading process,
     * an error response will be returned through the handler.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun readRecords(
        client: HealthConnectClient,
        dataType: GarlerexHealthConnectDataType,
        startDate: Date,
        endDate: Date,
        dataOrigins: Set<DataOrigin> = emptySet(),
        handler: RecordResponseHandler
    ) {
        try {

            Logger.info(
                simpleNameOf(this),
                ReadRecordsLog(dataType, startDate, endDate, dataOrigins.map { it.packageName }.toSet())
            )

            // Set record type
            val type = dataType.recordType

            // Generate the time filter
            val startLocalDate = DateUtils.toStartLocalDateTime(startDate)
            // The start goes through toStartLocalDateTime, but the end is taken as given, with no
            // end-of-day widening as in the aggregate methods.
            val endLocalDate = DateUtils.toLocalDateTime(endDate)

            val timeRangeFilter = TimeRangeFilter.between(
                startLocalDate,
                endLocalDate
            )

            // Set up the request
            val request = ReadRecordsRequest(
                recordType = type,
                timeRangeFilter = timeRangeFilter,
                dataOriginFilter = dataOrigins,
                ascendingOrder = true,
            )

            // Read the records
            val response = client.readRecords(request)

            // The whole response is passed to the handler, which decides how records become epoch
            // values.
            handler(GarlerexResponse(response))

        } catch (e: Exception) {
            Logger.warn(
                simpleNameOf(this),
                e,
                ReadRecordsExceptionLog
            )
            val error = GarlerexError(
                90008,
                message = "There was an exception from readRecords",
                cause = e
            )

            // A failing type reaches the handler as null data with code 90008.
            handler(GarlerexResponse(value = null, error = error))
        }
    }
}

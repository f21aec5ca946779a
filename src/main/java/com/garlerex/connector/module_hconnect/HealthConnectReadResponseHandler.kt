/*
 * Handles the response of one epoch read for a single data type and date range. The response's
 * errors are always appended to the shared error list. On success with data, the epoch values are
 * uploaded through GarlerexDataService, and a BackfillUploadResultHandler sharing the same state
 * receives the result. On success with no data, the range is marked complete and the connector's
 * daily backfill runs for the type up to endDate. A failed response only adds its errors and
 * leaves completed unchanged.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.networking.ServiceNetworkClient
import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.network.Source
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The values field holds errors, not data; inside invoke a local values list of epoch values
 * shadows it, so this.values is needed to reach the error list.
 */
class HealthConnectReadResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val dataType: GarlerexHealthConnectDataType,
    private val startDate: Date,
    private val endDate: Date,
    private val values: MutableList<GarlerexError?>,
    private val pendingValues: MutableList<DailyValue>,
    private val failedValues: MutableList<GarlerexHealthConnectDataType>,
    private val completed: Ref.BooleanRef,
    private val scope: CoroutineScope
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        // Errors are collected before the success check, so a successful response's errors are
        // kept as well.
        values.addAll(response.errors)
        if (response.isSuccess) {
            // Unchecked cast: a null value becomes an empty list, so a successful response with no
            // value takes the no-data branch.
            val values = response.value as List<EpochValue>? ?: listOf()
            if (values.isNotEmpty()) {
                Logger.info(
                    simpleNameOf(this.connector),
                    EpochUploadMessage(
                        startDate,
                        endDate,
                        dataType
                    )
                )
                Logger.info(
                    simpleNameOf(this.connector),
                    EpochValuesMessage(
                        values
                    )
                )

                // The upload handler gets the error, pending and failed lists, the completion flag
                // and the scope by reference, so its updates land in the state the caller holds.
                GarlerexDataService(
                    GarlerexHealthConnectConnector.currentApplication.applicationContext,
                    Source.HEALTH_CONNECT
                ).uploadEpochValues(
                    values,
                    ServiceNetworkClient.HeaderSyncSource.HC_SYNC,
                    BackfillUploadResultHandler(
                        this.connector,
                        this.dataType,
                        this.startDate,
                        this.endDate,
                        this.values,
                        this.pendingValues,
                        this.failedValues,
                        this.completed,
                        this.scope
                    )
                )

            } else {
                // Nothing left to read for this range
                completed.element = true
                Logger.info(
                    simpleNameOf(this.connector),
                    NoEpochValuesMessage(
                        startDate,
                        endDate,
                        dataType
                    )
                )
                // runBlocking blocks the thread running this callback until
                // backfillDailyCoroutine2 returns.
                runBlocking { this@HealthConnectReadResponseHandler.connector.backfillDailyCoroutine2(this@HealthConnectReadResponseHandler.dataType, this@HealthConnectReadResponseHandler.endDate) }

            }
        }
    }
}

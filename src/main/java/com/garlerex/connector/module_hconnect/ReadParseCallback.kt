/*
 * Handles the result of reading one data type over one date range. It first copies the response's
 * errors into the shared allRecords list. It then reads the value as a list of EpochValue. If the
 * list has entries, it logs them and uploads them under the HC_SYNC_RANGE header.
 * BackfillUploadHandler then gets the same connector, type, range, error list and anyData ref.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.commons.networking.ServiceNetworkClient
import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.network.Source
import java.util.Date
import kotlin.jvm.internal.Ref

class ReadParseCallback(
    private val connector: GarlerexHealthConnectConnector,
    private val dataType: GarlerexHealthConnectDataType,
    private val startDate: Date,
    private val endDate: Date,
    private val allRecords: MutableList<GarlerexError?>,
    private val anyData: Ref.BooleanRef
) : (GarlerexResponse<*>) -> Unit {
  override fun invoke(response: GarlerexResponse<*>) {
    // Errors are collected before the value is checked, so they are kept whether or not any data
    // follows.
    allRecords.addAll(response.errors)

    @Suppress("UNCHECKED_CAST")
    val epochValues = (response.value as List<EpochValue>?).orEmpty()
    if (epochValues.isNotEmpty()) {
      Logger.info(simpleNameOf(connector), EpochUploadLog(startDate, endDate, dataType))
      Logger.info(simpleNameOf(connector), EpochValuesLog(epochValues))
      val context = GarlerexHealthConnectConnector.currentApplication.applicationContext
      GarlerexDataService(context, Source.HEALTH_CONNECT)
          .uploadEpochValues(
              epochValues,
              ServiceNetworkClient.HeaderSyncSource.HC_SYNC_RANGE,
              BackfillUploadHandler(connector, dataType, startDate, endDate, allRecords, anyData)
          )
    } else {
      // No upload happens in this branch, and this handler never changes anyData itself.
      Logger.info(simpleNameOf(connector), NoEpochValuesLog(startDate, endDate, dataType))
    }
  }
}

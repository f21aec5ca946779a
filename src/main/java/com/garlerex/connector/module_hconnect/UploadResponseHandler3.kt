/*
 * Collects the outcome of one data type's daily upload into mutable lists shared with the caller.
 * For a failure, the error is tagged with the Health Connect source id and the data type, then
 * appended to errors. Any list value adds its DailyValue items to records and marks the type as
 * uploaded, whether or not the response succeeded.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.attachMetaData

internal class UploadResponseHandler3(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError?>,
    private val dataType: GarlerexHealthConnectDataType,
    private val records: MutableList<DailyValue>,
    private val uploadedTypes: MutableList<GarlerexHealthConnectDataType>
) : Function1<GarlerexResponse<*>, kotlin.Unit> {
    override fun invoke(uploadResponse: GarlerexResponse<*>) {
        Logger.debug(simpleNameOf(connector), null, DailySyncLog(dataType, uploadResponse))
        if (!uploadResponse.isSuccess) {
            // The metadata is attached to the error object and written back, so the response and
            // the errors list hold the same tagged error.
            uploadResponse.error?.let {
                attachMetaData(it, Source.HEALTH_CONNECT.id, dataType)
                uploadResponse.error = it
            }
            // A failed response without an error still adds a null entry, so every failure adds
            // exactly one entry to errors.
            errors.add(uploadResponse.error)
        }
        (uploadResponse.value as List<*>?)?.let {
            // Entries that are not DailyValue are dropped, and an empty list still marks the type
            // as uploaded.
            records.addAll(it.filterIsInstance<DailyValue>())
            uploadedTypes.add(dataType)
        }
    }
}

/*
 * Handles one readRecords response for a single data type and appends into lists owned by the
 * caller. On failure, the error is tagged with the Health Connect source id and the type, then
 * added to errors and logged. On success, EpochParser turns each record into epoch values, which
 * are appended to records.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.data.EpochValue
import androidx.health.connect.client.response.ReadRecordsResponse
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.parser.EpochParser
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.attachMetaData

class RecordResponseHandler(
    private val errors: MutableList<GarlerexError?>,
    private val client: GarlerexHealthConnectClient,
    private val type: GarlerexHealthConnectDataType,
    private val records: MutableList<EpochValue>
) : (GarlerexResponse<*>) -> Unit  {
    override fun invoke(response: GarlerexResponse<*>) {
        if (!response.isSuccess) {
            val validatedResponse = GarlerexResponse(false, response.error)
            validatedResponse.error?.let {
                attachMetaData(it, Source.HEALTH_CONNECT.id, type)
                validatedResponse.error = it
            }
            // Null is still added when the response carried no error, so the list may hold null
            // entries.
            errors.add(validatedResponse.error)
            Logger.error(simpleNameOf(client), null, ReadRecordFailedMessage(type, validatedResponse))
        } else {
            // A null value or a null records list adds nothing and reports no error.
            val result = response.value as ReadRecordsResponse<*>?

            result?.records?.forEach {
                val value = EpochParser(it, type).toEpochValues()

                if (value.isNotEmpty()) records.addAll(value)
            }
        }
    }
}

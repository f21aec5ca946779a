/*
 * Handles the result of uploading one data type's daily values and always logs the upload status.
 * On failure it tags the error with the Health Connect source id and the data type, adds it to the
 * shared error list and logs it. Any value that comes back is kept, including on failure.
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

internal class UploadResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError?>,
    private val dataType: GarlerexHealthConnectDataType,
    private val results: MutableList<DailyValue>,
    private val typesWithData: MutableList<GarlerexHealthConnectDataType>
) : (GarlerexResponse<List<Any>>) -> Unit {
    override fun invoke(uploadResponse: GarlerexResponse<List<Any>>) {

        Logger.debug(
            simpleNameOf(connector), null, DailySyncStatusLogMessage(dataType, uploadResponse)
        )
        if (!uploadResponse.isSuccess) {
            uploadResponse.error?.let { attachMetaData(
                it, Source.HEALTH_CONNECT.id,
                dataType
            ) }

            // A null error is added as a null entry, which the list's nullable element type
            // allows.
            errors.add(uploadResponse.error)
            Logger.error(
                simpleNameOf(connector),
                message = DailyUploadFailureLogMessage(dataType, uploadResponse)
            )
        }
        uploadResponse.value
            ?.let {
                // Only DailyValue elements are kept. The data type is recorded whenever a value
                // list comes back, even an empty one.
                results.addAll(it.filterIsInstance<DailyValue>())
                typesWithData.add(dataType)
            }
    }
}

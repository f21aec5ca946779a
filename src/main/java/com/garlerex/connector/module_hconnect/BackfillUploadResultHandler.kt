/*
 * Handles the result of a backfill upload for one data type and date range and, on success, starts
 * the follow-up daily step. A failure attaches source and type metadata to the error, adds it to
 * the shared records list and logs that list. A success sets the shared success flag and launches
 * a coroutine in the given scope. There, aggregatable types that have an aggregate metric are
 * aggregated over the same range, with the result going to UploadResponseHandler3, while any other
 * type only has its changes token and upload date saved.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.model.aggregateDataTypes
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.attachMetaData
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BackfillUploadResultHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val dataType: GarlerexHealthConnectDataType,
    private val startDate: Date,
    private val endDate: Date,
    private val records: MutableList<GarlerexError?>,
    private val uploadedTypes: MutableList<DailyValue>,
    private val errors: MutableList<GarlerexHealthConnectDataType>,
    private val success: Ref.BooleanRef,
    private val scope: CoroutineScope
) : (GarlerexResponse<Boolean>) -> Unit
{
    override fun invoke(uploadResponse: GarlerexResponse<Boolean>)
    {
        Logger.debug(
            simpleNameOf(connector),
            null,
            UploadLogMessage(startDate, endDate, dataType, uploadResponse)
        )
        if (!uploadResponse.isSuccess)
        {
            uploadResponse.error?.let { attachMetaData(it, Source.HEALTH_CONNECT.id, dataType) }
            // A null error is still appended, so the list grows by one for every failed upload.
            records.add(uploadResponse.error)
            Logger.error(simpleNameOf(connector), message = SynchronizeFailedLog(records))
        }
        else
        {
            // The flag is set before the coroutine runs, so it stays true even if the later
            // aggregation or save fails; nothing in this handler sets it back to false.
            success.element = true
            scope.launch {
                // Both conditions must hold. A type in the aggregate list that has no aggregate
                // metric falls to the else branch and is treated like a non-daily type.
                if (aggregateDataTypes.contains(dataType) && dataType.metaData?.aggregateMetric != null)
                {
                    GarlerexHealthConnectClient.aggregateDataTypes(
                        connector.healthConnectClient,
                        listOf(dataType),
                        startDate,
                        endDate,
                        UploadResponseHandler3(
                            connector,
                            records,
                            dataType,
                            uploadedTypes,
                            errors
                        )
                    )
                }
                else
                {
                    // This branch is the only place here that calls saveChangesTokenAndUploadDate;
                    // the aggregation branch never calls it itself and passes endDate only to the
                    // aggregation call.
                    connector.saveChangesTokenAndUploadDate(dataType, endDate)
                    Logger.debug(simpleNameOf(connector), null) { " ${dataType.name} is not a valid Daily data Type. Skipping daily values upload" }
                }
            }
        }
    }
}

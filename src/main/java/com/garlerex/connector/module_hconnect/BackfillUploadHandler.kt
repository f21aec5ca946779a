/*
 * Handles the response of one backfill upload for a single data type and date range. Every
 * response is logged at debug level. A failed response gets source and type metadata attached to
 * its error, has that error appended to the shared errors list, and sets the shared success flag
 * to false. A successful response changes neither shared object, so the flag stays false after any
 * failed upload until something else sets it.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.attachMetaData
import java.util.Date
import kotlin.jvm.internal.Ref

internal class BackfillUploadHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val dataType: GarlerexHealthConnectDataType,
    private val startDate: Date,
    private val endDate: Date,
    private val errors: MutableList<GarlerexError?>,
    private val success: Ref.BooleanRef
) : (GarlerexResponse<Boolean>) -> Unit
{
    override fun invoke(uploadResponse: GarlerexResponse<Boolean>)
    {
        Logger.debug(
            simpleNameOf(connector),
            null,
            {
                "backfillEpoch upload from $startDate to $endDate for ${dataType.name} status: ${uploadResponse.value} ${uploadResponse.error}"
            }
        )
        if (!uploadResponse.isSuccess)
        {
            uploadResponse.error?.let { attachMetaData(it, Source.HEALTH_CONNECT.id, dataType) }
            // A null error is still added, so the list gains one entry per failed upload even when
            // no error object came back.
            errors.add(uploadResponse.error)
            Logger.error(simpleNameOf(connector)) { "backfillEpoch failed with response $errors" }
            success.element = false
        }
    }
}

/*
 * For each given data type, in list order, logs a debug message and then has the connector save
 * the changes token with the current time as the upload date, one suspend call after another.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import java.util.Date

class DataTypeReadLoop(
    private val types: List<GarlerexHealthConnectDataType>,
    private val connector: GarlerexHealthConnectConnector
) {
    suspend operator fun invoke(): List<Unit> {
        return types.map { dataType ->
        Logger.debug(simpleNameOf(this.connector), null, UploadedValuesMessage(dataType))
        // The time is read separately for each type, so later types can get a slightly later date
        // than earlier ones.
        this.connector.saveChangesTokenAndUploadDate(
            dataType,
            Date(System.currentTimeMillis())
        )
    }
    }
}

/*
 * Produces a log message naming each data type whose daily values are being uploaded, joined with
 * ", " through DataTypeNameMapper3.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

class UploadingValuesMessage(
    private val values: List<GarlerexHealthConnectDataType>
) : () -> Any {
    override fun invoke(): String = ">>>>  uploading daily values for ${values.joinToString(transform = DataTypeNameMapper3)}"
}

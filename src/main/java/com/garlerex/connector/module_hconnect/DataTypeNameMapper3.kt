/*
 * Maps a data type to its name property; UploadingValuesMessage uses it as its joinToString
 * transform.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

object DataTypeNameMapper3 : (GarlerexHealthConnectDataType) -> String {
    override fun invoke(type: GarlerexHealthConnectDataType): String = type.name
}

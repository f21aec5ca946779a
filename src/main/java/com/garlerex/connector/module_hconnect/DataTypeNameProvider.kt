/*
 * Maps a data type to its name property; AggregateErrorMessage uses it as its joinToString
 * transform.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

object DataTypeNameProvider : (GarlerexHealthConnectDataType) -> String {
    override fun invoke(type: GarlerexHealthConnectDataType): String = type.name
}

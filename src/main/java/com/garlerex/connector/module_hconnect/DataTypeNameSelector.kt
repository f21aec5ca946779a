/*
 * Maps a data type to its name wherever a selector function is expected.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal object DataTypeNameSelector : (GarlerexHealthConnectDataType) -> String {
    override operator fun invoke(dataType: GarlerexHealthConnectDataType): String = dataType.name
}

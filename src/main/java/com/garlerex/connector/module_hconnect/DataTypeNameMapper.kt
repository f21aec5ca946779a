/*
 * Maps a data type to its name, for use as the transform when joining data types into log text.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal object DataTypeNameMapper : (GarlerexHealthConnectDataType) -> CharSequence {
	override operator fun invoke(it: GarlerexHealthConnectDataType): CharSequence = it.name
}

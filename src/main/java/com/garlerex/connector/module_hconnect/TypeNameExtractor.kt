/*
 * Function object that maps a data type to its name, for use wherever such a mapper is passed.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal object TypeNameExtractor : (GarlerexHealthConnectDataType) -> Any
{
    override fun invoke(type: GarlerexHealthConnectDataType) = type.name
}

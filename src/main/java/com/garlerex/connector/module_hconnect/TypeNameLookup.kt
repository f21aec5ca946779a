package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

/**
 * Name mapper for joined type lists. It yields the type's name.
 */
internal object TypeNameLookup : (GarlerexHealthConnectDataType) -> Any
{
    override fun invoke(type: GarlerexHealthConnectDataType) = type.name
}

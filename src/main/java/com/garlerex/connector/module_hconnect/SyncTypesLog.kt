/*
 * Builds, when called, the log text listing the requested types' names, mapped through
 * TypeNameLookup and joined with ", ".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal class SyncTypesLog(private val types: List<GarlerexHealthConnectDataType>) : () -> Any
{
    override fun invoke() = "Health Connect synchronize called with types ${types.map(TypeNameLookup).joinToString()}"
}

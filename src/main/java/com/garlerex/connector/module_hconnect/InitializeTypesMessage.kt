/*
 * Invoking the instance returns initialization text with each type named by TypeNameMapper. The
 * names are joined with ", ", so two types give "types: X, Y".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

class InitializeTypesMessage(private val types: List<GarlerexHealthConnectDataType>) : () -> Any? {
    override fun invoke(): Any {
        return "Initializing GarlerexHealthConnectClient with types: ${types.map(TypeNameMapper).joinToString()}"
    }
}

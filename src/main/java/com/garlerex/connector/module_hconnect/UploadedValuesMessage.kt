/*
 * Invoking the instance returns progress text that names the data type by its enum name. The text
 * announces the change-token and last-upload updates.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

class UploadedValuesMessage(private val dataType: GarlerexHealthConnectDataType) : () -> Any? {
  override fun invoke(): Any {
    return ">>>>  ${dataType.name} ... uploaded values... updating change token and last upload timestamp"
  }
}

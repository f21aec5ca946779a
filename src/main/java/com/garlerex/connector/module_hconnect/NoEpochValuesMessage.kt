/*
 * Invoking the instance returns text naming the empty range through each Date's toString() and the
 * data type's enum name.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

class NoEpochValuesMessage(
    private val startDate: Date,
    private val endDate: Date,
    private val dataType: GarlerexHealthConnectDataType
) : () -> Any? {
  override fun invoke(): Any {
    return "There are no epoch values from $startDate to $endDate for ${dataType.name}"
  }
}

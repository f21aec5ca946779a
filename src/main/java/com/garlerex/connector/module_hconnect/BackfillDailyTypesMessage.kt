package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

/**
 * Uses TypeNameExtractor, not TypeNameMapper, so type names can render differently from the
 * initialize message.
 */
class BackfillDailyTypesMessage(
    private val types: List<GarlerexHealthConnectDataType>,
    private val fromDate: Date,
    private val toDate: Date
) : () -> Any? {
  override fun invoke(): Any {
    return "backfillDaily called with types ${types.map(TypeNameExtractor).joinToString()} from $fromDate to $toDate"
  }
}

package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.util.joinToLogString
import java.util.Date

/**
 * Uses BackfillTypeNameMapper, not TypeNameMapper, so type names can render differently from the
 * initialize message.
 */
class BackfillDailyTypesMessage(
    private val types: List<GarlerexHealthConnectDataType>,
    private val fromDate: Date,
    private val toDate: Date
) : () -> Any? {
  override fun invoke(): Any {
    return "backfillDaily called with types ${types.joinToLogString(BackfillTypeNameMapper)} from $fromDate to $toDate"
  }
}

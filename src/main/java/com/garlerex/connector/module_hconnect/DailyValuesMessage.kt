/*
 * Produces a log message listing the daily values through their toString output.
 */
package com.garlerex.connector.module_hconnect

class DailyValuesMessage(
    private val values: List<Any>
) : () -> Any {
    override fun invoke(): String = ">>>>  daily values $values"
}

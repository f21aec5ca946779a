/*
 * Builds a deferred log line listing, separated by commas, the names of the data types a daily
 * parser covers.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.DailyParser

internal class DailyParserLogMessage(private val dailyParser: DailyParser) : () -> String {
	override operator fun invoke(): String = "Parsing Daily values for types " + dailyParser.dataTypes.joinToString(transform = DataTypeNameMapper)
}

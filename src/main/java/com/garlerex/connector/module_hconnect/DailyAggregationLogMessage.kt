/*
 * Builds a log line that names every data type in a daily aggregation result, separated by commas.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.DailyParserAggregationResult

internal class DailyAggregationLogMessage(private val result: DailyParserAggregationResult) : () -> String {
    override operator fun invoke(): String =
        "Parsing Daily values aggregate for types ${result.dataTypes.joinToString { it.name }}"

}

/*
 * Builds, when invoked, a log message with the message text of an exception thrown while parsing a
 * daily value.
 */
package com.garlerex.connector.module_hconnect

internal class DailyValueExceptionLog(
    private val error: Throwable
) : () -> Any {
    override fun invoke() = "There was an exception while Parsing Daily Value: ${error.message}"

}

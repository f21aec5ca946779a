/*
 * Builds, when invoked, a log message that embeds the string form of a Health Connect start error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class StartErrorLog(private val error: GarlerexError) : () -> Any {
    override fun invoke() = "Health Connect start error: $error"

}

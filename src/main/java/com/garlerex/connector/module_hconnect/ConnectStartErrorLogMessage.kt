/*
 * Formats a Health Connect start error into a log message, built only when invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class ConnectStartErrorLogMessage(private val error: GarlerexError) : () -> String {

    override fun invoke(): String = "Health Connect start error: $error"
}

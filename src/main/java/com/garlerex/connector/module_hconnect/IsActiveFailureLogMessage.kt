/*
 * Builds a log line for a failed isActive check, including its error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class IsActiveFailureLogMessage(
    private val error: GarlerexError
) : () -> String {
    override operator fun invoke(): String = "isActive failed: $error"
}

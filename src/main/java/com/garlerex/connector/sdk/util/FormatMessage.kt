package com.garlerex.connector.sdk.util

/**
 * The text of a log entry: [message] followed by what [function] builds.
 */
internal fun formatMessage(message: String, function: () -> Any?): String = "$message ${function()}"

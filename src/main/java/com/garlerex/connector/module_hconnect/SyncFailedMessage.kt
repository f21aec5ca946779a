/*
 * Lazily built log text printing the list of responses from a failed synchronize.
 */
package com.garlerex.connector.module_hconnect

internal class SyncFailedMessage(private val responses: List<*>) : (() -> Any) {
    override fun invoke(): Any {
        return "Health Connect synchronize failed with response $responses"
    }
}

/*
 * Lazily built log banner giving the number of errors in the list, null entries included.
 */
package com.garlerex.connector.module_hconnect

internal class SyncCompletedMessage(private val errors: List<*>) : (() -> Any) {
    override fun invoke(): Any {
        return "=============HEALTH CONNECT synchronize completed with ${errors.size} error(s)=========="
    }
}

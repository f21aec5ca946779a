/*
 * Builds a log message giving the change count followed by the list itself.
 */
package com.garlerex.connector.module_hconnect

internal class ChangesFoundMessage(private val changes: List<*>) : () -> String {

    override fun invoke(): String {
        return "Found ${changes.size} changes $changes"
    }
}

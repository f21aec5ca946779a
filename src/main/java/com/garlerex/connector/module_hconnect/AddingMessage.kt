/*
 * Supplies a fixed log message text, built only when invoked.
 */
package com.garlerex.connector.module_hconnect

object AddingMessage : () -> Any {
    override fun invoke(): String = "adding......"
}

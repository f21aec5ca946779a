/*
 * Message supplier that always returns a single space as log text.
 */
package com.garlerex.connector.module_hconnect

internal object BlankMessage : (() -> Any?) {
    override fun invoke(): Any? {
        return " "
    }
}

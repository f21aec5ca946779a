/*
 * Fixed log text marking that start was called; it captures no state.
 */
package com.garlerex.connector.module_hconnect

internal object StartMessage : (() -> Any?) {
    override fun invoke(): Any? {
        return " CALLED START"
    }
}

/*
 * Lazily built log text printing the set of granted permissions through the set's toString.
 */
package com.garlerex.connector.module_hconnect

internal class PermissionsGrantedMessage(private val permissions: Set<*>) : (() -> Any) {
    override fun invoke(): Any {
        return " PERMISSIONS GRANTED =$permissions"
    }
}

/*
 * Builds a log message stating whether the required permissions were all granted.
 */
package com.garlerex.connector.module_hconnect

@Suppress("ClassName", "CanBeParameter")
internal class PermissionsAcquiredLog(private val granted: Boolean) : Function0<Any> {
    override fun invoke(): Any = "Are permissions acquired: $granted"
}

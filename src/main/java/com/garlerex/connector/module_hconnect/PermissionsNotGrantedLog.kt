/*
 * Builds, when invoked, a log message listing the permissions that were not granted.
 */
package com.garlerex.connector.module_hconnect

internal class PermissionsNotGrantedLog(private val notGranted: List<*>) : () -> Any {
    override fun invoke() = " PERMISSIONS NOT GRANTED =$notGranted"

}

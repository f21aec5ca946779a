/*
 * Builds a log line listing the permission strings being requested.
 */
package com.garlerex.connector.module_hconnect

internal class PermissionRequestLogMessage(
    private val permissions: Set<String>
) : () -> String {

    override operator fun invoke(): String = "REQUESTING FOR  PERMISSIONS ${permissions}"
}

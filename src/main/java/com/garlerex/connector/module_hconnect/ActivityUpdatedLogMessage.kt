/*
 * Supplies a fixed log text saying Health Connect updated the current activity.
 */
package com.garlerex.connector.module_hconnect

internal class ActivityUpdatedLogMessage : () -> String {
    override operator fun invoke(): String =
        "Health Connect updated the current activity"
}

/*
 * Singleton message producer that always returns the same distance-skipped text.
 */
package com.garlerex.connector.module_hconnect

object DistancePermissionMissingMessage : () -> Any?{
    override fun invoke(): Any {
        return "Health Connect Distance Permission not granted. Skipped the reading of Exercise Covered Distance"
    }
}

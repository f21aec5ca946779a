/*
 * Supplies a fixed warning that Health Connect is unavailable and connector setup failed.
 */
package com.garlerex.connector.module_hconnect

object UnavailableMessage : Function0<Any?> {
    override fun invoke(): Any =
        "Health Connect is not available on this device." +
                " GarlerexHealthConnectConnector instance was not successful"
}

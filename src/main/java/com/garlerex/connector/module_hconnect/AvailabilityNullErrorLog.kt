/*
 * Returns a fixed log message reporting a null availability error.
 */
package com.garlerex.connector.module_hconnect

internal object AvailabilityNullErrorLog : Function0<Any> {
    override fun invoke(): Any = " isAvailable error: null"
}

/*
 * Builds a log message reporting an availability check error, with the error's string form
 * appended.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class AvailabilityErrorLog(private val error: GarlerexError) : Function0<Any> {
    override fun invoke(): Any {
        return " isAvailable has error: $error"
    }
}

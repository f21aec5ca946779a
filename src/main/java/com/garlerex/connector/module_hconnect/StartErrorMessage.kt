/*
 * Builds a log line for a Health Connect start error from the error's string form.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class StartErrorMessage(private val error: GarlerexError) : Function0<Any?> {
    override fun invoke(): Any? = "Health Connect start error: $error"
}

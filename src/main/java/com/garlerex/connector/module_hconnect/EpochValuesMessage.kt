/*
 * Builds a log line holding the epoch value list's string form.
 */
package com.garlerex.connector.module_hconnect

class EpochValuesMessage(private val values: List<*>) : Function0<Any?> {
    override fun invoke(): Any? = "EPOCH VALUES $values"
}

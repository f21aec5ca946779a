/*
 * Builds a log message listing the epoch values in the list's own string form.
 */
package com.garlerex.connector.module_hconnect

@Suppress("ClassName")
internal class EpochValuesLog(private val values: List<*>) : Function0<Any> {
    override fun invoke(): Any {
        return "EPOCH VALUES $values"
    }
}

/*
 * Log text for a batch of Health Connect changes; a null list prints as "null".
 */
package com.garlerex.connector.module_hconnect

internal class ChangesMessage(private val changes: List<*>?) : (() -> Any?) {
    override fun invoke(): Any? {
        return "Processing Health Connect changes $changes"
    }
}

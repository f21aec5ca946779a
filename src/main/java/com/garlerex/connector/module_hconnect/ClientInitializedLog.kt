/*
 * Returns a fixed log message saying the Health Connect client is now initialized.
 */
package com.garlerex.connector.module_hconnect

internal object ClientInitializedLog : Function0<Any> {
    override fun invoke(): Any {
        return " Health Connect Client now initialized"
    }
}

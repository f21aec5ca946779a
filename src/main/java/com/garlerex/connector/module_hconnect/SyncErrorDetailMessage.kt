/*
 * Invoking the instance returns the synchronize-failure text. A null error renders as "null".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class SyncErrorDetailMessage(private val error: GarlerexError?) : () -> Any? {
    override fun invoke(): Any {
        return "Health Connect synchronize failed with error $error"
    }
}

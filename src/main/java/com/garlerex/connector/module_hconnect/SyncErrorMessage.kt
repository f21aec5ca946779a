/*
 * Lazily built log text for one synchronize error; a null error prints as "null".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class SyncErrorMessage(private val error: GarlerexError?) : (() -> Any?) {
    override fun invoke(): Any? {
        return "HEALTH CONNECT synchronize error $error"
    }
}

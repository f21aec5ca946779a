/*
 * Lazily built log text for a single backfill error; a null error prints as "null".
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class BackfillErrorMessage(private val error: GarlerexError?) : (() -> Any?) {
    override fun invoke(): Any? {
        return "backfillDaily errors $error"
    }
}

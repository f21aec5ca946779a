/*
 * Lazily built log text that prints a whole list of backfill errors through the list's toString.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

internal class BackfillErrorsMessage(private val errors: MutableList<GarlerexError>) : (() -> Any?) {
    override fun invoke(): Any? {
        return "backfillDaily errors $errors"
    }
}

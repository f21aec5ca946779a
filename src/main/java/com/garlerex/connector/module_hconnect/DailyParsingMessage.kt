/*
 * Lazily built log text naming the Date whose daily values are being parsed, using Date's
 * toString.
 */
package com.garlerex.connector.module_hconnect

import java.util.Date

internal class DailyParsingMessage(private val date: Date) : (() -> Any?) {
    override fun invoke(): Any? {
        return "Parsing Daily values on $date"
    }
}

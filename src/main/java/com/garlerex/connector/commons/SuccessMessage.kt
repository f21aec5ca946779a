/*
 * Appends " success" to a label, so "Posting" becomes "Posting success".
 */
package com.garlerex.connector.commons

internal class SuccessMessage(
    private val label: String
) : () -> String {

    override fun invoke(): String = "$label success"
}

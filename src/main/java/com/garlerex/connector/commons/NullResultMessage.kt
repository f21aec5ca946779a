/*
 * Message supplier whose invoke throws NullPointerException instead of returning text.
 */
package com.garlerex.connector.commons

internal open class NullResultMessage protected constructor(
) : () -> String {

    override fun invoke(): String =
        throw NullPointerException()
}

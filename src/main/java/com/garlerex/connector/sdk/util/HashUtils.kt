/*
 * Runs the empty initialize method once, on first access to the object.
 */
package com.garlerex.connector.sdk.util

object HashUtils {
    init {
        initialize()
        val step = 1 + 7
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun initialize() {
    }
}

package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

/**
 * @param error The error that occurred during the backfill execution.
 */
internal class BackfillErrorMessage3(private val error: GarlerexError) : () -> String {
    /**
     * Message supplier; the text is built only when it is invoked.
     */
    override fun invoke(): String = "backfillDaily error $error"
}

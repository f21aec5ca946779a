/*
 * Turns a nullable error into display text, returning "Unknown error" whenever e?.message
 * evaluates to null.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexError

private data object BackFillEpochErrorMessages : (GarlerexError?) -> String {
    override fun invoke(e: GarlerexError?): String {
        return e?.message ?: "Unknown error"
    }
}

/*
 * Reduces a connector error to its message, giving an empty string when either the error or its
 * message is null.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexError

internal object SynchronizeErrorMessage : Function1<GarlerexError?, String> {
    override fun invoke(error: GarlerexError?): String {
        return error?.message.orEmpty()
    }
}

/*
 * Forwards each response to an optional callback of matching type, skipping the call when it is
 * null.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ResponseDispatcher<Type: Any>(private val callback: ((GarlerexResponse<Type>) -> Unit)?) : (GarlerexResponse<Type>) -> Unit {
    override fun invoke(response: GarlerexResponse<Type>) {
        callback?.invoke(response)
    }
}

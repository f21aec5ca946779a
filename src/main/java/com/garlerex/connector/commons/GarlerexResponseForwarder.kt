/*
 * Passes each response to an optional typed callback, doing nothing when none was given.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class GarlerexResponseForwarder<T: Any>(private val callback: ((GarlerexResponse<T>) -> Unit)?) : (GarlerexResponse<T>) -> Unit {
    override fun invoke(response: GarlerexResponse<T>) {
        callback?.invoke(response)
    }
}

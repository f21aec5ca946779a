/*
 * Wraps a response callback and hands each response to it unchanged, with no logging or filtering.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ForwardingResponseHandler(
    private val callback: (GarlerexResponse<*>) -> Unit
) : ((GarlerexResponse<*>) -> Unit) {
    override fun invoke(response: GarlerexResponse<*>) {
        callback.invoke(response)
    }
}

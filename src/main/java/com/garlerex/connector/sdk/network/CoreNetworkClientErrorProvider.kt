/*
 * Wraps a GarlerexError in a zero-argument function that returns that same error each time it is
 * invoked.
 */
package com.garlerex.connector.sdk.network

import com.garlerex.connector.sdk.model.GarlerexError

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CoreNetworkClientErrorProvider(val error: GarlerexError) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		return error
	}
}

package com.garlerex.connector.sdk.logger

/**
 * Returns the simple name of the class of [instance].
 *
 * If [instance] is null, then the simple name of
 * [Unknown] is returned instead.
 */
internal fun <T> simpleNameOf(instance: T): String
        = instance?.javaClass?.simpleName ?: Unknown::class.java.simpleName

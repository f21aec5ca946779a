/*
 * Wraps a plain Kotlin function as an RxJava Consumer that passes each value to it.
 */
package com.garlerex.connector.sdk.rx

import io.reactivex.functions.Consumer

class CallbackConsumer<T>(private val fn: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        fn(t)
    }
}

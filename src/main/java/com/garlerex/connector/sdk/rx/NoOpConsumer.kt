/*
 * Accepts and discards any value, as a do-nothing success handler.
 */
package com.garlerex.connector.sdk.rx

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Any> {
    override fun accept(t: Any) { /* noop */ }
}

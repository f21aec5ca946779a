/*
 * Logs each error that is not a NullPointerException as a warning, with message text rebuilt on
 * every call from a key and reflectively invoked decoder methods. The shared helper
 * invokeDecoderMethod resolves a method by numeric id on first use and stores it in
 * MethodCache.methods, so later calls with that id skip the lookup. ErrorLoggerFallback calls the
 * same helper.
 */
package com.garlerex.connector.sdk.rx

import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration

import com.codec.state.CharDecoderState
import com.garlerex.connector.sdk.logger.Logger
import io.reactivex.functions.Consumer

import java.lang.reflect.Method

import unnamed.MethodCache

private const val MESSAGE_KEY = -2313065723954750607L

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Null pointer exceptions are not logged.
        if (t !is NullPointerException) {
            Logger.warn(message(), t) { t.cause.toString() }
        }
    }

    // Decodes the encoded log message.
    private fun message(): String {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The seed is the sign of the scroll friction: 1, 0 or -1.
        val seed = if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1
        val state = CharDecoderState()
        val chars = CharDecoderState.decode(MESSAGE_KEY xor 0xfb8aa4594222958L, "".toCharArray(), seed)
        // Starting at 4 leaves the first four chars unchanged. They are the XOR pad for every
        // later char through index % 4, so index 6 is mixed with chars[2]. The returned string
        // drops them.
        state.index = 4
        while (state.index < chars.size) {
            val index = state.index
            state.offset = index - 4
            chars[index] = invokeDecoderMethod(
                -589820781,
                arrayOf(Long::class.java, Long::class.java, Long::class.java),
                (chars[index].code xor chars[index % 4].code).toLong(),
                (index - 4).toLong(),
                MESSAGE_KEY
            ) as Char
            // Advances the decoder state.
            invokeDecoderMethod(1466975030, arrayOf(Any::class.java, Any::class.java), state, state)
        }
        return String(chars, 4, chars.size - 4).intern()
    }
}

// Looks up a decoder method once, caches it by id and invokes it statically,
// rethrowing the cause of a failed invocation.
internal fun invokeDecoderMethod(id: Int, parameterTypes: Array<out Class<*>>, vararg args: Any?): Any? {
    try {
        val methods = MethodCache.methods
        var method = methods[id]
        // Only a cache miss pays for class resolution and getMethod. The found method is then
        // stored under the same id.
        if (method == null) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val decoderClass = MethodCache.resolve(
                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 61970).toChar(),
                TextUtils.getOffsetAfter("", 0),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 14
            ) as Class<*>
            method = decoderClass.getMethod("", *parameterTypes)
            methods[id] = method
        }
        // A null receiver means the cached method must be static.
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps a thrown exception in InvocationTargetException, so its cause is
        // rethrown. A failure that has no cause is rethrown as it is.
        throw e.cause ?: e
    }
}

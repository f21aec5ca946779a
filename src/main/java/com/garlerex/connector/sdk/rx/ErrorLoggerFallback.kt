/*
 * Logs each error that is not a NullPointerException as a warning, as ErrorLogger does, but
 * rebuilds its message from a byte array with a running-sum decode. A length is first fetched from
 * a decoder method. If that returns -1, the length is read from the byte array at a
 * decoder-supplied index. The decoder call that fills the builder supplies the first char. Each
 * later char adds a masked, shifted byte to the previous char while the array is walked backwards
 * from state.position.
 */
package com.garlerex.connector.sdk.rx

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.codec.state.ByteDecoderState
import com.garlerex.connector.sdk.logger.Logger
import io.reactivex.functions.Consumer

// Same bits as 0xe5bc74b615226761.
private const val MASK = -0x1a438b49eadd989fL
private const val POSITION_KEY = 772771443
private const val LENGTH_KEY = 354576252
private const val BUILDER_KEY = 869656120
private val ENCODED_MESSAGE = byteArrayOf()

object ErrorLoggerFallback : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Null pointer exceptions are not logged.
        if (t !is NullPointerException) {
            Logger.warn(message(), t) { t.cause.toString() }
        }
    }

    // Decodes the encoded log message.
    private fun message(): String {
        val lengthSeed = -31 - TextUtils.indexOf("", '0', 0, 0)
        val builderSeed = Color.alpha(0) - 653754613
        val charMask = (View.MeasureSpec.getSize(0) + 44).toByte()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // charShift is the sign of the zoom timeout minus one: 0 for a positive timeout, -1 for
        // zero and -2 for a negative one.
        val charShift = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toShort()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val positionSeed = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 992864531
        val state = ByteDecoderState()
        val builder = StringBuilder()
        var length = invokeDecoderMethod(
            2050346475,
            arrayOf(Int::class.java, Int::class.java),
            lengthSeed,
            LENGTH_KEY
        ) as Int
        // lengthMissing is 1 only when the decoder returned -1. It also adds one to the start
        // position below.
        val lengthMissing = if (length == -1) 1 else 0
        if (lengthMissing != 0) {
            for (encoded in ENCODED_MESSAGE) {
                invokeDecoderMethod(-1608604554, arrayOf(Int::class.java), encoded.toInt())
            }
            val index = invokeDecoderMethod(
                2050346475,
                arrayOf(Int::class.java, Int::class.java),
                positionSeed,
                POSITION_KEY
            ) as Int
            length = ((ENCODED_MESSAGE[index].toLong() xor MASK).toInt().toByte() +
                    (LENGTH_KEY.toLong() xor MASK).toInt()).toByte().toInt()
        }
        // A length of zero or less skips decoding, so an empty string is returned.
        if (length > 0) {
            state.position = positionSeed + length - 2 + (POSITION_KEY.toLong() xor MASK).toInt() + lengthMissing
            val result = invokeDecoderMethod(
                346682128,
                arrayOf(Any::class.java, Int::class.java, Int::class.java, Any::class.java),
                state,
                builderSeed,
                BUILDER_KEY,
                builder
            ) as StringBuilder
            result.append(state.current)
            state.previous = state.current
            state.index = 1
            while (state.index < length) {
                // position is decremented after each read, so the bytes are consumed from a high
                // index to a low one.
                val encoded = (ENCODED_MESSAGE[state.position--].toLong() xor MASK).toInt().toByte()
                // Each char is the previous char plus the byte-truncated sum of encoded and
                // charShift, XORed with charMask. For example, previous 'a' (97) with a term of 3
                // gives 'd' (100).
                state.current = (state.previous.code + ((encoded + charShift).toByte().toInt() xor charMask.toInt())).toChar()
                builder.append(state.current)
                state.previous = state.current
                state.index = state.index + 1
            }
        }
        return builder.toString().intern()
    }
}

/*
 * Decodes protected strings and writes each result into the first slot of an array that the caller
 * supplies. decryptWithKey passes each char through a reflectively loaded method, masks the result
 * with keyOne and narrows it back to a char. decryptWithSeed runs a transform keyed by keyTwo,
 * rewrites each char after a four-char prefix through another loaded method, then drops the
 * prefix. Both share ReflectionLoader's Method cache and the parity counters, and both need init
 * to have run initKeys first.
 */
package com.garlerex.connector.util

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.decoder.state.KeyDecoderState
import com.decoder.state.SeedDecoderState

import java.lang.reflect.Method

import unnamed.ReflectionLoader

object Properties {
    // Parity counters; the checks on them never fail while they keep their initial parity.
    @JvmField
    var seedCounter: Int = 0

    /**
     * Each assignment adds an odd constant to the odd oddCounter, so evenCounter stays even from
     * its start at 0.
     */
    @JvmField
    var evenCounter: Int = 0

    /**
     * Set to 1 in init and afterwards only to an even counter plus an odd constant, so it stays
     * odd.
     */
    @JvmField
    var oddCounter: Int = 0

    @JvmField
    var checkCounter: Int = 0
    /**
     * keyOne and keyTwo hold 0 until init calls initKeys, and the decoders read them on every
     * char.
     */
    @JvmField
    var keyOne: Long = 0L
    @JvmField
    var keyTwo: Long = 0L
    /**
     * Runs once, on first access to Properties. With seedCounter at 0, check is 71, which is odd,
     * so the throw is skipped and checkCounter becomes 71.
     */
    init {
        checkCounter = 1
        oddCounter = 1
        initKeys()
        val check = seedCounter + 71
        checkCounter = check % 128
        if (check % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    @JvmStatic
    fun initKeys() {
        keyOne = 1033659305982883099L
        keyTwo = 2066842480190509930L
    }

    // Decoding steps are methods resolved reflectively from a loaded class and cached by id.
    @JvmStatic
    fun decryptWithKey(seed: String, key: Int, input: Array<Any?>) {
        // evenCounter is even, so entry is odd and the throw is skipped. For example, evenCounter
        // 52 gives entry 107.
        val entry = evenCounter + 55
        oddCounter = entry % 128
        if (entry % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        oddCounter = (evenCounter + 39) % 128

        val chars = seed.toCharArray()
        // e carries the caller's key and a running index that the loaded methods read and update.
        val e = KeyDecoderState().also { it.key = key }
        val buffer = LongArray(chars.size)

        e.index = 0

        // Nothing in this file increments e.index, so the loop relies on the call to n, which
        // receives e, to move it forward.
        try {
            while (e.index < chars.size) {
                val position = e.index
                evenCounter = (oddCounter + 13) % 128
                val char = chars[position]

                val cache = ReflectionLoader.methodCache
                // The Method is stored under a fixed id, so later iterations and calls reuse it
                // instead of repeating the reflective lookup.
                var encode = cache[-997036846]
                if (encode == null) {
                    // The loadClass arguments are computed from platform calls rather than written
                    // out as literals.
                    val flingShift = ViewConfiguration.getMaximumFlingVelocity() shr 16
                    val classKey = (61971 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    encode = (ReflectionLoader.loadClass(
                        classKey,
                        flingShift,
                        14 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1),
                    ) as Class<*>).getMethod("o", Int::class.java, Any::class.java, Any::class.java)
                    cache[-997036846] = encode
                }
                // o is static, since it is invoked with null. It takes the char code and the state
                // object twice, and returns a Long.
                val encoded = (encode as Method).invoke(null, char.code, e, e) as Long
                // Only the low 16 bits of this masked value survive the narrowing to Char in the
                // second pass.
                buffer[position] = encoded xor (keyOne xor 0x4cb6b47d8166759bL)

                var advance = cache[619681586]
                if (advance == null) {
                    val keyCode = KeyEvent.keyCodeFromString("")
                    val classKey = (ImageFormat.getBitsPerPixel(0) + 61972).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    advance = (ReflectionLoader.loadClass(
                        classKey,
                        keyCode,
                        15 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    ) as Class<*>).getMethod("n", Any::class.java, Any::class.java)
                    cache[619681586] = advance
                }
                (advance as Method).invoke(null, e, e)
            }

            // The second pass resets e.index to 0 and narrows each Long through Int to Char,
            // keeping its low 16 bits.
            val decodedCharOne = CharArray(buffer.size)
            e.index = 0

            while (e.index < chars.size) {
                val position = e.index
                val step = evenCounter + 111
                oddCounter = step % 128

                decodedCharOne[position] = buffer[position].toInt().toChar()

                val cache = ReflectionLoader.methodCache
                var advance = cache[619681586]
                // step is even only when evenCounter is odd, which the counter updates never
                // produce, so this branch is skipped.
                if (step % 2 == 0) {
                    if (advance == null) {
                        val blue = Color.blue(0)
                        advance = (ReflectionLoader.loadClass(
                            (61971 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                            blue,
                            14 - Color.red(0),
                        ) as Class<*>).getMethod("n", Any::class.java, Any::class.java)
                        cache[619681586] = advance
                    }
                    (advance as Method).invoke(null, e, e)
                    throw ArithmeticException("/ by zero")
                }
                // This uses the same id as the first loop, so the lookup here runs only if that
                // entry is still missing, and whichever site runs first fills it.
                if (advance == null) {
                    val flingShift = ViewConfiguration.getMinimumFlingVelocity() shr 16
                    advance = (ReflectionLoader.loadClass(
                        (61971 - (Process.myTid() shr 22)).toChar(),
                        flingShift,
                        13 - TextUtils.indexOf("", '0'),
                    ) as Class<*>).getMethod("n", Any::class.java, Any::class.java)
                    cache[619681586] = advance
                }
                (advance as Method).invoke(null, e, e)
            }

            // The result goes back through input[0] and the other slots are left alone. An empty
            // seed skips both loops and yields an empty string.
            input[0] = String(decodedCharOne)
        } catch (error: Throwable) {
            // Method.invoke wraps failures in InvocationTargetException, so rethrowing the cause
            // surfaces the loaded method's own exception.
            throw error.cause ?: error
        }
    }

    @JvmStatic
    fun decryptWithSeed(seed: String, key: Int, input: Array<Any?>) {
        // evenCounter is even, so entry is odd and the NullPointerException is not thrown.
        val entry = evenCounter + 109
        oddCounter = entry % 128
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        val chars = seed.toCharArray()

        evenCounter = (oddCounter + 59) % 128
        val e = SeedDecoderState()
        // transform builds the working array from the seed, the key and keyTwo masked with a
        // constant. Its first four chars serve as a prefix, not as output.
        val decodedChars = SeedDecoderState.transform(keyTwo xor 0xfb8aa4594222958L, chars, key)

        // Decoding starts after the prefix. The loop relies on r, which receives e, to advance
        // e.position.
        e.position = 4

        while (e.position < decodedChars.size) {
            val position = e.position
            e.offset = position - 4
            val ival = e.offset
            // Each char is first XORed with the prefix char at position % 4. For example, position
            // 6 uses prefix char 2 and gets offset 2.
            val mixed = (decodedChars[position].code xor decodedChars[position % 4].code).toLong()
            val currentKey = keyTwo
            try {
                val cache = ReflectionLoader.methodCache
                var decodeChar = cache[-589820781]
                if (decodeChar == null) {
                    val pressShift = ViewConfiguration.getLongPressTimeout() shr 16
                    decodeChar = (ReflectionLoader.loadClass(
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 61972).toChar(),
                        pressShift,
                        14 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    ) as Class<*>).getMethod("m", Long::class.java, Long::class.java, Long::class.java)
                    cache[-589820781] = decodeChar
                }
                // m takes the mixed value, the zero-based offset and keyTwo, and its Char result
                // overwrites the char in place.
                decodedChars[position] = (decodeChar as Method).invoke(null, mixed, ival.toLong(), currentKey) as Char

                var advance = cache[1466975030]
                if (advance == null) {
                    val slopShift = ViewConfiguration.getTouchSlop() shr 8
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    advance = (ReflectionLoader.loadClass(
                        ((if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 61971).toChar(),
                        slopShift,
                        (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 15,
                    ) as Class<*>).getMethod("r", Any::class.java, Any::class.java)
                    cache[1466975030] = advance
                }
                (advance as Method).invoke(null, e, e)
            } catch (error: Throwable) {
                // The reflective wrapper is stripped so callers see the underlying exception.
                throw error.cause ?: error
            }

            evenCounter = (oddCounter + 77) % 128
        }

        // Drops the four-char prefix. String(char[], offset, count) throws if transform returns
        // fewer than four chars.
        input[0] = String(decodedChars, 4, decodedChars.size - 4)
    }
}

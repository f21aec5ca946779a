/*
 * Provides decodeWithFallback, which turns a block's result into text and, if the block throws an
 * Exception, writes a log line and returns an empty string instead. Building the log text first
 * maps 24 chars of encodedChars through a method found by reflection. It then fills a result array
 * sized from an ISO-8859-1 byte conversion, stepping through it with a CharDecodeState whose index
 * is advanced by a second reflected method. The top-level branchCounter and branchSeed are read
 * and rewritten at nearly every step, so their values persist from one call to the next.
 */
package com.garlerex.connector.sdk.util

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.state.CharDecodeState
import java.lang.reflect.Method
import unnamed.ReflectionCache

// Branch counters updated by the generated code.
@JvmField
var branchCounter = 0

@JvmField
var branchSeed = 1

/**
 * Read one char per position by the fill loop in decodeWithFallback, and each char is mapped by a
 * reflected method before it is used.
 */
@JvmField
val encodedChars = charArrayOf()

// Returns the block's result as a string; on failure logs the error under the given tag and returns "".
fun decodeWithFallback(instructions: String?, decode: () -> Any?): String {
    try {
        // toString is called on whatever the block returns, so a null result becomes the text null
        // rather than an error.
        return decode().toString()
    } catch (e: Exception) {
        val decoded = java.lang.StringBuilder()
        val offset = View.resolveSize(0, 0) + 127
        val start = branchCounter + 103
        branchSeed = start % 128

        val bytes = "".toByteArray(charset("ISO-8859-1"))
        val block = CharDecodeState()
        val source = encodedChars
        val chars = CharArray(24)
        var position = 0
        // Both branches map source[position] through the method cached under key -59348617, but
        // only the even-turn branch advances position by one.
        while (position < 24) {
            val turn = branchSeed + 69
            branchCounter = turn % 128
            if (turn % 2 != 0) {
                val value = source[position]
                chars[position] = try {
                    val cache = ReflectionCache.methods
                    var method = cache[-59348617]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.MeasureSpec.getMode(0),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 15,
                            ExpandableListView.getPackedPositionGroup(0L).toChar()
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[-59348617] = method
                    }
                    (method as Method).invoke(null, value.code) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                position = position ushr 1
                continue
            }
            val value = source[position]
            chars[position] = try {
                val cache = ReflectionCache.methods
                var method = cache[-59348617]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        View.resolveSizeAndState(0, 0, 0),
                        14 - TextUtils.getTrimmedLength(""),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[-59348617] = method
                }
                (method as Method).invoke(null, value.code) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            position++
        }

        // x is obtained once per call from a method cached under key -59318826 and is applied to
        // every result char.
        val x = try {
            val cache = ReflectionCache.methods
            var method = cache[-59318826]
            if (method == null) {
                method = (ReflectionCache.loadClass(
                    View.getDefaultSize(0, 0),
                    Color.red(0) + 14,
                    KeyEvent.keyCodeFromString("").toChar()
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                cache[-59318826] = method
            }
            (method as Method).invoke(null, 720069435) as Int
        } catch (t: Throwable) {
            throw t.cause ?: t
        }

        var mix = branchCounter
        val turn = mix + 23
        branchSeed = turn % 128
        val result: CharArray
        // The parity of the updated counter decides whether filling starts at index 1 or 0; either
        // way result is sized to the byte count.
        if (turn % 2 == 0) {
            block.length = bytes.size
            result = CharArray(block.length)
            block.index = 1
        } else {
            block.length = bytes.size
            result = CharArray(block.length)
            block.index = 0
        }
        mix += 107
        branchSeed = mix % 128

        // Runs until block.index reaches block.length; only the reflected call under key
        // 905078230, which receives block twice, can change the index, so the loop ends only
        // through it.
        while (true) {
            val index = block.index
            var length = block.length
            if (index >= length) {
                // Uses instructions as the log tag, and appends the interned result text and then
                // the exception's stack trace array before returning the empty fallback.
                Log.e(instructions, decoded.append(String(result).intern()).append(e.stackTrace).toString())
                return ""
            }
            val step = branchSeed + 47
            branchCounter = step % 128
            // Odd steps read bytes[0] and shift right by x, while even steps read from the
            // mirrored position and subtract x.
            if (step % 2 != 0) {
                result[index] = (chars[bytes[0] + offset].code shr x).toChar()
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[905078230]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            ViewConfiguration.getDoubleTapTimeout() shr 16,
                            TextUtils.lastIndexOf("", '0', 0, 0) + 15,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[905078230] = method
                    }
                    (method as Method).invoke(null, block, block)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            } else {
                // Only the local copy is decremented, so block.length stays as it was and the read
                // index is length - 1 - index; with length 5 and index 1 it reads bytes[3].
                length--
                result[index] = (chars[bytes[length - index] + offset].code - x).toChar()
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[905078230]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            KeyEvent.getModifierMetaStateMask().toByte() + 1,
                            TextUtils.lastIndexOf("", '0') + 15,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[905078230] = method
                    }
                    (method as Method).invoke(null, block, block)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }
    }
}

/*
 * Holds a user's profile fields and source list as an immutable data class, and builds its text
 * form by interleaving each field value with label strings decoded from static tables at call
 * time. toString calls decodeChars or decodeBytes before each append, passing a one-slot array
 * that the helper fills and toString then reads and interns. Both helpers resolve their arithmetic
 * steps as static methods through ReflectionBridge, storing each Method in the shared
 * ReflectionBridge.methodCache under a fixed integer key so that later calls skip the lookup. Any
 * exception the helpers raise is rethrown as its cause.
 */
package com.garlerex.connector.sdk.model.user

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.decoding.support.DecoderCursor
import com.decoding.support.DecoderState
import com.garlerex.connector.sdk.model.source.ConnectedSource

import java.lang.reflect.Method

import unnamed.ReflectionBridge

/**
 * connectedSources returns the private constructor list as is, and because _connectedSources is a
 * constructor property it still takes part in the generated equals, hashCode and copy; only
 * toString is replaced here.
 */
public data class UserInformation(
    public val userKey: String,
    public val nickname: String?,
    public val age: Int?,
    public val weight: Double?,
    public val email: String?,
    public val gender: Gender?,
    public val country: String?,
    private val _connectedSources: List<ConnectedSource>
) {
    /**
     * List of the current user's sources.
     */
    public val connectedSources: List<ConnectedSource>
        get() = _connectedSources

    /**
     * Each decode call overwrites decoded[0] before the following append reads it, so every decode
     * call must stay paired with the append directly after it. Null fields are appended as the
     * text null by StringBuilder.append.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        // A single-element array serves as an out parameter for both helpers.
        val decoded = arrayOfNulls<Any>(1)
        // The arguments combine framework calls on zero or empty input with constants; changing
        // any of them changes which part of the table is decoded and how.
        decodeChars(
            (ExpandableListView.getPackedPositionType(0L) + 21594).toChar(),
            (ViewConfiguration.getWindowTouchSlop() shr 8) + 36,
            View.getDefaultSize(0, 0),
            decoded
        )
        // The cast assumes the helper stored a String; intern returns the canonical instance of
        // that label.
        builder.append((decoded[0] as String).intern()).append(userKey)
        decodeBytes(
            (-32 - KeyEvent.keyCodeFromString("")).toByte(),
            TextUtils.lastIndexOf("", '0', 0, 0) - 2053992137,
            -1667667877 - Gravity.getAbsoluteGravity(0, 0),
            View.MeasureSpec.getMode(0) - 118,
            (Process.getGidForName("") - 114).toShort(),
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(nickname)
        decodeChars(
            (ExpandableListView.getPackedPositionChild(0L) + 3059).toChar(),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 9,
            Process.getGidForName("") + 37,
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(age)
        decodeBytes(
            ((ViewConfiguration.getTouchSlop() shr 8) - 1).toByte(),
            ((Process.getThreadPriority(0) + 20) shr 6) - 2053992122,
            -1667667877 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            TextUtils.getTrimmedLength("") - 118,
            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 39).toShort(),
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(weight)
        decodeChars(
            (View.combineMeasuredStates(0, 0) + 27036).toChar(),
            Color.rgb(0, 0, 0) + 16777228,
            TextUtils.getCapsMode("", 0, 0) + 45,
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(email)
        // The sign of the fraction is folded into -1, 0 or 1 before the constant offset is added.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        decodeBytes(
            ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 60).toByte(),
            -2053992113 - Color.blue(0),
            -1667667877 - Drawable.resolveOpacity(0, 0),
            -118 - (ViewConfiguration.getScrollBarSize() shr 8),
            (Gravity.getAbsoluteGravity(0, 0) - 65).toShort(),
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(gender)
        decodeChars(
            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
            13 - View.combineMeasuredStates(0, 0),
            57 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(country)
        // The sign of the uptime is folded into -1, 0 or 1, so the length argument below depends
        // on the sign of the clock value.
        val uptimeMillis = SystemClock.uptimeMillis()
        decodeChars(
            (Process.getGidForName("") + 7805).toChar(),
            20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 70,
            decoded
        )
        // The last label is followed by the source list's own toString and a closing parenthesis.
        return builder.append((decoded[0] as String).intern()).append(_connectedSources).append(')').toString()
    }

    companion object {
        /**
         * Exposed as a static field and read by decodeChars at offset plus the current position.
         */
        @JvmField
        val charTable = charArrayOf()

        /**
         * Exposed as a static field and read by decodeBytes, both at its first 34 entries and
         * backwards from a computed start index.
         */
        @JvmField
        val byteTable = byteArrayOf()

        /**
         * Decodes [length] characters of [charTable] starting at [offset] with the
         * reflectively resolved helpers and writes the resulting string to out[0].
         */
        @JvmStatic
        fun decodeChars(
            key: Char,
            length: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            // Everything runs inside one try, so reflective failures and index errors all reach
            // the catch below.
            try {
                val cursor = DecoderCursor()
                // There are two passes: the first computes one Long per output character, and the
                // second narrows those values to chars.
                val values = LongArray(length)
                cursor.index = 0
                // The loop body never changes cursor.index itself, so progress depends on the
                // reflectively invoked advance call at the end of each pass.
                while (cursor.index < length) {
                    val index = cursor.index
                    val encoded = charTable[offset + index]
                    val cache = ReflectionBridge.methodCache
                    // A null cache entry means first use: the method is resolved once, then stored
                    // under the same key for every later call.
                    var expand = cache[-1608276853]
                    if (expand == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        expand = (ReflectionBridge.resolveClass(
                            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 61971).toChar(),
                            TextUtils.getTrimmedLength(""),
                            14 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[-1608276853] = expand
                    }
                    // expand takes the encoded character's code as an Int and returns a Long.
                    val expanded = (expand as Method).invoke(null, encoded.code) as Long
                    var combine = cache[719831740]
                    if (combine == null) {
                        val type = ReflectionBridge.resolveClass(
                            (61971 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            ViewConfiguration.getFadingEdgeLength() shr 16,
                            Color.rgb(0, 0, 0) + 16777230
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        combine = type.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[719831740] = combine
                    }
                    // combine receives the expanded value, the current position, a fixed constant
                    // and the key's code, and its result is stored at this position.
                    values[index] = (combine as Method).invoke(
                        null,
                        expanded,
                        cursor.index.toLong(),
                        -4668699326142915417L,
                        key.code
                    ) as Long
                    // Moves the cursor on to the next position.
                    var advance = cache[802254909]
                    if (advance == null) {
                        advance = (ReflectionBridge.resolveClass(
                            (61971 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                            -1 - TextUtils.indexOf("", '0'),
                            KeyEvent.normalizeMetaState(0) + 14
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[802254909] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                }
                // toInt().toChar() keeps only the low 16 bits; for example, 0x10041L becomes 65601
                // and then the char 'A' (0x41).
                val chars = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = values[cursor.index].toInt().toChar()
                    val cache = ReflectionBridge.methodCache
                    // This uses the same cache key as the advance call in the first loop, so
                    // whichever loop resolves it first supplies the Method for both.
                    var advance = cache[802254909]
                    if (advance == null) {
                        advance = (ReflectionBridge.resolveClass(
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 61971).toChar(),
                            TextUtils.getTrimmedLength(""),
                            14 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[802254909] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                }
                // The decoded string is always exactly length characters long.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Reflective failures surface as their underlying cause.
                throw e.cause ?: e
            }
        }

        /**
         * Decodes a string from [byteTable] with the reflectively resolved helpers
         * and writes it to out[0]; the string is empty when no length is found.
         */
        @JvmStatic
        fun decodeBytes(
            mask: Byte,
            position: Int,
            seed: Int,
            lengthCode: Int,
            shift: Short,
            out: Array<Any?>
        ) {
            // DecoderState carries the index, count and current and previous characters shared
            // between the reflective call and the loop below.
            try {
                val state = DecoderState()
                val builder = StringBuilder()
                val cache = ReflectionBridge.methodCache
                // The method cached under this key is looked up again below under the same key, so
                // the second lookup normally finds it already stored.
                var lookup = cache[2050346475]
                if (lookup == null) {
                    val type = ReflectionBridge.resolveClass(
                        (61970 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 14
                    ) as Class<*>
                    lookup = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[2050346475] = lookup
                }
                // A result of -1 selects the fallback path, which reads the length from byteTable
                // instead.
                var length = (lookup as Method).invoke(null, lengthCode, 354576148) as Int
                // fallback is 1 or 0 and is later added to the start index, shifting it by one on
                // the fallback path.
                val fallback = if (length == -1) 1 else 0
                if (fallback != 0) {
                    val bytes = ByteArray(34)
                    // Each of the first 34 table bytes is passed through the unmask method
                    // resolved once and cached.
                    for (index in 0 until 34) {
                        var unmask = cache[-1608604554]
                        if (unmask == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            unmask = (ReflectionBridge.resolveClass(
                                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 61970).toChar(),
                                Drawable.resolveOpacity(0, 0),
                                View.resolveSizeAndState(0, 0, 0) + 14
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1608604554] = unmask
                        }
                        bytes[index] = (unmask as Method).invoke(null, byteTable[index].toInt()) as Byte
                    }
                    var indexLookup = cache[2050346475]
                    if (indexLookup == null) {
                        val type = ReflectionBridge.resolveClass(
                            (61971 - TextUtils.getTrimmedLength("")).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 14
                        ) as Class<*>
                        indexLookup = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[2050346475] = indexLookup
                    }
                    // The index into byteTable is derived from position through the cached lookup
                    // method.
                    val tableIndex = (indexLookup as Method).invoke(null, position, 1867450795) as Int
                    // -0x1a438b49eadd989fL is 0xe5bc74b615226761 as a signed Long.
                    length = ((byteTable[tableIndex].toLong() xor -0x1a438b49eadd989fL).toInt().toByte() +
                        (354576148L xor -0x1a438b49eadd989fL).toInt()).toByte().toInt()
                }
                // A length of zero or less skips decoding entirely, and out[0] then receives an
                // empty string.
                if (length > 0) {
                    // The start index depends on position, length, a constant term and fallback;
                    // the loop below reads downward from it, one entry per character.
                    state.index = position + length - 2 + (1867450795L xor -0x1a438b49eadd989fL).toInt() + fallback
                    var appendFirst = cache[346682128]
                    if (appendFirst == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionBridge.resolveClass(
                            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 61971).toChar(),
                            Process.myTid() shr 22,
                            14 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        appendFirst = type.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[346682128] = appendFirst
                    }
                    // appendFirst fills state.current from state, seed and the builder; that first
                    // character is appended to the returned builder before the loop derives the
                    // rest.
                    val target = (appendFirst as Method).invoke(null, state, seed, 1984229552, builder) as StringBuilder
                    target.append(state.current)
                    state.previous = state.current
                    val bytes = ByteArray(34)
                    // Each of the first 34 table bytes is XORed with the same constant and cut to
                    // its low byte.
                    for (index in 0 until 34) {
                        bytes[index] = (byteTable[index].toLong() xor -0x1a438b49eadd989fL).toInt().toByte()
                    }
                    // Each further character is derived from the previous one, walking the table backwards.
                    state.count = 1
                    // count starts at 1 because the first character is already appended, so the
                    // loop adds length - 1 more characters.
                    while (state.count < length) {
                        // Post-decrement reads the current entry and then moves the index one step
                        // toward the start of the table.
                        val encoded = (byteTable[state.index--].toLong() xor -0x1a438b49eadd989fL).toInt().toByte()
                        // Example: with previous 'A' (65), encoded 3, shift 2 and mask 0, (3 + 2)
                        // xor 0 is 5, so current becomes 'F'; the byte cast wraps sums above 127
                        // to negative values.
                        state.current = state.previous + ((encoded + shift).toByte().toInt() xor mask.toInt())
                        builder.append(state.current)
                        state.previous = state.current
                        state.count++
                    }
                }
                // out[0] is written on every successful path, including the empty case.
                out[0] = builder.toString()
            } catch (e: Throwable) {
                // Reflective failures surface as their underlying cause.
                throw e.cause ?: e
            }
        }
    }
}

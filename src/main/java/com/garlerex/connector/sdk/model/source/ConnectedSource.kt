/*
 * Holds a source's id, an optional tag list and a label as fixed fields, and gives the class value
 * equality, a hash code and a text form. equals and hashCode compare or combine all three fields,
 * and both also write the shared companion fields counter and seed, so calls on one instance
 * change what later calls on any instance read. toString builds its text from three pieces
 * produced by decodeString, each followed by the id, the tags or the label. decodeString reads
 * bytes from encodedBytes and looks up helper methods by reflection, keeping each lookup in
 * ReflectionCache.methods under a numeric key.
 */
package com.garlerex.connector.sdk.model.source

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.state.DecodeState
import java.lang.reflect.Method
import unnamed.ReflectionCache

class ConnectedSource(label: String, sourceId: Int, tags: ArrayList<String>?) {
    /**
     * Exposed as a plain Java field, so Java callers read it directly rather than through a
     * getter.
     */
    @JvmField
    val sourceId: Int = sourceId

    /**
     * May be null; hashCode then counts it as 0, and equals compares it with Kotlin's null-aware
     * !=, so two null lists match.
     */
    @JvmField
    val tags: List<String>? = tags

    @JvmField
    val label: String = label

    /**
     * Checks identity, then type, then sourceId, tags and label in that order; a sourceId mismatch
     * returns false without touching the companion fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            seed = (counter + 77) % 128
            return true
        }
        if (other !is ConnectedSource) {
            val step = counter + 81
            seed = step % 128
            return step % 2 == 0
        }
        if (this.sourceId != other.sourceId) {
            return false
        }
        // List inequality here is element-wise and in order, as List.equals defines it.
        if (this.tags != other.tags) {
            val step = counter + 7
            seed = step % 128
            return step % 2 == 0
        }
        if (this.label != other.label) {
            val step = counter + 55
            seed = step % 128
            return step % 2 == 0
        }
        return true
    }

    /**
     * The result is label.hashCode() + (31 * sourceId + tagsHash) * 31; for sourceId 2, null tags
     * and a label hash of 5 that gives 5 + (62 + 0) * 31 = 1927.
     */
    override fun hashCode(): Int {
        counter = (seed + 29) % 128
        // Int.hashCode() returns the value itself, so this is just sourceId times 31.
        val sourceHash = sourceId.hashCode() * 31
        val tagsHash: Int
        if (this.tags == null) {
            counter = (seed + 101) % 128
            tagsHash = 0
        } else {
            tagsHash = this.tags.hashCode()
            counter = (seed + 23) % 128
        }
        return this.label.hashCode() + (sourceHash + tagsHash) * 31
    }

    /**
     * Builds the text as piece, sourceId, piece, tags, piece, label and a closing parenthesis,
     * where each piece comes back from decodeString through a one-element array and is interned.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        val first = arrayOfNulls<Any>(1)
        decodeString(
            (44 - Color.alpha(0)).toByte(),
            531726276 - View.MeasureSpec.getSize(0),
            Color.alpha(0) - 2,
            TextUtils.getOffsetBefore("", 0) + 1533567892,
            View.combineMeasuredStates(0, 0).toShort(),
            first
        )
        // decodeString sets slot 0 only as its last step, so by the time it returns the cast sees
        // its String result.
        sb.append((first[0] as String).intern()).append(this.sourceId)
        val second = arrayOfNulls<Any>(1)
        decodeString(
            (2 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte(),
            531726303 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
            -17 - TextUtils.indexOf("", '0', 0, 0),
            1533567869 - View.MeasureSpec.makeMeasureSpec(0, 0),
            ExpandableListView.getPackedPositionType(0L).toShort(),
            second
        )
        sb.append((second[0] as String).intern()).append(this.tags)
        val third = arrayOfNulls<Any>(1)
        decodeString(
            (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 76).toByte(),
            531726314 - View.MeasureSpec.getMode(0),
            -15 - Color.blue(0),
            SystemClock.elapsedRealtime().compareTo(0L) + 1533567868,
            ExpandableListView.getPackedPositionType(0L).toShort(),
            third
        )
        // The closing ')' is appended directly rather than decoded.
        val obj = sb.append((third[0] as String).intern()).append(this.label).append(')').toString()
        val step = seed + 85
        counter = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return obj
    }

    /**
     * Shared by all instances, so the values equals, hashCode and toString leave here carry over
     * into later calls on other objects.
     */
    companion object {
        // Branch counters updated by the generated code.
        @JvmField
        var counter = 0

        @JvmField
        var seed = 1

        /**
         * Indexed by decodeString at positions derived from its start argument.
         */
        @JvmField
        val encodedBytes = byteArrayOf()

        // Decodes an obfuscated string from encodedBytes and stores it in out[0].
        @JvmStatic
        fun decodeString(key: Byte, start: Int, length: Int, mixer: Int, shift: Short, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            // The size comes from a static two-int method found by reflection once, stored under
            // key 123096219 and reused on later calls.
            var size = try {
                val cache = ReflectionCache.methods
                var method = cache[123096219]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        TextUtils.indexOf("", '0') + 1,
                        View.resolveSizeAndState(0, 0, 0) + 14,
                        Color.alpha(0).toChar()
                    ) as Class<*>
                    method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[123096219] = method
                }
                (method as Method).invoke(null, length, 1744152673) as Int
            } catch (t: Throwable) {
                // Reflection wraps errors thrown inside the invoked method, so the cause is
                // rethrown to surface the underlying error; a throwable without a cause is
                // rethrown as it is.
                throw t.cause ?: t
            }
            // A size of -1 selects the branch below, and flag later moves the starting index on by
            // one.
            val flag = if (size == -1) 1 else 0
            val data = encodedBytes
            if (flag != 0) {
                val copy = ByteArray(54)
                for (index in 0 until 54) {
                    val raw = data[index]
                    copy[index] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-59050707]
                        if (method == null) {
                            val packed = -1 - ExpandableListView.getPackedPositionChild(0L)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(
                                packed,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 13,
                                Color.green(0).toChar()
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-59050707] = method
                        }
                        (method as Method).invoke(null, raw.toInt()) as Byte
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                // Reuses the method cached under key 123096219 to turn start into a position, then
                // reads one byte there to derive the real size.
                val position = try {
                    val cache = ReflectionCache.methods
                    var method = cache[123096219]
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = ReflectionCache.loadClass(
                            -1 - packedPositionForChild.compareTo(0L),
                            View.MeasureSpec.getMode(0) + 14,
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                        ) as Class<*>
                        method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[123096219] = method
                    }
                    (method as Method).invoke(null, start, -2017777600) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                size = ((data[position].toLong() xor 0x1f9500a67f5a87cL).toInt().toByte() +
                        (1744152673L xor 0x1f9500a67f5a87cL).toInt()).toByte().toInt()
            }
            // When size is zero or negative nothing is appended, and out[0] receives an empty
            // string.
            if (size > 0) {
                // The walk starts near start + size and moves backwards through data, one byte per
                // character.
                state.index = start + size - 2 + (-2017777600L xor 0x1f9500a67f5a87cL).toInt() + flag
                // The reflected four-argument method receives the state, mixer and builder; its
                // result is treated as a StringBuilder that gets the first character from
                // state.current.
                val target = try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1356240708]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
                            MotionEvent.axisFromString("") + 15,
                            View.MeasureSpec.getMode(0).toChar()
                        ) as Class<*>
                        method = type.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[-1356240708] = method
                    }
                    (method as Method).invoke(null, state, mixer, -1016974125, builder)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                val copy = ByteArray(54)
                for (index in 0 until 54) {
                    copy[index] = (data[index].toLong() xor 0x1f9500a67f5a87cL).toInt().toByte()
                }
                // The first character is already appended, so the loop adds size - 1 more; each is
                // the previous character's code plus the byte after the shift and the XOR with
                // key, so for size 3 the loop runs with count 1 and 2.
                state.count = 1
                while (state.count < size) {
                    // state.index-- reads at the current position and then steps one byte back.
                    val value = (data[state.index--].toLong() xor 0x1f9500a67f5a87cL).toInt().toByte()
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor key.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Written last, so slot 0 is filled only once the whole string is built.
            out[0] = builder.toString()
        }
    }
}

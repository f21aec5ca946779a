/*
 * Holds four optional values (generation, trustworthiness, flag, text) with value-style equals,
 * hashCode and toString, plus a string routine in the companion object. toString builds its text
 * by decoding each label from an int array with decryptString and appending the matching field
 * after it. decryptString rebuilds an 18-entry key schedule through static methods it loads by
 * reflection and caches, then runs each pair of ints through 16 Feistel rounds to get four chars.
 * The getter, equals, hashCode and toString all update the shared companion counters as they run,
 * so those counters change on every call from any instance.
 */
package com.garlerex.connector.sdk.model.data

import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.cipher.state.CipherState

import java.lang.reflect.Method

import unnamed.ReflectionCache

/**
 * Every argument is nullable and defaults to null; generation goes into a private field read
 * through a getter, while the other three are plain public properties.
 */
class Details(
    generation: Generation? = null,
    val trustworthiness: Trustworthiness? = null,
    val flag: Boolean? = null,
    val text: String? = null
) {
    private val generationValue: Generation? = generation

    /**
     * The value returned is always the stored generationValue; the counter arithmetic around it
     * only changes companion state.
     */
    val generation: Generation?
        get() {
            val first = controlCounter + 21
            controlMirror = first % 128
            val second = controlMirror + 93
            controlCounter = second % 128
            return generationValue
        }

    /**
     * Checks run in order: same reference, then type, then generation, trustworthiness, flag and
     * text, and the first mismatch decides the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val n = controlMirror + 21
            controlCounter = n % 128
            return true
        }
        if (other !is Details) {
            val n = controlMirror + 41
            controlCounter = n % 128
            return n % 2 != 0
        }
        // generation and trustworthiness are compared by reference, so two separate but equal
        // instances make the objects unequal, while flag and text below are compared with ==.
        if (generationValue !== other.generationValue) {
            val n = controlCounter + 17
            controlMirror = n % 128
            return n % 2 == 0
        }
        if (trustworthiness !== other.trustworthiness) {
            return false
        }
        if (flag == other.flag) {
            return text == other.text
        }
        return false
    }

    /**
     * Combines the four field hashes as ((g * 31 + t) * 31 + f) * 31 + x, with 0 for any null
     * field; with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var textHash = 0
        val generation = generationValue
        val generationHash: Int
        if (generation == null) {
            val first = controlCounter + 93
            controlMirror = first % 128
            val second = controlMirror + 99
            controlCounter = second % 128
            generationHash = 0
        } else {
            generationHash = generation.hashCode()
        }
        // Reference-equal fields always have equal hashCode values, so objects that equals accepts
        // always get the same hash.
        var hash = generationHash * 31
        hash = (hash + (trustworthiness?.hashCode() ?: 0)) * 31
        hash = (hash + (flag?.hashCode() ?: 0)) * 31
        val text = text
        if (text == null) {
            val n = controlMirror + 55
            controlCounter = n % 128
        } else {
            textHash = text.hashCode()
        }
        return hash + textHash
    }

    /**
     * Each label comes from decryptString and is interned, then the field it precedes is appended;
     * a ')' closes the string.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val part0 = intArrayOf(
            1814938306, 1466093501, 366415524, -591166476, 596758501, 1767199380, -823256922, -800830319,
            -1290485881, -1703166536
        )
        val length0 = 19 - TextUtils.getTrimmedLength("")
        val out0 = arrayOfNulls<Any>(1)
        // decryptString leaves its result in out0[0], which the cast on the next line reads as a
        // String.
        decryptString(length0, part0, out0)
        val builder1 = builder.append((out0[0] as String).intern()).append(generationValue)
        val part1 = intArrayOf(
            640710232, 554180645, 1872470201, 2141591144, 326936685, 1177553825, -175214100, 1829130192,
            -1863610935, 1843857966
        )
        // part1 holds 10 ints, which decode to 20 chars; with a repeat delay below 65536 the shift
        // gives 0, so length1 keeps the first 18.
        val length1 = 18 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val out1 = arrayOfNulls<Any>(1)
        decryptString(length1, part1, out1)
        val builder2 = builder1.append((out1[0] as String).intern()).append(trustworthiness)
        val part2 = intArrayOf(518763493, -126563451, 718559449, 1061992016, 952530296, 1781707611, 778026714, -163426788)
        val length2 = 15 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
        val out2 = arrayOfNulls<Any>(1)
        decryptString(length2, part2, out2)
        val builder3 = builder2.append((out2[0] as String).intern()).append(flag)
        val part3 = intArrayOf(-1434014566, -1013870065, -401062664, 1449793669, 410555135, -324000795)
        // part3 holds 6 ints, so only 12 chars exist; length3 must stay at or below 12, which
        // holds while the shifted cache size is 3 or less, or String construction in decryptString
        // throws.
        val length3 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 9
        val out3 = arrayOfNulls<Any>(1)
        decryptString(length3, part3, out3)
        val result = builder3.append((out3[0] as String).intern()).append(text).append(')').toString()
        val n = controlMirror + 3
        controlCounter = n % 128
        if (n % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        // Counters that only vary the control flow
        @JvmField
        var controlCounter = 0

        @JvmField
        var controlMirror = 1

        /**
         * Advanced only inside decryptString, together with cipherMirror, and never read for its
         * output.
         */
        @JvmField
        var cipherCounter = 0

        @JvmField
        var cipherMirror = 1

        // Subkeys of the string cipher (placeholder values)
        @JvmField
        val subKeys = IntArray(18)

        /**
         * Decrypts [data] into a string of [length] characters and stores it in `out[0]`.
         */
        @JvmStatic
        fun decryptString(length: Int, data: IntArray, out: Array<Any?>) {
            // data must have an even size, since each block reads two ints, and length may not
            // exceed data.size * 2, the size of chars.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            val keys = subKeys
            val firstPassKeys = IntArray(18)
            // Each subkey is passed through static method s, loaded once by reflection and kept in
            // ReflectionCache.methods under a fixed int key.
            for (index in 0 until 18) {
                val n = cipherCounter + 47
                cipherMirror = n % 128
                val key = keys[index]
                val value: Int
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1608366226]
                    if (method == null) {
                        val metaState = KeyEvent.normalizeMetaState(0)
                        method = (ReflectionCache.loadClass(
                            (View.combineMeasuredStates(0, 0) + 61971).toChar(),
                            metaState,
                            14 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>).getMethod("s", Integer.TYPE)
                        cache[-1608366226] = method
                    }
                    value = (method as Method).invoke(null, key) as Int
                } catch (t: Throwable) {
                    // Rethrows the cause when there is one, so an exception thrown inside the
                    // reflected method surfaces instead of its reflection wrapper.
                    throw t.cause ?: t
                }
                firstPassKeys[index] = value
            }
            val keySchedule = IntArray(18)
            val transformedKeys = IntArray(18)
            // Runs every subkey through s again, looking it up under the same cache key the first
            // loop used, so the lookup normally hits and the load branch is skipped; these results
            // form the schedule used below.
            for (index in 0 until 18) {
                val key = keys[index]
                val value: Int
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1608366226]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val degreesSign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                        method = (ReflectionCache.loadClass(
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 61971).toChar(),
                            degreesSign,
                            14 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod("s", Integer.TYPE)
                        cache[-1608366226] = method
                    }
                    value = (method as Method).invoke(null, key) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                transformedKeys[index] = value
            }
            System.arraycopy(transformedKeys, 0, keySchedule, 0, 18)
            state.position = 0
            val start = cipherCounter + 99
            cipherMirror = start % 128
            // state.position advances only through the reflective calls that receive state, since
            // nothing else in this loop writes it; without that the loop would never end.
            while (state.position < data.size) {
                var position = state.position
                val high = data[position]
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                position++
                val low = data[position]
                block[2] = (low shr 16).toChar()
                block[3] = low.toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The schedule is reordered once before the rounds and once after, so each block
                // sees it in the order left by the previous one.
                CipherState.reorderKeys(keySchedule)
                // In each round left is XORed with that round's subkey, mixed by roundFunction and
                // combined by method t; the old right becomes left and t's result becomes the new
                // right.
                for (round in 0 until 16) {
                    val n = cipherMirror + 69
                    cipherCounter = n % 128
                    state.left = state.left xor keySchedule[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val value: Int
                    try {
                        val cache = ReflectionCache.methods
                        var method = cache[1494662461]
                        if (method == null) {
                            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val groupSign = if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1
                            val groupPosition1 = ExpandableListView.getPackedPositionForGroup(0)
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ReflectionCache.loadClass(
                                ((if (groupPosition1 < 0L) -1 else if (groupPosition1 == 0L) 0 else 1) + 61971).toChar(),
                                groupSign,
                                (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 13
                            ) as Class<*>).getMethod("t", Any::class.java, Integer.TYPE, Any::class.java, Any::class.java)
                            cache[1494662461] = method
                        }
                        value = (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    state.left = state.right
                    state.right = value
                }
                val left = state.left
                val right = state.right
                // Uses subkeys 16 and 17 and swaps the halves once more, undoing the exchange made
                // by the last round.
                val newRight = left xor keySchedule[16]
                state.right = newRight
                val newLeft = right xor keySchedule[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                CipherState.reorderKeys(keySchedule)
                // Each int yields two chars, so a block starting at int 2 fills chars 4 to 7.
                val offset = state.position * 2
                chars[offset] = block[0]
                chars[offset + 1] = block[1]
                chars[offset + 2] = block[2]
                chars[offset + 3] = block[3]
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-45038535]
                    if (method == null) {
                        val jumpTapShift = ViewConfiguration.getJumpTapTimeout() shr 16
                        val classChar = (KeyEvent.getModifierMetaStateMask().toByte() + 61972).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            classChar,
                            jumpTapShift,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 14
                        ) as Class<*>).getMethod("u", Any::class.java, Any::class.java)
                        cache[-45038535] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Cuts the decoded chars to length, dropping any trailing chars of the last block.
            val result = String(chars, 0, length)
            val end = cipherMirror + 49
            cipherCounter = end % 128
            out[0] = result
        }
    }
}

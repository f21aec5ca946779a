/*
 * Splits a URL's query into a map of decoded name/value pairs. Every separator and charset name
 * that parseQuery hands to Regex and URLDecoder comes from one of the two companion helpers,
 * decodeMasked and decodeShifted. Each helper writes its result into out[0] of a one-element array
 * instead of returning it. Both build characters by invoking methods that MethodCache finds
 * through reflection. Each found Method is stored in a shared HashMap under a fixed int key, so
 * later calls skip the lookup. The companion counters tempIndexC to tempIndexF are global mutable
 * state that these methods step modulo 128, and the parity of some steps picks branches, so the
 * outcome of a call can depend on the calls made before it.
 */
package com.garlerex.connector.sdk.network.direct

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.state.BlockCipherState
import com.decoder.state.CharCursor
import com.decoder.state.KeyStreamState
import com.decoder.state.LoopCounter
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.network.ConnectorCallback
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.net.URLDecoder
import java.util.HashMap
import kotlin.text.Regex
import unnamed.MethodCache

/**
 * Subclasses supply onUrlChanged. The three property getters read no instance state; they only
 * move the shared companion counters and return fixed results.
 */
abstract class DirectAccess {
    /**
     * Always returns 0. Example: with tempIndexC = 0, tempIndexD becomes 105 and tempIndexC
     * becomes (105 + 15) % 128 = 120.
     */
    val statusCode: Int
        get() {
            val i = tempIndexC + 105
            tempIndexD = i % 128
            val next = tempIndexD + 15
            tempIndexC = next % 128
            return 0
        }

    /**
     * Returns null after storing (tempIndexC + 85) % 128 into tempIndexD.
     */
    val callback: ConnectorCallback?
        get() {
            val i = tempIndexC + 85
            tempIndexD = i % 128
            if (i % 2 == 0) {
                val trap = 28 / 0
            }
            return null
        }

    /**
     * Returns null when it returns. It sets tempIndexC twice, first from tempIndexD + 115 and then
     * from tempIndexD + 61, and the parity of those sums decides whether the return is reached.
     */
    val token: String?
        get() {
            var d = tempIndexD
            val i = d + 115
            tempIndexC = i % 128
            if (i % 2 != 0) {
                val trap = 84 / 0
            }
            d += 61
            tempIndexC = d % 128
            if (d % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

    /**
     * Only UnsupportedEncodingException is caught: it is logged and null is returned, while any
     * other exception propagates. A URL with no query separator yields an empty, non-null map.
     * When a name appears twice, the later value replaces the earlier one in the HashMap.
     */
    fun parseQuery(url: String): HashMap<String, String>? {
        try {
            val parsedQueryMap = HashMap<String, String>()
            val querySeparatorOut = arrayOfNulls<Any>(1)
            // The decoded text is compiled as a regular expression, so any regex metacharacters in
            // it keep their special meaning when splitting.
            decodeMasked("\u0001\u0001", false, intArrayOf(), querySeparatorOut)
            val urlParts = Regex((querySeparatorOut[0] as String).intern()).split(url).toTypedArray()
            // When the separator does not match, split returns the whole URL as a single element,
            // which gives the early empty-map return.
            if (urlParts.size <= 1) {
                return parsedQueryMap
            }
            // Only the segment between the first and second separator match is parsed; any later
            // segments are ignored.
            val query = urlParts[1]
            val pairSeparatorOut = arrayOfNulls<Any>(1)
            decodeMasked("", false, intArrayOf(), pairSeparatorOut)
            val queryPairs = Regex((pairSeparatorOut[0] as String).intern()).split(query).toTypedArray()
            for (queryPair in queryPairs) {
                // These three decodeShifted arguments are computed from platform calls rather than
                // literals; offset evaluates to 62 because Color.green(0) is 0.
                val length = -MotionEvent.axisFromString("")
                val offset = 62 - Color.green(0)
                val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val valueSeparatorOut = arrayOfNulls<Any>(1)
                decodeShifted(key, length, offset, valueSeparatorOut)
                // A pair with no value separator splits into one element, which the pair.size
                // check below turns into an empty value.
                val pair = Regex((valueSeparatorOut[0] as String).intern()).split(queryPair).toTypedArray()
                val nameCharsetOut = arrayOfNulls<Any>(1)
                // With null as str, decodeMasked skips its per-character masking pass and only
                // slices, rotates and reverses the converted table.
                decodeMasked(null, true, intArrayOf(), nameCharsetOut)
                val name = URLDecoder.decode(pair[0], (nameCharsetOut[0] as String).intern())
                val value: String
                // Example: a pair with no value separator has pair.size 1 and is stored as name
                // mapped to the empty string.
                if (pair.size <= 1) {
                    value = ""
                } else {
                    // The parity of this step only chooses whether the charset text is decoded
                    // with reverse false or true. Either result is then passed to URLDecoder.
                    val step = tempIndexC + 3
                    tempIndexD = step % 128
                    val valueCharsetOut = arrayOfNulls<Any>(1)
                    if (step % 2 == 0) {
                        decodeMasked(null, false, intArrayOf(), valueCharsetOut)
                    } else {
                        decodeMasked(null, true, intArrayOf(), valueCharsetOut)
                    }
                    value = URLDecoder.decode(pair[1], (valueCharsetOut[0] as String).intern())
                }
                // A later duplicate name overwrites the earlier entry here.
                parsedQueryMap[name] = value
                val next = tempIndexC + 101
                tempIndexD = next % 128
            }
            return parsedQueryMap
        } catch (e: UnsupportedEncodingException) {
            // ParseErrorMessage is passed as a () -> String, so its text is built by its invoke,
            // not at this call.
            Logger.error(simpleNameOf(this), e, ParseErrorMessage)
            return null
        }
    }

    /**
     * Implemented by subclasses; the url argument may be null.
     */
    abstract fun onUrlChanged(url: String?)

    /**
     * A () -> String that decodes the char array from KeyStreamState.prepare in place. The first
     * four chars stay unchanged and act as a repeating key; every char from index 4 on is
     * rewritten, and only that tail is returned.
     */
    private class DeferredMessage : () -> String {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(): String {
            // Color.red(0) is 0, so prepare always receives 0 as its third argument.
            val red = Color.red(0)
            val step = tempIndexZ + 5
            tempIndexY = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val encoded = "".toCharArray()
            val state = KeyStreamState()
            // prepare receives the class key XORed with a fixed constant, so changing initKey
            // changes every decoded char.
            val chars = KeyStreamState.prepare(key xor 0xfb8aa4594222958L, encoded, red)
            // Indexes 0 to 3 hold the repeating key and are excluded from the returned string, so
            // decoding starts at 4.
            state.index = 4
            while (true) {
                val index = state.index
                // This is the loop's only exit. Nothing in the loop body changes state.index
                // directly, so progress depends on the reflected call further down.
                if (index >= chars.size) {
                    return String(chars, 4, chars.size - 4).intern()
                }
                val position = index - 4
                state.offset = position
                // Each char is XORed with one of the first four chars in turn. For example, index
                // 9 uses chars[1] and index 10 uses chars[2].
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val positionValue = position.toLong()
                val currentKey = key
                val decoded = try {
                    // Cache key -589820781 stores this Method after the first lookup, so loadClass
                    // and getMethod run only while the entry is missing.
                    val cache = MethodCache.cache as HashMap<Any, Any?>
                    var method = cache[-589820781]
                    if (method == null) {
                        val trimmedLength = TextUtils.getTrimmedLength("")
                        val target = MethodCache.loadClass(
                            (61971 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                            trimmedLength,
                            Color.rgb(0, 0, 0) + 16777230,
                        ) as Class<*>
                        method = target.getMethod("", Long::class.java, Long::class.java, Long::class.java)
                        cache[-589820781] = method
                    }
                    (method as Method).invoke(null, mixed, positionValue, currentKey) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps whatever the target throws in InvocationTargetException,
                    // and rethrowing its cause passes the target's own exception on. Lookup
                    // failures have no cause and are rethrown as they are.
                    throw e.cause ?: e
                }
                // Only indexes 4 and above are overwritten, so the key chars at 0 to 3 read by
                // later positions keep their original values.
                chars[index] = decoded
                // state is passed as both arguments. Nothing else in the loop touches state.index,
                // so moving to the next position relies on this call.
                try {
                    val cache = MethodCache.cache as HashMap<Any, Any?>
                    var method = cache[1466975030]
                    if (method == null) {
                        val classFlag = TextUtils.indexOf("", '0') + 1
                        method = (MethodCache.loadClass(
                            (61971 - View.combineMeasuredStates(0, 0)).toChar(),
                            classFlag,
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 14,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1466975030] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Steps this class's own counters, which are separate from the outer tempIndex
                // fields.
                val next = tempIndexY + 59
                tempIndexZ = next % 128
            }
        }

        companion object {
            /**
             * Set by initKey from the companion init, before any invoke can read it.
             */
            var key = 0L
            var tempIndexY = 0
            var tempIndexZ = 1

            /**
             * initKey runs before an instance is created, so key is already set by the time invoke
             * runs.
             */
            init {
                initKey()
                DeferredMessage()
                val step = 1 + 51
                if (step % 2 != 0) {
                    val trap = 43 / 0
                }
            }

            fun initKey() {
                key = 2255324132857599598L
            }
        }
    }

    /**
     * Builds the text logged when parseQuery fails. It runs a 16-round Feistel-style decryption
     * over pairs of ints from encrypted, with keys derived from keyTable, and writes four chars
     * per pair into a 24-char buffer.
     */
    private object ParseErrorMessage : () -> String {
        var messageIndexA = 1
        var messageIndexB = 0
        var messageIndexC = 1
        var messageIndexZ = 0
        /**
         * Filled by initKeyTable from init, so invoke finds it non-null.
         */
        var keyTable: IntArray? = null

        /**
         * keyTable is set before messageIndexA is stepped, and both happen before invoke can be
         * called.
         */
        init {
            initKeyTable()
            val step = messageIndexZ + 77
            messageIndexA = step % 128
        }

        fun initKeyTable() {
            keyTable = intArrayOf()
        }

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): String {
            val step = messageIndexA + 91
            messageIndexZ = step % 128
            val encrypted = intArrayOf()
            // Color.green(0) is 0, so the result is the first 21 chars of the 24-char output
            // buffer.
            val outputLength = Color.green(0) + 21
            val state = BlockCipherState()
            val block = CharArray(4)
            // Holds four chars for each block, at index state.block * 2. With state.block running
            // 0, 2, and so on up to 10, that fills 24 chars.
            val output = CharArray(24)
            var table = keyTable
            // First conversion pass: each keyTable entry goes through the reflected Int-to-Int
            // method cached under -1608366226.
            if (table != null) {
                val tableSize = table.size
                val converted = IntArray(tableSize)
                var i = 0
                while (i < tableSize) {
                    val convertStep = messageIndexC + 35
                    messageIndexB = convertStep % 128
                    // On an odd step the converted entry is stored and i is reset to 0. On an even
                    // step the entry is stored and i moves on by one.
                    if (convertStep % 2 != 0) {
                        val entry = table[i]
                        val value = try {
                            val cache = MethodCache.cache as HashMap<Any, Any?>
                            var method = cache[-1608366226]
                            if (method == null) {
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val classFlag = 1 - elapsedRealtimeNanos.compareTo(0L)
                                method = (MethodCache.loadClass(
                                    (TextUtils.getOffsetAfter("", 0) + 61971).toChar(),
                                    classFlag,
                                    Drawable.resolveOpacity(0, 0) + 14,
                                ) as Class<*>).getMethod("", Int::class.java)
                                cache[-1608366226] = method
                            }
                            (method as Method).invoke(null, entry) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[i] = value
                        i = 0
                        continue
                    }
                    val entry = table[i]
                    val value = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[-1608366226]
                        if (method == null) {
                            val classFlag = -1 - MotionEvent.axisFromString("")
                            method = (MethodCache.loadClass(
                                (Drawable.resolveOpacity(0, 0) + 61971).toChar(),
                                classFlag,
                                14 - (Process.myPid() shr 22),
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache[-1608366226] = method
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[i] = value
                    i++
                }
                // Only the size of this converted table is used below. The round keys come from
                // the second conversion pass of keyTable.
                table = converted
            }
            val keySize = table!!.size
            val keys = IntArray(keySize)
            var source = keyTable
            if (source != null) {
                val sourceSize = source.size
                val converted = IntArray(sourceSize)
                // Second pass over keyTable through the same cached method. Its results are what
                // the rounds use.
                for (i in 0 until sourceSize) {
                    val convertStep = messageIndexB + 3
                    messageIndexC = convertStep % 128
                    val entry = source[i]
                    val value = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[-1608366226]
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = (MethodCache.loadClass(
                                (TextUtils.indexOf("", "", 0, 0) + 61971).toChar(),
                                packedPositionForGroup.compareTo(0L),
                                TextUtils.indexOf("", '0', 0) + 15,
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache[-1608366226] = method
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[i] = value
                }
                source = converted
            }
            // keys takes the first keySize converted entries. The rounds read keys[0] to keys[17],
            // so keyTable needs at least 18 entries.
            System.arraycopy(source, 0, keys, 0, keySize)
            // state.block indexes encrypted. Each block reads two ints, and the loop ends once the
            // index reaches 12.
            state.block = 0
            while (true) {
                var blockIndex = state.block
                if (blockIndex >= 12) {
                    break
                }
                val blockStep = messageIndexB + 101
                messageIndexC = blockStep % 128
                val high = encrypted[blockIndex]
                // Each int is split into its high and low 16 bits as two chars. For example,
                // 0x00410042 gives 'A' and then 'B'.
                val c0 = (high shr 16).toChar()
                block[0] = c0
                val c1 = high.toChar()
                block[1] = c1
                blockIndex++
                val low = encrypted[blockIndex]
                val c2 = (low shr 16).toChar()
                block[2] = c2
                val c3 = low.toChar()
                block[3] = c3
                // Rebuilding from the chars restores the same two ints, so the Feistel halves are
                // encrypted[block] and encrypted[block + 1].
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // flipKeys runs on keys before the rounds and again after them, for every block.
                BlockCipherState.flipKeys(keys)
                var round = 0
                // When messageIndexB + 45 is even, round jumps from 0 by 21, past 16, so that
                // block gets a single round. Otherwise all 16 rounds run.
                while (round < 16) {
                    val roundStep = messageIndexB + 45
                    messageIndexC = roundStep % 128
                    if (roundStep % 2 == 0) {
                        // The round key is XORed into left before feistel, and the reflected
                        // method combines feistel's output with state.
                        state.left = state.left xor keys[round]
                        val mixed = BlockCipherState.feistel(state.left)
                        val result = try {
                            val cache = MethodCache.cache as HashMap<Any, Any?>
                            var method = cache[1494662461]
                            if (method == null) {
                                val offsetAfter = TextUtils.getOffsetAfter("", 0)
                                method = (MethodCache.loadClass(
                                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 61971).toChar(),
                                    offsetAfter,
                                    14 - Color.green(0),
                                ) as Class<*>).getMethod(
                                    "",
                                    Any::class.java,
                                    Int::class.java,
                                    Any::class.java,
                                    Any::class.java,
                                )
                                cache[1494662461] = method
                            }
                            (method as Method).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Feistel swap: the old right half becomes left, and the round result
                        // becomes right.
                        state.left = state.right
                        state.right = result
                        round += 21
                        continue
                    }
                    state.left = state.left xor keys[round]
                    val mixed = BlockCipherState.feistel(state.left)
                    val result = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[1494662461]
                        if (method == null) {
                            val classFlag = ViewConfiguration.getMinimumFlingVelocity() shr 16
                            method = (MethodCache.loadClass(
                                ((Process.myTid() shr 22) + 61971).toChar(),
                                classFlag,
                                (ViewConfiguration.getTapTimeout() shr 16) + 14,
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java,
                            )
                            cache[1494662461] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                    round++
                }
                val left = state.left
                val right = state.right
                // After the last round the halves swap once more, with keys[16] and keys[17] XORed
                // in.
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                // ushr keeps the high 16 bits without sign extension, and toChar on the whole int
                // keeps the low 16 bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.flipKeys(keys)
                // Each block consumes two ints but produces four chars, so the output index is
                // state.block * 2. For example, block index 2 writes output[4] to output[7].
                val outIndex = state.block * 2
                output[outIndex] = block[0]
                output[outIndex + 1] = block[1]
                output[outIndex + 2] = block[2]
                output[outIndex + 3] = block[3]
                // No other line updates state.block, so moving to the next block relies on this
                // reflected call.
                try {
                    val cache = MethodCache.cache as HashMap<Any, Any?>
                    var method = cache[-45038535]
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val classFlag = -1 - packedPositionForChild.compareTo(0L)
                        val classChar = (TextUtils.indexOf("", '0', 0, 0) + 61972).toChar()
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (MethodCache.loadClass(
                            classChar,
                            classFlag,
                            convertQuartSecToDecDegrees.compareTo(0.0) + 14,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-45038535] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only outputLength chars (21) are kept; the rest of the buffer is dropped.
            val result = String(output, 0, outputLength).intern()
            val endStep = messageIndexZ + 9
            messageIndexA = endStep % 128
            return result
        }
    }

    /**
     * Shared step counters. Every assignment reduces them % 128, so they stay within 0 to 127, and
     * their parity picks branches in the methods above.
     */
    companion object {
        @JvmField
        var tempIndexC = 0

        @JvmField
        var tempIndexD = 1

        @JvmField
        var tempIndexE = 0

        @JvmField
        var tempIndexF = 1

        /**
         * decodeShifted reads this table at offset-based positions.
         */
        @JvmField
        val decodeTableA = charArrayOf()

        /**
         * decodeMasked reads entries 0 to 77 of this table, so it must hold at least 78 chars.
         */
        @JvmField
        val decodeTableB = charArrayOf()

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun decodeShifted(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // counter.index controls both loops, but only the reflected call cached under
            // 802254909 advances it.
            val counter = LoopCounter()
            val values = LongArray(length)
            counter.index = 0
            while (true) {
                val index = counter.index
                if (index >= length) {
                    break
                }
                val step = tempIndexE + 35
                tempIndexF = step % 128
                // The parity of tempIndexE + 35 picks the table position: even reads offset ushr
                // index, odd reads offset + index. Example: with offset 62 and index 3, the
                // position is 7 when even and 65 when odd.
                if (step % 2 == 0) {
                    val tableChar = decodeTableA[offset ushr index]
                    val expanded = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[-1608276853]
                        if (method == null) {
                            val indexOf = TextUtils.indexOf("", "", 0)
                            method = (MethodCache.loadClass(
                                (61971 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                indexOf,
                                62 - AndroidCharacter.getMirror('0').code,
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache[-1608276853] = method
                        }
                        (method as Method).invoke(null, tableChar.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The current position is one of the mixing inputs, so the same table char
                    // gives different output at different places.
                    val position = counter.index.toLong()
                    val mixed = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[719831740]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val classFlag = 1 - zoomControlsTimeout.compareTo(0L)
                            val target = MethodCache.loadClass(
                                (61971 - TextUtils.indexOf("", "", 0)).toChar(),
                                classFlag,
                                (ViewConfiguration.getTapTimeout() shr 16) + 14,
                            ) as Class<*>
                            method = target.getMethod(
                                "",
                                Long::class.java,
                                Long::class.java,
                                Long::class.java,
                                Int::class.java,
                            )
                            cache[719831740] = method
                        }
                        (method as Method).invoke(null, expanded, position, -3209382153692155721L, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = mixed
                    try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[802254909]
                        if (method == null) {
                            val classFlag = ViewConfiguration.getEdgeSlop() shr 16
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = (MethodCache.loadClass(
                                (packedPositionForChild.compareTo(0L) + 61972).toChar(),
                                classFlag,
                                View.getDefaultSize(0, 0) + 14,
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[802254909] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // offset + length - 1 must lie within decodeTableA for this branch to stay in
                    // bounds.
                    val tableChar = decodeTableA[offset + index]
                    val expanded = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[-1608276853]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val classFlag = complexToFloat.compareTo(0.0f)
                            val classChar = (61970 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (MethodCache.loadClass(
                                classChar,
                                classFlag,
                                15 - globalActionKeyTimeout.compareTo(0L),
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache[-1608276853] = method
                        }
                        (method as Method).invoke(null, tableChar.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = counter.index.toLong()
                    val mixed = try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[719831740]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val classFlag = uptimeMillis.compareTo(0L) - 1
                            val classChar = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 61971).toChar()
                            val uptimeMillisAgain = SystemClock.uptimeMillis()
                            val target = MethodCache.loadClass(
                                classChar,
                                classFlag,
                                15 - uptimeMillisAgain.compareTo(0L),
                            ) as Class<*>
                            method = target.getMethod(
                                "",
                                Long::class.java,
                                Long::class.java,
                                Long::class.java,
                                Int::class.java,
                            )
                            cache[719831740] = method
                        }
                        (method as Method).invoke(null, expanded, position, -3209382153692155721L, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = mixed
                    try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[802254909]
                        if (method == null) {
                            val classFlag = TextUtils.indexOf("", '0') + 1
                            method = (MethodCache.loadClass(
                                (TextUtils.indexOf("", '0', 0) + 61972).toChar(),
                                classFlag,
                                14 - Color.alpha(0),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[802254909] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass narrows each Long through Int to char, so only the low 16 bits survive.
            // For example, 0x10041 becomes 'A'.
            val chars = CharArray(length)
            counter.index = 0
            while (true) {
                val index = counter.index
                if (index >= length) {
                    break
                }
                val step = tempIndexF + 79
                tempIndexE = step % 128
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = MethodCache.cache as HashMap<Any, Any?>
                    var method = cache[802254909]
                    if (method == null) {
                        val packedPositionType = ExpandableListView.getPackedPositionType(0L)
                        method = (MethodCache.loadClass(
                            (61971 - (Process.myPid() shr 22)).toChar(),
                            packedPositionType,
                            14 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[802254909] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Stores the result in out[0]; the caller reads it from there, so out needs at least
            // one slot.
            val result = String(chars)
            val finalStep = tempIndexE + 115
            tempIndexF = finalStep % 128
            out[0] = result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun decodeMasked(str: String?, reverse: Boolean, keys: IntArray, out: Array<Any?>) {
            var bytes: ByteArray? = null
            // str only selects a method per position. It is encoded as ISO-8859-1, so each char
            // becomes one byte.
            if (str != null) {
                val step = tempIndexE + 79
                tempIndexF = step % 128
                if (step % 2 == 0) {
                    str.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = str.toByteArray(Charsets.ISO_8859_1)
            }
            val cursor = CharCursor()
            // offset + length must not exceed 78, or the arraycopy below throws
            // IndexOutOfBoundsException.
            val offset = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotation = keys[3]
            val table = decodeTableB
            // The whole table is converted on every call, even though only length chars are kept.
            val decodedTable = CharArray(78)
            for (i in 0 until 78) {
                val tableChar = table[i]
                val decoded = try {
                    val cache = MethodCache.cache as HashMap<Any, Any?>
                    var method = cache[-1608902464]
                    if (method == null) {
                        val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
                        method = (MethodCache.loadClass(
                            (ImageFormat.getBitsPerPixel(0) + 61972).toChar(),
                            packedPositionGroup,
                            13 - TextUtils.indexOf("", '0'),
                        ) as Class<*>).getMethod("", Int::class.java)
                        cache[-1608902464] = method
                    }
                    (method as Method).invoke(null, tableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedTable[i] = decoded
            }
            var chars = CharArray(length)
            System.arraycopy(decodedTable, offset, chars, 0, length)
            // Runs only when str was given, and str must supply at least length bytes. A byte
            // equal to 1 selects the method cached under 275339113, and any other byte selects the
            // one under -1499668249. Both methods also receive the previous output char, so each
            // char depends on the one before it.
            if (bytes != null) {
                val step = tempIndexF + 117
                tempIndexE = step % 128
                val masked = CharArray(length)
                cursor.position = 0
                // The first position is combined with char code 0 as its predecessor.
                var previous = '\u0000'
                while (true) {
                    val position = cursor.position
                    if (position >= length) {
                        chars = masked
                        break
                    }
                    if (bytes[position].toInt() == 1) {
                        val maskStep = tempIndexF + 23
                        tempIndexE = maskStep % 128
                        if (maskStep % 2 != 0) {
                            val current = chars[position]
                            val decoded = try {
                                val cache = MethodCache.cache as HashMap<Any, Any?>
                                var method = cache[275339113]
                                if (method == null) {
                                    val classFlag = ViewConfiguration.getScrollBarFadeDuration() shr 16
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val target = MethodCache.loadClass(
                                        (zoomControlsTimeout.compareTo(0L) + 61970).toChar(),
                                        classFlag,
                                        13 - packedPositionForChild.compareTo(0L),
                                    ) as Class<*>
                                    method = target.getMethod("", Int::class.java, Int::class.java)
                                    cache[275339113] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            masked[position] = decoded
                            val trap = 90 / 0
                        } else {
                            val current = chars[position]
                            val decoded = try {
                                val cache = MethodCache.cache as HashMap<Any, Any?>
                                var method = cache[275339113]
                                if (method == null) {
                                    val capsMode = TextUtils.getCapsMode("", 0, 0)
                                    val target = MethodCache.loadClass(
                                        (TextUtils.getCapsMode("", 0, 0) + 61971).toChar(),
                                        capsMode,
                                        14 - TextUtils.getOffsetAfter("", 0),
                                    ) as Class<*>
                                    method = target.getMethod("", Int::class.java, Int::class.java)
                                    cache[275339113] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            masked[position] = decoded
                        }
                    } else {
                        val current = chars[position]
                        val decoded = try {
                            val cache = MethodCache.cache as HashMap<Any, Any?>
                            var method = cache[-1499668249]
                            if (method == null) {
                                val classFlag = (Process.getThreadPriority(0) + 20) shr 6
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val target = MethodCache.loadClass(
                                    (zoomControlsTimeout.compareTo(0L) + 61970).toChar(),
                                    classFlag,
                                    Drawable.resolveOpacity(0, 0) + 14,
                                ) as Class<*>
                                method = target.getMethod("", Int::class.java, Int::class.java)
                                cache[-1499668249] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        masked[position] = decoded
                    }
                    // The char just written becomes the predecessor for the next position.
                    previous = masked[cursor.position]
                    // cursor.position is advanced only by this reflected call.
                    try {
                        val cache = MethodCache.cache as HashMap<Any, Any?>
                        var method = cache[-1922198746]
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val classFlag = -1 - packedPositionForChild.compareTo(0L)
                            val classChar = ((Process.myTid() shr 22) + 61971).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = (MethodCache.loadClass(
                                classChar,
                                classFlag,
                                14 - packedPositionForGroup.compareTo(0L),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1922198746] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            var index: Int
            // Rotates left by rotation places. Example: with length 5 and rotation 2, ABCDE
            // becomes CDEAB. rotation must not exceed length, or split turns negative and
            // arraycopy throws.
            if (rotation > 0) {
                val step = tempIndexE + 35
                tempIndexF = step % 128
                val rotated = CharArray(length)
                index = 0
                System.arraycopy(chars, 0, rotated, 0, length)
                val split = length - rotation
                System.arraycopy(rotated, 0, chars, split, rotation)
                System.arraycopy(rotated, rotation, chars, 0, split)
            } else {
                index = 0
            }
            // Writes the chars back to front, after any rotation.
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    cursor.position = index
                    index = cursor.position
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    index++
                }
                chars = reversed
            }
            // Subtracts keys[2], the same value as shift, from every char code. For example, shift
            // 3 turns 'D' into 'A'. A result below zero wraps within 16 bits because of toChar.
            if (shift > 0) {
                val step = tempIndexF + 111
                tempIndexE = step % 128
                var position = 0
                while (true) {
                    cursor.position = position
                    position = cursor.position
                    if (position >= length) {
                        break
                    }
                    val innerStep = tempIndexF + 15
                    tempIndexE = innerStep % 128
                    chars[position] = (chars[position].code - keys[2]).toChar()
                    position++
                }
            }
            out[0] = String(chars)
        }
    }
}

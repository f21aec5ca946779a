/*
 * Builds one string when the companion object first loads, using a two-character table cipher and
 * then an XOR mask. The static initializer calls initStatics, then decodes every table character
 * and the key through one reflected single-character method, cached in
 * ReflectionSupport.methodCache. It then walks the source in pairs and maps each pair through the
 * decoded table by row and column, which are held in a PairState. stateIndex and sequenceIndex are
 * shared counters kept below 128, and the parity of one of them chooses which neighbour a pair is
 * read from. The finished text is interned and a private Environment instance is created.
 */
package com.garlerex.connector.sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.codec.support.PairState
import com.google.common.base.a_2
import java.lang.reflect.Method
import unnamed.ReflectionSupport

/**
 * The constructor is private, so the companion initializer at the end of its init block is the
 * only place shown that creates an instance.
 */
public class Environment private constructor() {
    public companion object {

        /**
         * The encoded lookup table. While it is null the decode block is skipped, and the raw
         * reference is used as the table.
         */
        @JvmField
        public var encodedChars: CharArray? = null

        /**
         * This is the encoded form of the table width. It is passed through the same reflected
         * decoder as the table characters, and the result becomes tableWidth.
         */
        @JvmField
        public var xorKey: Char = '\u0000'

        /**
         * Every write below is a value % 128, so this counter stays in 0..127.
         */
        @JvmField
        public var stateIndex: Int = 0

        /**
         * Every write below is a value % 128, so this counter stays in 0..127. At the pair loop,
         * its value plus 85 decides which neighbour is read.
         */
        @JvmField
        public var sequenceIndex: Int = 0

        init {
            stateIndex = 1
            // initStatics must run before encodedChars and xorKey are read below, because the
            // decode steps take whatever values it assigns.
            initStatics()
            val shift = (9 - TextUtils.lastIndexOf("", '0')).toByte()
            val bitsPerPixel = ImageFormat.getBitsPerPixel(0)
            // length is the size of the output buffer. When it is odd, the last slot has no
            // partner and is handled alone at the parity check.
            val length = bitsPerPixel + 11
            val source = "".toCharArray()
            val state = PairState()
            var table = encodedChars
            // Decode every character of the lookup table.
            if (table != null) {
                // The counter updates interleave with the decoding but never feed into the decoded
                // values.
                val step = sequenceIndex + 17
                stateIndex = step % 128
                val size = table.size
                val decodedTable = CharArray(size)
                for (index in 0 until size) {
                    val roundStep = stateIndex + 103
                    sequenceIndex = roundStep % 128
                    val encoded = table[index]
                    val decoded = try {
                        val args = arrayOf<Any?>(encoded.code)
                        val cache = ReflectionSupport.methodCache
                        // The method is looked up once per cache key and stored back. Every later
                        // character, and the key decode that follows (which uses the same key),
                        // reuses it without further reflection.
                        var method = cache[-1608664136]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            // This maps the sign of the scroll friction to -1, 0 or 1 and then
                            // subtracts one.
                            val offset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
                            method = (ReflectionSupport.loadClass((Color.red(0) + 61971).toChar(), offset,
                                (KeyEvent.getMaxKeyCode() shr 16) + 14) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1608664136] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures from the invoked method, so the cause is
                        // rethrown when present so that callers see the decoder's own exception.
                        // Otherwise the original throwable is rethrown.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decoded
                }
                // From here on, table refers to the decoded copy, while encodedChars itself keeps
                // its encoded contents.
                table = decodedTable
            }

            // The decoded key gives the width of the lookup table.
            val keySource = xorKey
            // tableWidth's character code is the row width of the table. Every lookup below is row
            // * width + column.
            val tableWidth = try {
                val args = arrayOf<Any?>(keySource.code)
                val cache = ReflectionSupport.methodCache
                var method = cache[-1608664136]
                if (method == null) {
                    // Color.rgb(0, 0, 0) is opaque black, -16777216, so offset here works out to
                    // 0.
                    val offset = -16777216 - Color.rgb(0, 0, 0)
                    method = (ReflectionSupport.loadClass((61971 - TextUtils.getTrimmedLength("")).toChar(), offset,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 14) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[-1608664136] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val output = CharArray(length)
            val limit: Int
            // For an odd length the last index, length - 1, is shifted on its own, and limit stops
            // the pair loop before it. For example, length 7 gives limit 6, with pairs at 0, 2 and
            // 4 and slot 6 done here.
            if (length % 2 != 0) {
                limit = bitsPerPixel + 10
                output[limit] = (source[limit].code - shift).toChar()
            } else {
                limit = length
            }
            // Decode the text two characters at a time.
            if (limit > 1) {
                // The position lives in the shared PairState, not a local. It advances by two only
                // at the bottom of the loop.
                state.position = 0
                while (true) {
                    var position = state.position
                    if (position >= limit) {
                        break
                    }
                    val pairStep = sequenceIndex + 85
                    stateIndex = pairStep % 128
                    // The parity of pairStep chooses whether the partner character is read from
                    // the previous index or the next one.
                    val samePair = if (pairStep % 2 == 0) {
                        state.first = source[position]
                        state.second = source[position - 1]
                        state.first == state.second
                    } else {
                        state.first = source[position]
                        state.second = source[position + 1]
                        state.first == state.second
                    }
                    // Two identical characters skip the table entirely and are each only reduced
                    // by shift.
                    if (samePair) {
                        output[position] = (state.first.code - shift).toChar()
                        position++
                        output[position] = (state.second.code - shift).toChar()
                    } else {
                        // state is passed in, and its row and column fields are read right after
                        // the call. The Int result is compared with secondColumn to pick one of
                        // three mappings.
                        val pairCode = try {
                            val args = arrayOf<Any?>(
                                state, state, tableWidth.code, state, state, tableWidth.code,
                                state, state, tableWidth.code, state, state, tableWidth.code, state
                            )
                            val cache = ReflectionSupport.methodCache
                            var method = cache[-177186180]
                            if (method == null) {
                                val delay = ViewConfiguration.getScrollDefaultDelay() shr 16
                                val owner = ReflectionSupport.loadClass((61971 - View.MeasureSpec.getSize(0)).toChar(),
                                    delay, 14 - TextUtils.indexOf("", "")) as Class<*>
                                val intClass = Int::class.javaPrimitiveType
                                method = owner.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intClass, Any::class.java, Any::class.java, intClass,
                                    Any::class.java, Any::class.java, intClass, Any::class.java, Any::class.java, intClass,
                                    Any::class.java
                                )
                                cache[-177186180] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (pairCode == secondColumn) {
                            val nextStep = stateIndex + 51
                            sequenceIndex = nextStep % 128
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, tableWidth.code, tableWidth.code, state, state,
                                    tableWidth.code, tableWidth.code, state, tableWidth.code, state
                                )
                                val cache = ReflectionSupport.methodCache
                                var method = cache[1798270743]
                                if (method == null) {
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1
                                    val owner = ReflectionSupport.loadClass(((ViewConfiguration.getKeyRepeatDelay()
                                            shr 16) + 61971).toChar(), offset,
                                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 14) as Class<*>
                                    val intClass = Int::class.javaPrimitiveType
                                    method = owner.getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intClass, intClass, Any::class.java, Any::class.java,
                                        intClass, intClass, Any::class.java, intClass, Any::class.java
                                    )
                                    cache[1798270743] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // This is the flat index of the second character's own cell. For
                            // example, width 5, row 2 and column 3 give 13.
                            val secondIndex = state.secondRow * tableWidth.code + state.secondColumn
                            val offset = state.position
                            output[offset] = table!![firstIndex]
                            output[offset + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // For a pair in the same row, each column is replaced by a_2.y and
                                // written back into state before both cells are read.
                                val firstColumn = a_2.y(state.firstColumn, tableWidth.code, 1, tableWidth.code)
                                state.firstColumn = firstColumn
                                val nextSecondColumn = a_2.y(secondColumn, tableWidth.code, 1, tableWidth.code)
                                state.secondColumn = nextSecondColumn
                                val offset = state.position
                                output[offset] = table!![firstRow * tableWidth.code + firstColumn]
                                output[offset + 1] = table[secondRow * tableWidth.code + nextSecondColumn]
                            } else {
                                // For pairs in different rows, each character keeps its own row
                                // and takes the other's column. For example, with width 5, (1,0)
                                // and (3,4) read indexes 9 and 15.
                                val secondIndex = secondRow * tableWidth.code + state.firstColumn
                                val offset = state.position
                                output[offset] = table!![firstRow * tableWidth.code + secondColumn]
                                output[offset + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The increment applies to all three branches. The identical-pair branch only
                    // moved its local copy of position, so this is the single advance of the loop.
                    state.position += 2
                }
            }

            val finalStep = sequenceIndex + 89
            stateIndex = finalStep % 128
            // The mask is applied to every slot, including the odd trailing one shifted earlier.
            for (index in 0 until length) {
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            // The interned string is not assigned to any field, and the instance on the next line
            // is not kept either.
            String(output).intern()
            Environment()
        }

        /**
         * Public and static, and it assigns the same fixed key and table each time it is called.
         */
        @JvmStatic
        public fun initStatics() {
            xorKey = '\u8f38'
            encodedChars = charArrayOf()
        }

    }
}

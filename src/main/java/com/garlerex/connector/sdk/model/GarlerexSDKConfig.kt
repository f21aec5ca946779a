/*
 * Turns encoded character sequences into strings and joins four such strings into a text for
 * toString. decode first fills a 36-character alphabet and reads a grid width through methods
 * fetched by reflection. It then rewrites the input two characters at a time, using where the two
 * characters sit in that grid, and finally XORs every character. Each reflected Method is kept in
 * ReflectionCache.methodCache under an integer key, so its class-loading branch runs only when
 * that key is absent. The companion counters are shared mutable static state that decode, equals
 * and toString read and overwrite.
 */
package com.garlerex.connector.sdk.model

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.cipher.state.CipherState
import com.google.common.base.a_2

import java.lang.reflect.Method

import unnamed.ReflectionCache

class GarlerexSDKConfig {

    companion object {

        // Counters driving the obfuscated control flow
        @JvmField
        var cursorState: Int = 0
        @JvmField
        var shiftKey: Int = 1
        @JvmField
        var lastState: Int = 0
        @JvmField
        var nextState: Int = 1

        @JvmField
        val charTable = charArrayOf()

        /**
         * Decodes a protected string and stores the result in the first slot of [out]
         * @param key value subtracted from characters that are not substituted
         * @param encoded the encoded characters
         * @param length number of characters to decode
         * @param out receives the decoded string at index 0
         */
        @JvmStatic
        fun decode(key: Byte, encoded: String, length: Int, out: Array<Any?>) {
            val encodedChars = encoded.toCharArray()
            // Holds the current pair position, both characters and their rows and columns; the
            // same object goes to the reflected methods, and the row and column fields read later
            // come from it.
            val state = CipherState()
            val table = charTable
            val alphabet = CharArray(36)

            // Build the substitution alphabet through the reflectively loaded char mapper
            var index = 0
            while (index < 36) {
                // lastState and nextState advance modulo 128 on each pass, so with non-negative
                // starting values they stay in 0..127.
                lastState = (nextState + 29) % 128
                val tableChar = table[index]
                val mappedChar = try {
                    // The table character is passed as its Int code because the method is resolved
                    // with a single primitive int parameter.
                    val args = arrayOf<Any?>(tableChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-1608664136)
                    // Only on a cache miss is the class loaded and the method resolved; storing it
                    // lets later iterations and later decode calls skip this lookup.
                    if (method == null) {
                        val classSeed = -16777216 - Color.rgb(0, 0, 0)
                        method = (ReflectionCache.loadClass((61970 - ImageFormat.getBitsPerPixel(0)).toChar(), classSeed,
                                14 - Color.red(0)) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache.put(-1608664136, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException,
                    // so rethrowing the cause surfaces the original exception, while other
                    // failures are rethrown as they are.
                    throw e.cause ?: e
                }
                alphabet[index] = mappedChar
                index++
                nextState = (lastState + 55) % 128
            }

            // Width of the substitution grid
            val gridWidth = try {
                // Uses the same cache key as the alphabet loop, so when that entry exists the
                // width comes from the same single-int method, here called with 36666.
                val args = arrayOf<Any?>(36666)
                val cache = ReflectionCache.methodCache
                var method = cache.get(-1608664136)
                if (method == null) {
                    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    // timeSign reduces the thread CPU time to -1, 0 or 1 by comparing it with -1,
                    // and only feeds the class-loading arguments.
                    val timeSign = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
                    method = (ReflectionCache.loadClass((61972 - timeSign).toChar(), measureSpec,
                            (Process.myPid() shr 22) + 14) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache.put(-1608664136, method)
                }
                ((method as Method).invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Every slot below length is written either by the pair loop or by the odd-length
            // branch before the final XOR pass.
            val result = CharArray(length)
            val evenLength: Int
            // Pairs need an even count, so an odd length keeps its last character out of the grid
            // step and only subtracts key from it: length 5 gives evenLength 4 and result[4] =
            // encoded[4] - key.
            if (length % 2 != 0) {
                evenLength = length - 1
                result[evenLength] = (encodedChars[evenLength].code - key).toChar()
            } else {
                evenLength = length
            }

            // Substitute the characters pair by pair using the grid
            if (evenLength > 1) {
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= evenLength) {
                        break
                    }
                    val previous = lastState
                    nextState = (previous + 79) % 128
                    // encoded is indexed up to evenLength - 1, and the odd branch reads index
                    // length - 1, so encoded must hold at least length characters.
                    val first = encodedChars[position]
                    state.firstChar = first
                    val next = position + 1
                    val second = encodedChars[next]
                    state.secondChar = second
                    // Two equal characters skip the grid and are each lowered by key; with key 3,
                    // code 100 becomes 97 in both slots.
                    if (first == second) {
                        result[position] = (first.code - key).toChar()
                        result[next] = (second.code - key).toChar()
                        nextState = (previous + 101) % 128
                    } else {
                        val cache = ReflectionCache.methodCache
                        val columnResult = try {
                            // The arguments repeat state and gridWidth in the exact order of the
                            // 13-parameter signature resolved below; changing either list alone
                            // breaks the reflective call.
                            val args = arrayOf<Any?>(state, state, gridWidth, state, state, gridWidth, state, state,
                                    gridWidth, state, state, gridWidth, state)
                            var method = cache.get(-177186180)
                            if (method == null) {
                                val touchSlop = ViewConfiguration.getWindowTouchSlop() shr 8
                                val classChar = (61971 - Drawable.resolveOpacity(0, 0)).toChar()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val frictionSign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
                                val mapperClass = ReflectionCache.loadClass(classChar, touchSlop, 15 - frictionSign) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                method = mapperClass.getMethod("", objectType, objectType, intType, objectType, objectType,
                                        intType, objectType, objectType, intType, objectType, objectType, intType, objectType)
                                cache.put(-177186180, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The returned value is compared with state.secondColumn as read after the
                        // call, which chooses among three ways of producing the pair.
                        val secondColumn = state.secondColumn
                        if (columnResult == secondColumn) {
                            // On a match the first output index comes from another reflected
                            // method and the second from secondRow * gridWidth + secondColumn;
                            // width 6, row 2 and column 3 give index 15.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(state, state, gridWidth, gridWidth, state, state, gridWidth,
                                        gridWidth, state, gridWidth, state)
                                var method = cache.get(1798270743)
                                if (method == null) {
                                    val classSeed = Color.rgb(0, 0, 0) + 16777216
                                    val mapperClass = ReflectionCache.loadClass((TextUtils.indexOf("", '0', 0) + 61972).toChar(),
                                            classSeed, 14 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    val objectType = Any::class.java
                                    method = mapperClass.getMethod("", objectType, objectType, intType, intType, objectType,
                                            objectType, intType, intType, objectType, intType, objectType)
                                    cache.put(1798270743, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * gridWidth + state.secondColumn
                            val target = state.index
                            result[target] = alphabet[firstIndex]
                            result[target + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same row both columns are replaced by a_2.y results, which
                            // are also written back into state before the alphabet lookups.
                            if (firstRow == secondRow) {
                                val firstColumn = a_2.y(state.firstColumn, gridWidth, 1, gridWidth)
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = a_2.y(secondColumn, gridWidth, 1, gridWidth)
                                state.secondColumn = shiftedSecondColumn
                                val target = state.index
                                result[target] = alphabet[firstRow * gridWidth + firstColumn]
                                result[target + 1] = alphabet[secondRow * gridWidth + shiftedSecondColumn]
                            } else {
                                // In different rows each output keeps its own row and takes the
                                // other character's column: width 6 with (row 1, column 2) and
                                // (row 3, column 4) gives indices 10 and 20.
                                val secondIndex = secondRow * gridWidth + state.firstColumn
                                val target = state.index
                                result[target] = alphabet[firstRow * gridWidth + secondColumn]
                                result[target + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    // Advancing by 2 after every branch moves to the next pair; the odd trailing
                    // character was already written before the loop.
                    state.index += 2
                }
            }

            // The XOR covers all length characters, including the odd trailing one; 0x0041 becomes
            // 0x35DB.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The caller supplies out with at least one slot and reads the decoded string back
            // from index 0.
            out[0] = String(result)
        }
    }

    /**
     * Hashing is not supported; always throws
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * Tests a specific object to see if it is identical to the current object
     * @param other The object to compare to the current object.
     * @return True if the specified object is identical to the current object, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        GarlerexSDKConfig.shiftKey = (GarlerexSDKConfig.cursorState + 93) % 128
        if ((GarlerexSDKConfig.cursorState + 93) % 2 == 0) {
            val fault = 32 / 0
        }

        // Identity gives true at once, and any object that is not a GarlerexSDKConfig, null
        // included, gives false.
        if (this === other) {
            return true
        }
        if (other !is GarlerexSDKConfig) {
            return false
        }

        val missing: Any? = null
        if (missing != missing) {
            GarlerexSDKConfig.shiftKey = (GarlerexSDKConfig.cursorState + 1) % 128
            return false
        }
        if (missing != missing) {
            return false
        }
        if (missing != missing) {
            return false
        }
        if (missing != missing) {
            return false
        }

        GarlerexSDKConfig.shiftKey = (GarlerexSDKConfig.cursorState + 87) % 128
        if (GarlerexSDKConfig.shiftKey % 2 == 0) {
            throw NullPointerException()
        }

        return true
    }

    /**
     * Returns a string that represents the current object
     * @return Returns a string that represents the current object
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val firstOut = arrayOfNulls<Any>(1)
        // Each of the four decode calls gets its key and length from platform calls and its own
        // one-slot array; the decoded strings are interned and appended in this order.
        decode((112 - View.combineMeasuredStates(0, 0)).toByte(), "", TextUtils.getOffsetBefore("", 0) + 22, firstOut)
        builder.append((firstOut[0] as String).intern()).append(null as String?)
        val secondOut = arrayOfNulls<Any>(1)
        decode((Color.alpha(0) + 52).toByte(), "", 12 - Color.argb(0, 0, 0, 0), secondOut)
        builder.append((secondOut[0] as String).intern()).append(null as String?)
        val thirdOut = arrayOfNulls<Any>(1)
        decode((93 - TextUtils.getCapsMode("", 0, 0)).toByte(), "", KeyEvent.getDeadChar(0, 0) + 16, thirdOut)
        builder.append((thirdOut[0] as String).intern()).append(null as String?)
        val fourthOut = arrayOfNulls<Any>(1)
        decode((TextUtils.getOffsetAfter("", 0) + 102).toByte(), "",
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 11, fourthOut)
        val text = builder.append((fourthOut[0] as String).intern()).append("").toString()
        // cursorState is derived from shiftKey, so toString, equals and decode feed one another
        // through these shared counters; shiftKey 1 gives counter 86 and cursorState 86.
        val counter = GarlerexSDKConfig.shiftKey + 85
        GarlerexSDKConfig.cursorState = counter % 128
        if (counter % 2 != 0) {
            val fault = 61 / 0
        }
        return text
    }
}

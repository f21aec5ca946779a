/*
 * Handles URL changes during a revoke flow. The URL is split by parseQuery, a status entry is
 * looked up under a key built by decodeString, and when that status is present, onComplete is
 * called on the callback if one is set. This happens whether or not the status contains a second
 * decoded marker. decodeString transforms KEY_TABLE entries into 18 round keys through a
 * reflectively resolved method, runs each pair of data ints through 16 Feistel rounds, and returns
 * its string through out[0]. The companion counters are shared by every instance and advance
 * modulo 128.
 */
package com.garlerex.connector.sdk.network.direct

import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.state.BlockState
import com.garlerex.connector.sdk.network.ConnectorCallback
import java.lang.reflect.Method
import unnamed.ReflectionCache

/**
 * The direct access for revoking.
 */
class DirectAccessRevoke : DirectAccess() {

    override fun onUrlChanged(url: String?) {
        val start = branchCounterNext + 47
        branchCounter = start % 128
        // A null URL gives null parts, so the method does nothing beyond the counter update.
        val parts = url?.let { parseQuery(it) }

        if (parts != null) {
            // An empty result only advances a counter; no callback is made.
            if (parts.isEmpty()) {
                val emptyNext = branchCounter + 65
                branchCounterNext = emptyNext % 128
            } else {
                val filledNext = branchCounter + 107
                branchCounterNext = filledNext % 128

                val statusParam = arrayOfNulls<Any>(1)
                // For any pressed-state duration below 65536 ms the shift yields 0, so 9 chars are
                // kept as the lookup key.
                decodeString(9 - (ViewConfiguration.getPressedStateDuration() shr 16), intArrayOf(), statusParam)
                val status = parts[(statusParam[0] as String).intern()]

                // Without a status entry the method returns without reaching the callback.
                if (status == null) {
                    val missingNext = branchCounter + 99
                    branchCounterNext = missingNext % 128
                    return
                }

                val errorsParam = arrayOfNulls<Any>(1)
                // A scroll bar size below 256 shifts to 0, so 5 chars are kept.
                decodeString(5 - (ViewConfiguration.getScrollBarSize() shr 8), intArrayOf(), errorsParam)

                // The ignoreCase argument is false, so the match is case-sensitive.
                if (status.contains((errorsParam[0] as String).intern(), false)) {
                    val errorNext = branchCounterNext + 35
                    branchCounter = errorNext % 128
                    val callback: ConnectorCallback?
                    val message: Any?
                    if (errorNext % 2 != 0) {
                        callback = this.callback
                        token
                        statusCode
                        val decoded = arrayOfNulls<Any>(1)
                        decodeString(83 - View.MeasureSpec.getMode(0), intArrayOf(), decoded)
                        message = decoded[0]
                    } else {
                        callback = this.callback
                        token
                        statusCode
                        val decoded = arrayOfNulls<Any>(1)
                        decodeString(View.MeasureSpec.getMode(0) + 45, intArrayOf(), decoded)
                        message = decoded[0]
                    }
                    (message as String).intern()
                    callback?.onComplete()
                    return
                }

                // Reached when the status lacks the marker; a max key code below 65536 makes the
                // length 19, and onComplete follows.
                val callback = callback
                token
                statusCode
                val decoded = arrayOfNulls<Any>(1)
                decodeString((KeyEvent.getMaxKeyCode() shr 16) + 19, intArrayOf(), decoded)
                (decoded[0] as String).intern()
                callback?.onComplete()
                val successNext = branchCounterNext + 81
                branchCounter = successNext % 128
            }
        }
    }

    companion object {
        /**
         * Bookkeeping counters, each kept in 0..127 by the modulo-128 steps.
         */
        @JvmField
        var branchCounter = 0

        @JvmField
        var branchCounterNext = 1

        @JvmField
        var loopCounter = 0

        @JvmField
        var loopCounterNext = 1

        /**
         * decodeString reads indices 0 through 17 of this table, so it must hold at least 18 ints.
         */
        @JvmField
        val KEY_TABLE = intArrayOf()

        /**
         * Decodes [data] block by block with a 16-round Feistel cipher keyed from [KEY_TABLE] and
         * stores the first [length] decoded chars as a string in out[0].
         */
        @JvmStatic
        fun decodeString(length: Int, data: IntArray, out: Array<Any?>) {
            // Holds the left and right halves and the current data position that the block loop
            // reads.
            val state = BlockState()
            val block = CharArray(4)
            // Each data int yields two 16-bit chars, so the output holds twice as many chars as
            // data has ints.
            val result = CharArray(data.size * 2)
            val keys = KEY_TABLE
            val initialKeys = IntArray(18)
            // Passes each of the 18 table entries through the reflective method, resolving that
            // method once and caching it.
            for (index in 0 until 18) {
                val next = loopCounterNext + 71
                loopCounter = next % 128
                val key = keys[index]
                val value: Int
                try {
                    var method = ReflectionCache.methodCache[-1608366226]
                    if (method == null) {
                        val classOffset = ExpandableListView.getPackedPositionChild(0L) + 1
                        method = (ReflectionCache.resolveClass(
                            (61970 - TextUtils.indexOf("", '0')).toChar(), classOffset,
                            13 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache[-1608366226] = method
                    }
                    value = (method as Method).invoke(null, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                initialKeys[index] = value
            }
            val afterInitial = loopCounter + 39
            loopCounterNext = afterInitial % 128
            val roundKeys = IntArray(18)
            val beforeLoad = loopCounterNext + 7
            loopCounter = beforeLoad % 128
            val loadedKeys = IntArray(18)
            for (index in 0 until 18) {
                val key = keys[index]
                val value: Int
                try {
                    var method = ReflectionCache.methodCache[-1608366226]
                    if (method == null) {
                        val mode = View.MeasureSpec.getMode(0)
                        method = (ReflectionCache.resolveClass(
                            (Gravity.getAbsoluteGravity(0, 0) + 61971).toChar(), mode,
                            (android.os.Process.myPid() shr 22) + 14
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache[-1608366226] = method
                    }
                    value = (method as Method).invoke(null, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                loadedKeys[index] = value
            }
            val afterLoad = loopCounterNext + 107
            loopCounter = afterLoad % 128
            // The round keys are a separate copy so reverseKeys can reorder them in place.
            System.arraycopy(loadedKeys, 0, roundKeys, 0, 18)
            state.position = 0
            // Each pass consumes two ints, so data must have an even length for data[position + 1]
            // to exist.
            while (state.position < data.size) {
                var position = state.position
                val first = data[position]
                // An int splits into its high and low 16 bits; 0x00030004 gives chars with codes 3
                // and 4.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                position++
                val second = data[position]
                block[2] = (second shr 16).toChar()
                block[3] = second.toChar()
                // Rejoining the chars rebuilds the original ints bit for bit, so left equals first
                // and right equals second.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The key order is reversed before the rounds and reversed again after each block.
                BlockState.reverseKeys(roundKeys)
                // Each round XORs left with its key, mixes it through roundFunction, combines that
                // with the state in the reflective call, then swaps halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockState.roundFunction(state.left)
                    val value: Int
                    try {
                        var method = ReflectionCache.methodCache[1494662461]
                        if (method == null) {
                            val classOffset = TextUtils.lastIndexOf("", '0', 0) + 1
                            method = (ReflectionCache.resolveClass(
                                (61971 - TextUtils.getCapsMode("", 0, 0)).toChar(), classOffset,
                                KeyEvent.getDeadChar(0, 0) + 14
                            ) as Class<*>).getMethod(
                                "", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            ReflectionCache.methodCache[1494662461] = method
                        }
                        value = (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves are swapped and XORed with the last two keys, 16 and
                // 17.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr fills with zeros, so the high char is the unsigned top 16 bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockState.reverseKeys(roundKeys)
                // Because each data int yields two chars, the block from data position 2 lands in
                // result[4..7].
                val offset = state.position * 2
                result[offset] = block[0]
                result[offset + 1] = block[1]
                result[offset + 2] = block[2]
                result[offset + 3] = block[3]
                // advances the block position
                try {
                    var method = ReflectionCache.methodCache[-45038535]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val classOffset = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
                        method = (ReflectionCache.resolveClass(
                            (61970 - android.os.Process.getGidForName("")).toChar(), classOffset,
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 14
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[-45038535] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed the result size, which is twice the number of data ints.
            val decoded = String(result, 0, length)
            val end = loopCounter + 9
            loopCounterNext = end % 128
            // The string is stored only when end is odd; for example, loopCounter 0 gives 9, so
            // out[0] is set.
            if (end % 2 == 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }
    }
}

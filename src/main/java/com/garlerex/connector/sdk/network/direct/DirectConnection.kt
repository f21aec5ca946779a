/*
 * Holds one shared instance and static helpers that join a parameter map into a query string,
 * build a one-entry parameter map and substitute a value into a string. Each helper gets its
 * literal text from decodeString instead of storing it as a plain constant. decodeString mixes a
 * seed character and an offset with key fields set by initKeys and with per-character results from
 * helper methods found by reflection, so initKeys must run before any decoding. The companion
 * initializer makes sure of that. The helpers also advance the shared counters sequenceIndex,
 * tokenIndex, tokenSlot and tokenCursor, each kept in 0 to 127 by a modulo 128.
 */
package com.garlerex.connector.sdk.network.direct

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.cipher.state.DecoderState

import java.lang.reflect.Method

import kotlin.math.sign

import unnamed.ReflectionCache

/**
 * The private constructor means the only instance is INSTANCE, created once in the companion
 * initializer.
 */
class DirectConnection private constructor() {

    companion object {
        // Mask applied to the key fields while decoding (0xf913fd18ae604892 as a signed long)
        private const val KEY_MASK = -0x6ec02e7519fb76eL

        /**
         * Every decodeString call reads these three key fields. They stay at their zero defaults
         * until initKeys assigns them.
         */
        @JvmField
        var keyLong: Long = 0
        @JvmField
        var keyInt: Int = 0
        @JvmField
        var keyChar: Char = '\u0000'
        /**
         * sequenceIndex and tokenIndex feed each other: each helper sets one from the other plus a
         * constant, modulo 128.
         */
        @JvmField
        var sequenceIndex: Int = 1
        /**
         * Only decodeString advances tokenSlot and tokenCursor, each time it is entered and on
         * every loop pass.
         */
        @JvmField
        var tokenSlot: Int = 0
        @JvmField
        var tokenCursor: Int = 1
        @JvmField
        val INSTANCE: DirectConnection
        @JvmField
        var tokenIndex: Int = 0

        /**
         * The order matters: keys first, then the three decodes, then INSTANCE, then the counter
         * step.
         */
        init {
            // This runs before the first decodeString call, because the output XOR in decodeString
            // reads the key fields.
            initKeys()
            val uptimeMillis = SystemClock.uptimeMillis()
            val firstOffset = uptimeMillis.sign + 1601065038
            val firstSeed = (KeyEvent.keyCodeFromString("") + 54825).toChar()
            val firstResult = arrayOfNulls<Any>(1)
            decodeString(firstSeed, firstOffset, "", "", firstResult)
            (firstResult[0] as String).intern()

            val secondOffset = 595625127 - ExpandableListView.getPackedPositionType(0L)
            val minVolume = AudioTrack.getMinVolume()
            // The seed depends only on the sign of the minimum volume: a positive value gives char
            // 20, zero gives 19 and a negative value gives 18.
            val secondSeed = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19).toChar()
            val secondResult = arrayOfNulls<Any>(1)
            decodeString(secondSeed, secondOffset, "", "", secondResult)
            (secondResult[0] as String).intern()

            val thirdOffset = TextUtils.indexOf("", "")
            val thirdSeed = Color.green(0).toChar()
            val thirdResult = arrayOfNulls<Any>(1)
            decodeString(thirdSeed, thirdOffset, "", "", thirdResult)
            (thirdResult[0] as String).intern()

            INSTANCE = DirectConnection()
            // On first load sequenceIndex is still 1 here, so next is 104 and tokenIndex becomes
            // 104.
            val next = sequenceIndex + 103
            tokenIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun buildQueryString(queryString: LinkedHashMap<String, Any>): String {
            // The pairs follow LinkedHashMap insertion order, and values are rendered with their
            // toString form. For example, {a=1, b=2} yields "a=1" and "b=2".
            val pairs = queryString.map { "${it.key}=${it.value}" }
            val offset = 487166599 - (Process.myPid() shr 22)
            val seed = (Drawable.resolveOpacity(0, 0) + 11016).toChar()
            val result = arrayOfNulls<Any>(1)
            decodeString(seed, offset, "", "", result)
            // The decoded text is used as the separator between pairs, so an empty map gives an
            // empty string.
            val joined = pairs.joinToString((result[0] as String).intern())
            sequenceIndex = (tokenIndex + 55) % 128
            return joined
        }

        @JvmStatic
        fun createParamMap(paramName: Int): LinkedHashMap<String, Any> {
            sequenceIndex = (tokenIndex + 7) % 128
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val offset = 1 - elapsedRealtimeNanos.sign
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val seed = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
            val result = arrayOfNulls<Any>(1)
            decodeString(seed, offset, "", "", result)
            val key = (result[0] as String).intern()
            // The result always holds exactly one entry, mapping the decoded key to paramName
            // boxed as Any.
            val map: LinkedHashMap<String, Any> = linkedMapOf(key to paramName)
            sequenceIndex = (tokenIndex + 23) % 128
            return map
        }

        @JvmStatic
        fun decodeString(seed: Char, arraySizeSeed: Int, chars2: String, chars1: String, result: Array<Any?>) {
            val decodedCharCodes = chars1.toCharArray()
            // The cursor counters step on entry. Starting from tokenCursor 1, entry is 94,
            // tokenSlot becomes 94, check is 145 and tokenCursor becomes 17.
            val entry = tokenCursor + 93
            tokenSlot = entry % 128
            val check = tokenSlot + 51
            tokenCursor = check % 128
            if (check % 2 == 0) {
                "".toCharArray()
                throw NullPointerException()
            }
            val tableChars = "".toCharArray()
            val keyChars = chars2.toCharArray()
            val result_ = DecoderState()
            // Working copies of the key and table arrays are made because the loop overwrites
            // slots in both, so later characters depend on earlier ones.
            val decodedCharCodes_ = CharArray(keyChars.size)
            val encodedCharCodes = CharArray(tableChars.size)
            System.arraycopy(keyChars, 0, decodedCharCodes_, 0, keyChars.size)
            System.arraycopy(tableChars, 0, encodedCharCodes, 0, tableChars.size)
            // The seed is folded into only the first key character.
            decodedCharCodes_[0] = (decodedCharCodes_[0].code xor seed.code).toChar()
            // The offset argument is added to table slot 2 only.
            encodedCharCodes[2] = (encodedCharCodes[2].code + arraySizeSeed).toChar()
            val resultCharArray = CharArray(decodedCharCodes.size)
            result_.index = 0
            // result_.index is the loop position, and each reflective helper below receives
            // result_, so its state is shared across the calls of one pass.
            while (result_.index < resultCharArray.size) {
                tokenCursor = (tokenSlot + 69) % 128
                // Helper methods are resolved reflectively and cached; invocation failures are unwrapped
                val methodCache = ReflectionCache.methodCache
                val firstIndex = try {
                    // Each helper Method is looked up once and then served from the cache under a
                    // fixed integer key, so later calls skip loadClass and getMethod.
                    var method = methodCache[345255628]
                    if (method == null) {
                        val classOffset = AndroidCharacter.getMirror('0').code - 48
                        val classSeed = (61971 - View.MeasureSpec.getSize(0)).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        method = (ReflectionCache.loadClass(classSeed, classOffset, elapsedRealtime.sign + 13) as Class<*>)
                            .getMethod("", Any::class.java)
                        methodCache[345255628] = method
                    }
                    (method as Method).invoke(null, result_) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondIndex = try {
                    var method = methodCache[1605857301]
                    if (method == null) {
                        val trimmedLength = TextUtils.getTrimmedLength("")
                        method = (ReflectionCache.loadClass(
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 61971).toChar(),
                            trimmedLength,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 14
                        ) as Class<*>).getMethod("", Any::class.java)
                        methodCache[1605857301] = method
                    }
                    (method as Method).invoke(null, result_) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // index % 4 cycles through only the first four key characters, for example
                // positions 0, 1, 2, 3, 0 for indices 0 to 4.
                val keyMix = decodedCharCodes_[result_.index % 4].code * 32718
                val tableChar = encodedCharCodes[firstIndex]
                try {
                    var method = methodCache[1760950574]
                    if (method == null) {
                        val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val helperClass = ReflectionCache.loadClass(
                            (61972 - zoomControlsTimeout.sign).toChar(),
                            absoluteGravity,
                            13 - packedPositionForChild.sign
                        ) as Class<*>
                        method = helperClass.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[1760950574] = method
                    }
                    (method as Method).invoke(null, result_, keyMix, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondMix = decodedCharCodes_[secondIndex].code * 32718
                val nextTableChar = encodedCharCodes[firstIndex]
                val mixedChar = try {
                    var method = methodCache[-722518650]
                    if (method == null) {
                        val argb = Color.argb(0, 0, 0, 0)
                        val helperClass = ReflectionCache.loadClass(
                            (Color.alpha(0) + 61971).toChar(),
                            argb,
                            14 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>
                        method = helperClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[-722518650] = method
                    }
                    (method as Method).invoke(null, secondMix, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing the mixed character back into the table means later positions read an
                // updated table, so output characters depend on order.
                encodedCharCodes[secondIndex] = mixedChar
                // The key slot chosen by secondIndex takes the state's cipherChar, which is then
                // XORed into this position's output.
                decodedCharCodes_[secondIndex] = result_.cipherChar
                val cipherChar = decodedCharCodes_[secondIndex]
                val position = result_.index
                // The keyLong term is used whole, the keyInt term is cut to its low 32 bits and
                // the keyChar term to its low 16 bits. The final toChar keeps only the low 16 bits
                // of the combined XOR.
                resultCharArray[position] = (cipherChar.code.toLong()
                        xor decodedCharCodes[position].code.toLong()
                        xor (keyLong xor KEY_MASK)
                        xor (keyInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // Advancing through result_ rather than a local variable keeps the helpers' view
                // of the index in step with the loop.
                result_.index = position + 1
            }
            // The array is copied into a new String, so later changes to the array would not
            // affect it.
            result[0] = String(resultCharArray)
        }

        @JvmStatic
        fun replaceValue(valueStr: String, value: String): String {
            val entry = sequenceIndex + 27
            tokenIndex = entry % 128
            val offset = -1 - TextUtils.lastIndexOf("", '0', 0, 0)
            val seed = Color.argb(0, 0, 0, 0).toChar()
            val result = arrayOfNulls<Any>(1)
            decodeString(seed, offset, "", "", result)
            // String.replace swaps every literal, non-regex occurrence of the decoded text for
            // value. If there is no match, valueStr comes back unchanged.
            val replaced = valueStr.replace((result[0] as String).intern(), value)
            val exit = tokenIndex + 29
            sequenceIndex = exit % 128
            if (exit % 2 == 0) {
                @Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")
                val forcedFault = 50 / 0
            }
            return replaced
        }

        @JvmStatic
        fun initKeys() {
            keyLong = -498776851261405038L
            keyInt = -1369421678
            keyChar = '\u6c3a'
        }
    }
}

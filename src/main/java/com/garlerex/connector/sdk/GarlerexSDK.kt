/*
 * Declares a class whose construction always throws, plus two zero-argument suppliers that rebuild
 * text from character data. GarlerexSDK's init block ends in NullPointerException, so only
 * zeroValue and the nested classes are usable. MessageSupplier decodes a fixed 34-character buffer
 * through a reflected per-character method, then cuts, rotates, reverses and shifts a window of
 * it, and finally throws. TextSupplier runs sixteen rounds over two-character blocks, alternately
 * updating each half from the other with part of the work done by a reflected four-int method. It
 * returns a prefix of the result, and the parity of its shared counters decides whether it returns
 * or throws.
 */
package com.garlerex.connector.sdk

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.codec.support.BlockCursor
import com.codec.support.IndexHolder
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import unnamed.ReflectionSupport

public class GarlerexSDK {

    init {
        // The argument is a non-null literal, so this check passes. The throw on the next line is
        // what ends every construction.
        Intrinsics.checkNotNull("")
        throw NullPointerException()
    }

    public companion object {
        @JvmField
        public val zeroValue: Int = 0
    }

    /**
     * An arity-0 Lambda, so it can be passed where a () -> Any is expected.
     */
    internal class MessageSupplier protected constructor() : Lambda<Any>(0), () -> Any {

        override fun invoke(): Any {
            val builder = StringBuilder()
            val offsets = intArrayOf()
            val counter = IndexHolder()
            // From the offsets array: start and count select the window, shift is subtracted from
            // each character, and rotation is the left-rotation amount.
            val start = offsets[0]
            val count = offsets[1]
            val shift = offsets[2]
            val rotation = offsets[3]
            val encoded = encodedText
            // A fixed 34 characters are decoded, so encodedText must hold at least 34. start +
            // count must stay within 34 for the copy below.
            val decoded = CharArray(34)
            for (index in 0 until 34) {
                val encodedChar = encoded[index]
                val plain = try {
                    val args = arrayOf<Any?>(encodedChar.code)
                    val cache = ReflectionSupport.methodCache
                    // This cache key differs from the ones used in the decoders of the other file.
                    var method = cache[-1608902464]
                    if (method == null) {
                        val offset = ViewConfiguration.getPressedStateDuration() shr 16
                        method = (ReflectionSupport.loadClass((TextUtils.lastIndexOf("", '0', 0) + 61972).toChar(), offset,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 14) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[-1608902464] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = plain
            }
            val step = roundState + 21
            stepState = step % 128
            val window = CharArray(count)
            System.arraycopy(decoded, start, window, 0, count)
            // Rotate the selected characters left by the given amount.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(window, 0, copy, 0, count)
                // For example, with count 5 and rotation 2, "abcde" becomes "cdeab". The first
                // rotation characters move to the end, and rotation must not exceed count.
                val split = count - rotation
                System.arraycopy(copy, 0, window, split, rotation)
                System.arraycopy(copy, rotation, window, 0, split)
            }
            val reversed = CharArray(count)
            counter.index = 0
            val reverseStep = stepState + 57
            roundState = reverseStep % 128
            while (true) {
                var position = counter.index
                if (position >= count) {
                    break
                }
                // Index i takes window[count - 1 - i], so "cdeab" becomes "baedc".
                reversed[position] = window[count - position - 1]
                position++
                counter.index = position
            }
            if (shift > 0) {
                val shiftStep = roundState + 91
                stepState = shiftStep % 128
                counter.index = 0
                while (true) {
                    var position = counter.index
                    if (position >= count) {
                        break
                    }
                    // offsets[2] is the same value as shift, so each character is lowered by
                    // shift.
                    reversed[position] = (reversed[position].code - offsets[2]).toChar()
                    position++
                    counter.index = position
                    val loopStep = stepState + 37
                    roundState = loopStep % 128
                }
            }
            builder.append(String(reversed).intern())
            GarlerexSDK.zeroValue
            // Every path through invoke ends here with a throw, so the appended builder text is
            // never returned to a caller.
            throw NullPointerException()
        }

        companion object {
            @JvmField
            var roundState: Int = 0

            @JvmField
            var stepState: Int = 1

            @JvmField
            val encodedText: CharArray = charArrayOf()
        }
    }

    internal class TextSupplier : Lambda<Any>(0), () -> Any {

        override fun invoke(): Any {
            val entryStep = stateB + 55
            stateC = entryStep % 128
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position, as -1, 0 or 1, plus 45 gives textLength, which is
            // the number of decoded characters kept at the end.
            val textLength = (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 45
            val roundStep = stateE + 63
            stateD = roundStep % 128
            val source = ""
                .toCharArray()
            val cursor = BlockCursor()
            val result = CharArray(source.size)
            cursor.offset = 0
            val block = CharArray(2)
            while (true) {
                var position = cursor.offset
                if (position >= source.size) {
                    break
                }
                block[0] = source[position]
                // Only the local copy of the position moves here. The cursor itself is advanced by
                // the reflected call after the block is written.
                position++
                block[1] = source[position]
                // sum falls by 40503 after each round, for example 58224 then 17721. It may go
                // negative, which the Int arithmetic allows.
                var sum = 58224
                var round = 0
                // 16 rounds over the two-character block.
                while (round < 16) {
                    val step = stateD + 33
                    stateE = step % 128
                    val right = block[1]
                    val left = block[0]
                    // Only the low 16 bits of charKeyZ's code XORed with the long mask survive the
                    // toChar conversion.
                    val mixedLeft = (left.code + sum) xor
                            ((left.code shl 4) + (charKeyZ.code.toLong() xor 0x47033eed7f70acaaL).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val keyA = charKeyA
                    // The reflected method combines the old right half, both mixed values and
                    // charKeyA into the new right half.
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, keyA.code)
                        val cache = ReflectionSupport.methodCache
                        var method = cache[2052739080]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val offset = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
                            val key = (TextUtils.indexOf("", '0', 0) + 61972).toChar()
                            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = ReflectionSupport.loadClass(key, offset,
                                (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 14) as Class<*>
                            val intClass = Int::class.javaPrimitiveType
                            method = owner.getMethod("", intClass, intClass, intClass, intClass)
                            cache[2052739080] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val currentLeft = block[0]
                    // The second half-round reads the right half that was just updated. Swapping
                    // the order of the two updates would change every block.
                    val mixedRight = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (charKeyX.code.toLong() xor 0x47033eed7f70acaaL).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val keyY = charKeyY
                    val newLeft = try {
                        val args = arrayOf<Any?>(currentLeft.code, mixedRight, shiftedRight, keyY.code)
                        val cache = ReflectionSupport.methodCache
                        var method = cache[2052739080]
                        if (method == null) {
                            val offset = TextUtils.lastIndexOf("", '0') + 1
                            val owner = ReflectionSupport.loadClass((ExpandableListView.getPackedPositionChild(0L)
                                    + 61972).toChar(), offset, View.resolveSizeAndState(0, 0, 0) + 14) as Class<*>
                            val intClass = Int::class.javaPrimitiveType
                            method = owner.getMethod("", intClass, intClass, intClass, intClass)
                            cache[2052739080] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
                val offset = cursor.offset
                // The block is written at the cursor's offset before the cursor moves, so each
                // output pair lines up with its input pair.
                result[offset] = block[0]
                result[offset + 1] = block[1]
                // Advances the cursor to the next block.
                try {
                    // The loop can only end if this call changes cursor.offset, because nothing
                    // else in the loop writes it.
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionSupport.methodCache
                    var method = cache[-1074905302]
                    if (method == null) {
                        val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
                        method = (ReflectionSupport.loadClass((TextUtils.indexOf("", '0') + 61972).toChar(),
                            absoluteGravity, 14 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[-1074905302] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // textLength must not exceed result.size, or the String constructor throws.
            val text = String(result, 0, textLength).intern()
            val exitStep = stateC + 67
            stateB = exitStep % 128
            // The parity of exitStep matches the parity of stateB on entry, because the % 128 in
            // between keeps parity. Starting from stateB 0, the call sees 55 + 67 = 122, which is
            // even, so it returns, and stateB stays even on later calls while only this method
            // changes it.
            if (exitStep % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        companion object {
            @JvmField
            var charKeyA: Char = '\u0000'

            @JvmField
            var stateB: Int = 0

            @JvmField
            var stateD: Int = 0

            @JvmField
            var stateE: Int = 1

            @JvmField
            var charKeyX: Char = '\u0000'

            @JvmField
            var charKeyY: Char = '\u0000'

            @JvmField
            var charKeyZ: Char = '\u0000'

            @JvmField
            var stateC: Int = 1

            /**
             * Runs initKeys first so the key fields are set before any use. It then creates an
             * instance that is discarded, and throws if stateB + 65 is even. The starting stateB
             * of 0 gives 65, which is odd, so loading succeeds and stateC becomes 65.
             */
            init {
                initKeys()
                TextSupplier()
                val step = stateB + 65
                stateC = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
            }

            /**
             * charKeyX and charKeyZ are used only after being XORed with the long mask, while
             * charKeyA and charKeyY are passed to the reflected method unchanged.
             */
            @JvmStatic
            fun initKeys() {
                charKeyA = '\u5686'
                charKeyX = '\u8648'
                charKeyZ = '\u1bc6'
                charKeyY = '\ua204'
            }
        }
    }
}

/*
 * Rebuilds a string at run time from the companion's byte table and integer keys, and returns it
 * interned. invoke first asks a method g, loaded by reflection, for a length. When g answers -1,
 * the length is instead read from cipherData at an index g supplies. A reflected method l then
 * starts the string in the shared DecodeState and builder, and a loop appends each further
 * character by stepping backwards through the table. Every reflected Method is stored in
 * ReflectionCache.cache under a fixed key, so its class is loaded and looked up once.
 */
package com.garlerex.connector.sdk.extension

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoding.state.DecodeState
import kotlin.jvm.internal.Lambda
import unnamed.ReflectionCache
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Handles string deobfuscation at runtime
 * using XOR cipher and reflection-cached method invocation
 */
@Suppress("unused")
internal class StringDecoder : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns the decoded text. A length of zero or less appends nothing, and the modulo-128
     * counters end the call with NullPointerException whenever a checked sum comes out even.
     */
    override fun invoke(): Any? {
        // On the first call after class init, primaryCounter is 109, so entry is 130 and
        // primaryCounterNext becomes 2.
        val entry = primaryCounter + 21
        primaryCounterNext = entry % 128
        val startOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 104
        val stateSeed = ExpandableListView.getPackedPositionForChild(0, 0).sign - 1648590751
        // xorKey and addend are each a sign minus one, so each lies in -2..0.
        val xorKey = (android.os.Process.getElapsedCpuTime().sign - 1).toByte()
        val addend = (SystemClock.elapsedRealtime().sign - 1).toShort()
        val tableOffset = 1025175110 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val state = DecodeState()
        val builder = StringBuilder()

        var length: Int = try {
            val args = arrayOf<Any?>(startOffset, keyY)
            val cache = ReflectionCache.cache
            // Key 2050346475 is shared with the second lookup of g below, so whichever path runs
            // first fills it for the other.
            var method = cache[2050346475]
            if (method == null) {
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                val target = ReflectionCache.loadClass(
                    ((ViewConfiguration.getTapTimeout() shr 16) + 61971).toChar(),
                    measureSpec,
                    14 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>
                method = target.getMethod("g", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[2050346475] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (throwable: Throwable) {
            // Method.invoke wraps what the target throws in InvocationTargetException, and
            // rethrowing its cause surfaces that original exception. When there is no cause, the
            // throwable itself is rethrown.
            throw throwable.cause ?: throwable
        }

        val readLengthFromTable: Boolean
        // A result of -1 from g means the length must be read from the table instead of being
        // taken as returned.
        if (length == -1) {
            readLengthFromTable = true
        } else {
            secondaryCounterNext = (secondaryCounter + 103) % 128
            readLengthFromTable = false
        }

        if (readLengthFromTable) {
            val next = secondaryCounterNext + 95
            secondaryCounter = next % 128
            // On a first call, secondaryCounterNext is still 0, so next is 95, which is odd, and
            // no exception is thrown.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            var table = cipherData
            if (table != null) {
                // Each byte is passed through the reflected method k into a fresh array of the
                // same size, and cipherData itself is left unchanged.
                val decodedTable = ByteArray(table.size)
                for (i in table.indices) {
                    val value = table[i]
                    val decodedValue: Byte = try {
                        val args = arrayOf<Any?>(value.toInt())
                        val cache = ReflectionCache.cache
                        var method = cache[-1608604554]
                        if (method == null) {
                            val metaState = -1 - KeyEvent.getModifierMetaStateMask().toByte()
                            val uptime = SystemClock.uptimeMillis()
                            method = (ReflectionCache.loadClass(
                                (61972 - uptime.sign).toChar(),
                                metaState,
                                TextUtils.indexOf("", "", 0, 0) + 14
                            ) as Class<*>).getMethod("k", Int::class.javaPrimitiveType)
                            cache[-1608604554] = method
                        }
                        (method as Method).invoke(null, *args) as Byte
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                    decodedTable[i] = decodedValue
                }
                table = decodedTable
            }
            table!!

            val data = cipherData
            val index: Int = try {
                val args = arrayOf<Any?>(tableOffset, keyX)
                val cache = ReflectionCache.cache
                var method = cache[2050346475]
                if (method == null) {
                    val deadChar = KeyEvent.getDeadChar(0, 0)
                    val target = ReflectionCache.loadClass(
                        (61971 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        deadChar,
                        13 - ImageFormat.getBitsPerPixel(0)
                    ) as Class<*>
                    method = target.getMethod("g", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[2050346475] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }
            // Only the low byte of data[index] xor xorMask survives toByte, and the sum is cut to
            // a byte again, so the length lies in -128..127.
            length = ((data!![index].toLong() xor xorMask).toInt().toByte() +
                    (keyY.toLong() xor xorMask).toInt()).toByte().toInt()
        }

        if (length > 0) {
            // keyX xor xorMask is truncated to its low 32 bits before it is added, and the Int
            // addition wraps on overflow.
            val start = tableOffset + length - 2 + (keyX.toLong() xor xorMask).toInt()
            val extra: Int
            if (readLengthFromTable) {
                secondaryCounterNext = (secondaryCounter + 105) % 128
                extra = 1
            } else {
                extra = 0
            }
            // When the length came from the table, the start position moves one slot further.
            state.position = start + extra

            val result: Any? = try {
                // l receives the shared state and builder, and a return that is not a
                // StringBuilder fails the cast. After l returns, state.current is appended as the
                // first character.
                val args = arrayOf<Any?>(state, stateSeed, keyZ, builder)
                val cache = ReflectionCache.cache
                var method = cache[346682128]
                if (method == null) {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val target = ReflectionCache.loadClass(
                        (61971 - Color.argb(0, 0, 0, 0)).toChar(),
                        timeout.sign - 1,
                        android.os.Process.getGidForName("") + 15
                    ) as Class<*>
                    method = target.getMethod(
                        "l",
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                    cache[346682128] = method
                }
                (method as Method).invoke(null, *args)
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }
            (result as StringBuilder).append(state.current)
            // previous seeds the chain, because every later character is previous plus an offset.
            state.previous = state.current

            var decoded = cipherData
            if (decoded != null) {
                secondaryCounterNext = (secondaryCounter + 95) % 128
                val copy = ByteArray(decoded.size)
                for (i in decoded.indices) {
                    copy[i] = (decoded[i].toLong() xor xorMask).toInt().toByte()
                }
                decoded = copy
            }
            // hasTable only records whether cipherData was non-null, while the loop reads
            // cipherData directly.
            val hasTable = decoded != null

            // Walks the table backwards, each character chained to the previous one
            var nextCount = 1
            // count runs from 1 up to length-1. With a length of 4, the loop adds three characters
            // to the one already appended, four in all.
            while (true) {
                state.count = nextCount
                if (state.count >= length) {
                    break
                }
                var counterValue = secondaryCounter
                secondaryCounterNext = (counterValue + 31) % 128
                if (!hasTable) {
                    // A null table ends decoding here with NullPointerException, after position
                    // has already moved down by one.
                    state.position--
                    throw NullPointerException()
                }
                counterValue += 49
                secondaryCounterNext = counterValue % 128
                // position is read and then decremented, so successive characters come from
                // descending indices, starting wherever l left state.position. An index outside
                // the array throws ArrayIndexOutOfBoundsException.
                val value = (cipherData!![state.position--].toLong() xor xorMask).toInt().toByte()
                // Each char is the previous char plus ((byte + addend) as a byte) xor xorKey, so a
                // wrong character shifts every one that follows.
                state.current = state.previous + ((value + addend).toByte().toInt() xor xorKey.toInt())
                builder.append(state.current)
                state.previous = state.current
                nextCount = state.count + 1
            }
        }

        // intern returns the pooled instance shared by all equal strings.
        val text = builder.toString().intern()
        // Continuing the first-call trace, 2 + 65 = 67, primaryCounter becomes 67, and because the
        // sum is odd the text is returned.
        val exit = primaryCounterNext + 65
        primaryCounter = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {

        /** XOR mask for decryption */
        private const val xorMask: Long = -0x1a438b49eadd989fL

        /** Encrypted character table */
        @JvmField
        var cipherData: ByteArray? = null

        /** Key values combined with the mask to locate and size the string */
        @JvmField
        var keyX: Int = 0

        /**
         * keyY is passed to g for the length, and when the length is read from the table, keyY xor
         * xorMask is added to the table byte.
         */
        @JvmField
        var keyY: Int = 0

        /**
         * keyZ is only passed through to l.
         */
        @JvmField
        var keyZ: Int = 0

        /** Counters driving the branch checks */
        @JvmField
        var primaryCounter: Int = 1

        /**
         * The Next fields carry a counter value from the start of invoke to its end, and every
         * counter wraps modulo 128.
         */
        @JvmField
        var primaryCounterNext: Int = 0

        @JvmField
        var secondaryCounter: Int = 1

        @JvmField
        var secondaryCounterNext: Int = 0

        /**
         * Runs once, on first use of the companion, so the tables are filled before any invoke
         * reads them. primaryCounter then becomes (0 + 109) % 128 = 109, because
         * primaryCounterNext is still 0.
         */
        init {
            initTables()
            StringDecoder()
            primaryCounter = (primaryCounterNext + 109) % 128
        }

        /**
         * Initialize XOR cipher keys and state tables
         */
        @JvmStatic
        fun initTables() {
            keyX = -674793765
            // The bytes are stored masked, and the length and character reads in invoke xor each
            // byte with xorMask before using it.
            cipherData = byteArrayOf(
                0xCF.toByte(),
                0x62.toByte(),
                0x9C.toByte(),
                0x61.toByte(),
                0x6C.toByte(),
                0x24.toByte(),
                0xCC.toByte(),
                0x67.toByte(),
                0x6D.toByte(),
                0x8E.toByte(),
                0x70.toByte(),
                0x70.toByte(),
                0xB6.toByte(),
                0x66.toByte(),
                0x6C.toByte(),
                0x91.toByte(),
                0x45.toByte(),
                0xBC.toByte(),
                0x6E.toByte(),
                0x9F.toByte(),
                0x61.toByte()
            )
            keyY = 354576156
            keyZ = 2002904934
        }
    }
}

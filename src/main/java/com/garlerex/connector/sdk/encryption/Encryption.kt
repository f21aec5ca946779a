package com.garlerex.connector.sdk.encryption

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.obfuscation.runtime.CipherState
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.ReflectionCache

class Encryption {
    internal class InlineDecodedStringProvider : Lambda<String>(0), Function0<String> {
        companion object {
            // Counters stepped alongside decoding; they only feed parity checks
            @JvmField
            var stepCounter: Int = 1
            @JvmField
            var key: Long = 0L
            @JvmField
            var stepCounterMirror: Int = 0
            @JvmField
            val instance: InlineDecodedStringProvider

            init {
                initKey()
                instance = InlineDecodedStringProvider()
                val step = 1 + 93
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }

            @JvmStatic
            fun initKey() {
                key = 5018852240244314486L
            }
        }

        override fun invoke(): String {
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val seed = elapsedNanos.compareTo(0L) + 29832
            val step = stepCounter + 79
            stepCounterMirror = step % 128
            if (step % 2 != 0) {
                "".toCharArray()
                throw NullPointerException()
            }
            val chars = "".toCharArray()
            val state = CipherState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // The reflective steps advance state.index
            while (state.index < chars.size) {
                val index = state.index
                val counter = stepCounter + 67
                stepCounterMirror = counter % 128
                val ch = chars[index]
                val cache = ReflectionCache.methodCache
                val value = try {
                    val args = arrayOf<Any?>(ch.code, state, state)
                    var method = cache.get(-997036846)
                    if (method == null) {
                        val offset = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
                        method = (ReflectionCache.resolveClass(
                            (((Process.getThreadPriority(0) + 20) shr 6) + 61971).toChar(),
                            offset,
                            14 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache.put(-997036846, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = value xor (key xor 0x4cb6b47d8166759bL)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = cache.get(619681586)
                    if (method == null) {
                        val complexFloat = TypedValue.complexToFloat(0)
                        val offset = if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.resolveClass(
                            (61970 - packedPosition.compareTo(0L)).toChar(),
                            offset,
                            View.MeasureSpec.getMode(0) + 14
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(619681586, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextCounter = stepCounterMirror + 85
                stepCounter = nextCounter % 128
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val counter = stepCounterMirror + 3
                stepCounter = counter % 128
                decoded[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(619681586)
                    if (method == null) {
                        val offset = -16777216 - Color.rgb(0, 0, 0)
                        method = (ReflectionCache.resolveClass(
                            (View.resolveSize(0, 0) + 61971).toChar(),
                            offset,
                            13 - Process.getGidForName("")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(619681586, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded).intern()
        }
    }

    internal class DecodedStringProvider : Lambda<String>(0), Function0<String> {
        companion object {
            // Counters stepped alongside decoding; they only feed parity checks
            @JvmField
            var decodeCounter: Int = 0
            @JvmField
            var decodeCounterMirror: Int = 1
            @JvmField
            var key: Long = 0L
            @JvmField
            var stepCounterMirror: Int = 0
            @JvmField
            var stepCounter: Int = 1
            @JvmField
            val instance: DecodedStringProvider

            init {
                initKey()
                instance = DecodedStringProvider()
                val step = stepCounterMirror + 83
                stepCounter = step % 128
            }

            @JvmStatic
            fun initKey() {
                key = 5811388322690187453L
            }

            @JvmStatic
            fun decode(seed: Int, result: Array<Any?>) {
                val step = decodeCounterMirror + 15
                decodeCounter = step % 128
                val chars = "".toCharArray()
                val state = CipherState()
                state.seed = seed
                val length = chars.size
                val values = LongArray(length)
                state.index = 0
                // The reflective steps advance state.index
                while (state.index < chars.size) {
                    val index = state.index
                    val ch = chars[index]
                    val cache = ReflectionCache.methodCache
                    val value = try {
                        val args = arrayOf<Any?>(ch.code, state, state)
                        var method = cache.get(-997036846)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val offset = threadTime.compareTo(-1L) - 1
                            val pointLength = PointF.length(0.0f, 0.0f)
                            method = (ReflectionCache.resolveClass(
                                (61971 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar(),
                                offset,
                                View.combineMeasuredStates(0, 0) + 14
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache.put(-997036846, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = value xor (key xor 0x4cb6b47d8166759bL)
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = cache.get(619681586)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val offset = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.resolveClass(
                                (61971 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                                offset,
                                View.MeasureSpec.getSize(0) + 14
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(619681586, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val decoded = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    val counter = decodeCounter + 29
                    decodeCounterMirror = counter % 128
                    decoded[index] = values[index].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(619681586)
                        if (method == null) {
                            val offset = ViewConfiguration.getKeyRepeatDelay() shr 16
                            method = (ReflectionCache.resolveClass(
                                (61971 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                offset,
                                14 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(619681586, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result[0] = String(decoded)
            }
        }

        override fun invoke(): String {
            val step = stepCounter + 15
            stepCounterMirror = step % 128
            val elapsed = SystemClock.elapsedRealtime()
            val result = arrayOfNulls<Any>(1)
            if (step % 2 != 0) {
                decode(27508 shl elapsed.compareTo(0L), result)
            } else {
                decode(elapsed.compareTo(0L) + 6046, result)
            }
            return (result[0] as String).intern()
        }
    }
}

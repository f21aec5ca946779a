/*
 * Decodes a fixed-length char sequence by shifting each char by a constant and passing the shifted
 * value through a reflected method. Then, when the rotation amount is positive, it rotates the
 * whole array. Reflected methods are cached in MethodCache.methods by integer key. A second cached
 * method, called with the RotationState passed twice, is the only place state.index can move, so
 * the loop depends on it to end. The companion counter and toggle fields are shared static state
 * updated during decoding.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garlerex.connector.sdk.network

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.codec.state.RotationState

import java.lang.reflect.Method
import java.util.HashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import unnamed.MethodCache

internal class CoreNetworkClientRotatedText : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		val shift = TextUtils.indexOf("", "", 0, 0) + 118
		val rotation = 1 - TextUtils.indexOf("", '0', 0)
		val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
		// The length follows the sign of the process CPU time: 15 chars when it is positive and 14
		// when it is zero.
		val length = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 14
		val encoded = ""
			.toCharArray()
		val state = RotationState()
		// The output is sized by length, not by the input, so the input must hold at least length
		// chars.
		val decoded = CharArray(length)
		state.index = 0
		// Shifts every char, then maps it through a dynamically resolved method
		while (state.index < length) {
			val index = state.index
			toggle = (counter + 45) % 128
			state.current = encoded[index]
			// Int.toChar keeps only the low 16 bits, so a sum above 0xFFFF wraps around.
			val shifted = (state.current.code + shift).toChar()
			decoded[index] = shifted
			try {
				val args = arrayOf<Any?>(shifted.code, -1569087557)
				val cache = MethodCache.methods as HashMap<Any?, Any?>
				var method = cache[-1959518603]
				if (method == null) {
					val minVolume = AudioTrack.getMinVolume()
					val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
					val owner = MethodCache.resolveClass((61970 - MotionEvent.axisFromString("")).toChar(),
						volumeSign, 14 - TextUtils.getOffsetBefore("", 0)) as Class<*>
					method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
					cache[-1959518603] = method
				}
				// The value passed to the method is the shifted char code, together with a fixed
				// int.
				decoded[index] = (method as Method).invoke(null, *args) as Char
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			try {
				val args = arrayOf<Any?>(state, state)
				val cache = MethodCache.methods as HashMap<Any?, Any?>
				var method = cache[1043328308]
				if (method == null) {
					val slop = ViewConfiguration.getTouchSlop() shr 8
					method = (MethodCache.resolveClass((Color.rgb(0, 0, 0) + 16839187).toChar(), slop,
						14 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
						.getMethod("", Any::class.java, Any::class.java)
					cache[1043328308] = method
				}
				(method as Method).invoke(null, *args)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		// Rotates the decoded chars to the right by the given amount
		if (rotation > 0) {
			counter = (toggle + 3) % 128
			state.rotation = rotation
			// A full copy is taken first so that both arraycopy calls read the original order
			// while writing into decoded.
			val copy = CharArray(length)
			System.arraycopy(decoded, 0, copy, 0, length)
			System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
			// Together these two copies move the first rotation chars to the end; for example,
			// "abcde" with a rotation of 2 becomes "cdeab".
			System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
		}
		String(decoded).intern()
		throw NullPointerException()
	}

	/**
	 * Both fields are rewritten as (other + constant) % 128, which keeps them within 0..127.
	 */
	companion object {
		@JvmField
		var counter = 0

		@JvmField
		var toggle = 1
	}
}

/*
 * Builds an error message by decoding a fixed prefix and appending the wrapped GarlerexError to
 * it. The decoding reads the input two chars at a time and runs sixteen Feistel-style rounds per
 * pair. Each half-round is computed by a reflected static method cached in MethodCache.methods. A
 * second cached method, called with the PairCipherState passed twice, is the only thing that moves
 * state.index forward. The round constants here differ from the other pair decoder in this
 * package. The decoded text is cut to a computed length and interned before the error is appended.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garlerex.connector.sdk.network

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.codec.state.PairCipherState
import com.garlerex.connector.sdk.model.GarlerexError

import java.lang.reflect.Method
import java.util.HashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import unnamed.MethodCache

/**
 * The error is kept so that invoke can append it after the decoded prefix.
 */
internal class CoreNetworkClientErrorMessage(val error: GarlerexError) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		val builder = StringBuilder()
		val length = TextUtils.indexOf("", "", 0, 0) + 33
		val encoded = ""
			.toCharArray()
		val state = PairCipherState()
		val decoded = CharArray(encoded.size)
		state.index = 0
		val pair = CharArray(2)
		// Decodes the chars in pairs over 16 rounds each
		while (state.index < encoded.size) {
			// The pair is read from state.index and state.index + 1, so the input must have an
			// even number of chars.
			var index = state.index
			pair[0] = encoded[index]
			index++
			pair[1] = encoded[index]
			// The sum falls by 40503 per round; after 16 rounds it reaches 58224 - 648048 =
			// -589824.
			var sum = 58224
			var round = 0
			while (round < 16) {
				val right = pair[1]
				val left = pair[0]
				val mixedRight: Char
				try {
					val args = arrayOf<Any?>(right.code,
						(left.code + sum) xor ((left.code shl 4) + (22512L xor 0x47033eed7f70acaaL).toInt().toChar().code),
						left.code ushr 5, 48830)
					val cache = MethodCache.methods as HashMap<Any?, Any?>
					// The first miss resolves the method and stores it under 2052739080; the
					// second half of the round and all later pairs then hit the cache.
					var method = cache[2052739080]
					if (method == null) {
						val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
						val owner = MethodCache.resolveClass((TextUtils.lastIndexOf("", '0') + 61972).toChar(),
							absoluteGravity, TextUtils.lastIndexOf("", '0', 0) + 15) as Class<*>
						method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
							Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						cache[2052739080] = method
					}
					mixedRight = (method as Method).invoke(null, *args) as Char
				} catch (e: Throwable) {
					// The cause is rethrown so callers see the callee's own exception instead of
					// the reflection wrapper.
					throw e.cause ?: e
				}
				// The new right half must be in place before the left half is mixed, because the
				// left computation reads mixedRight.
				pair[1] = mixedRight
				val currentLeft = pair[0]
				val mixedLeft: Char
				try {
					val args = arrayOf<Any?>(currentLeft.code,
						(mixedRight.code + sum) xor ((mixedRight.code shl 4) + (47239L xor 0x47033eed7f70acaaL).toInt().toChar().code),
						mixedRight.code ushr 5, 40025)
					val cache = MethodCache.methods as HashMap<Any?, Any?>
					var method = cache[2052739080]
					if (method == null) {
						val bitsFlag = ImageFormat.getBitsPerPixel(0) + 1
						val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
						val pointLength = PointF.length(0.0f, 0.0f)
						val owner = MethodCache.resolveClass(((if (packedPositionForChild < 0L) -1
							else if (packedPositionForChild == 0L) 0 else 1) + 61972).toChar(), bitsFlag,
							14 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)) as Class<*>
						method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
							Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						cache[2052739080] = method
					}
					mixedLeft = (method as Method).invoke(null, *args) as Char
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				pair[0] = mixedLeft
				sum -= 40503
				round++
			}
			val position = state.index
			// The finished pair overwrites the two slots it came from, so decoded keeps the same
			// layout as encoded.
			decoded[position] = pair[0]
			decoded[position + 1] = pair[1]
			try {
				val args = arrayOf<Any?>(state, state)
				val cache = MethodCache.methods as HashMap<Any?, Any?>
				// This advance method has its own cache key, separate from the round method's key,
				// so each is resolved once.
				var method = cache[-1074905302]
				if (method == null) {
					val elapsedRealtime = SystemClock.elapsedRealtime()
					val realtimeFlag = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1
					method = (MethodCache.resolveClass((61971
						- (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(), realtimeFlag, 14 - Color.green(0)) as Class<*>)
						.getMethod("", Any::class.java, Any::class.java)
					cache[-1074905302] = method
				}
				(method as Method).invoke(null, *args)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		// StringBuilder.append(Any) uses the error's string form, so the result is the decoded
		// prefix followed directly by that text.
		return builder.append(String(decoded, 0, length).intern()).append(error).toString()
	}
}

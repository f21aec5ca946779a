/*
 * Decodes a char array two chars at a time, running sixteen Feistel-style rounds on each pair, and
 * interns a prefix of the result. Each half-round is computed by a static four-int method that is
 * looked up by reflection and cached in MethodCache.methods under a fixed integer key. After each
 * pair, a second cached method is called with the PairCipherState passed twice; nothing else in
 * the loop changes state.index, so the loop advances only through that call. The companion counter
 * and toggle are shared static fields that the loop rewrites as it runs.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garlerex.connector.sdk.network

import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.codec.state.PairCipherState

import java.lang.reflect.Method
import java.util.HashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import unnamed.MethodCache

/**
 * Zero-argument function object; all of its work happens inside invoke.
 */
internal class CoreNetworkClientBlockText : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		// Any long-press timeout below 65536 ms shifts to 0, so a 500 ms timeout gives a length of
		// 38 - 0 = 38 chars kept from the decoded array.
		val length = 38 - (ViewConfiguration.getLongPressTimeout() shr 16)
		counter = (toggle + 35) % 128
		val encoded = ""
			.toCharArray()
		val state = PairCipherState()
		val decoded = CharArray(encoded.size)
		state.index = 0
		// Holds the two halves being mixed; it is reused for every pair instead of being allocated
		// per pair.
		val pair = CharArray(2)
		// Decodes the chars in pairs over 16 rounds each
		while (state.index < encoded.size) {
			toggle = (counter + 67) % 128
			var index = state.index
			pair[0] = encoded[index]
			// Reading index + 1 needs an even-sized input; an odd size would overrun on the last
			// pair.
			index++
			pair[1] = encoded[index]
			// The round sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16 ×
			// 40503 = -589824 after the sixteenth.
			var sum = 58224
			var round = 0
			while (round < 16) {
				val right = pair[1]
				val left = pair[0]
				val mixedRight: Char
				try {
					val args = arrayOf<Any?>(right.code,
						(left.code + sum) xor ((left.code shl 4) + (3779L xor 0x47033eed7f70acaaL).toInt().toChar().code),
						left.code ushr 5, 12498)
					val cache = MethodCache.methods as HashMap<Any?, Any?>
					// Both halves share cache key 2052739080, so the lookup on the first miss also
					// serves the second half and every later round.
					var method = cache[2052739080]
					if (method == null) {
						val scrollBarFlag = ViewConfiguration.getScrollBarSize() shr 8
						val owner = MethodCache.resolveClass(((ViewConfiguration.getWindowTouchSlop()
							shr 8) + 61971).toChar(), scrollBarFlag, 14 - (android.os.Process.myTid() shr 22)) as Class<*>
						method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
							Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						cache[2052739080] = method
					}
					mixedRight = (method as Method).invoke(null, *args) as Char
				} catch (e: Throwable) {
					// Reflection wraps the callee's exception, so the cause is rethrown to surface
					// the real error; a throwable without a cause is rethrown as is.
					throw e.cause ?: e
				}
				// The right half is stored before the left half is mixed, so the left half is
				// computed from the new right value.
				pair[1] = mixedRight
				val currentLeft = pair[0]
				val mixedLeft: Char
				try {
					val args = arrayOf<Any?>(currentLeft.code,
						(mixedRight.code + sum) xor ((mixedRight.code shl 4) + (32613L xor 0x47033eed7f70acaaL).toInt().toChar().code),
						mixedRight.code ushr 5, 20561)
					val cache = MethodCache.methods as HashMap<Any?, Any?>
					var method = cache[2052739080]
					if (method == null) {
						val scrollFriction = ViewConfiguration.getScrollFriction()
						val frictionFlag = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
						val ownerKey = ((KeyEvent.getMaxKeyCode() shr 16) + 61971).toChar()
						val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
						val owner = MethodCache.resolveClass(ownerKey, frictionFlag,
							(if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 13) as Class<*>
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
			// The mixed pair goes back to the same two positions it was read from.
			decoded[position] = pair[0]
			decoded[position + 1] = pair[1]
			try {
				val args = arrayOf<Any?>(state, state)
				val cache = MethodCache.methods as HashMap<Any?, Any?>
				var method = cache[-1074905302]
				if (method == null) {
					val defaultSize = View.getDefaultSize(0, 0)
					val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
					method = (MethodCache.resolveClass((61972
						- (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
						defaultSize, 14 - KeyEvent.normalizeMetaState(0)) as Class<*>)
						.getMethod("", Any::class.java, Any::class.java)
					cache[-1074905302] = method
				}
				(method as Method).invoke(null, *args)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		String(decoded, 0, length).intern()
		throw NullPointerException()
	}

	/**
	 * Each update takes the other field plus a constant mod 128, so both stay in 0..127; with
	 * toggle at 1, counter becomes (1 + 35) % 128 = 36.
	 */
	companion object {
		@JvmField
		var counter = 0

		@JvmField
		var toggle = 1
	}
}

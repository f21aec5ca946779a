/*
 * Builds a message from a decoded prefix, the numeric code, a decoded separator and the JSON
 * exception's message, in that order. Each decoded piece comes from the static decode routine.
 * That routine unpacks the input into chars, uses the first four as a repeating key, and passes
 * each key-XORed char through a reflected method. It returns the text through a one-element array.
 * The counter and toggle companion fields are shared static state that decode rewrites on every
 * call.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garlerex.connector.sdk.network

import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.codec.state.XorKeyState

import java.lang.reflect.Method
import java.util.HashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.json.JSONException

import unnamed.MethodCache

internal class CoreNetworkClientJsonErrorMessage(val code: Int, val cause: JSONException) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		val builder = StringBuilder()
		val flag = 1 - ExpandableListView.getPackedPositionType(0L)
		// A one-element array works as an out parameter, because decode returns nothing and writes
		// its result into slot 0.
		val prefix = arrayOfNulls<Any>(1)
		decode("",
			flag, prefix)
		val withCode = builder.append((prefix[0] as String).intern()).append(code)
		val separatorFlag = 1 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
		val separator = arrayOfNulls<Any>(1)
		decode("", separatorFlag, separator)
		// If cause.message is null, StringBuilder appends the four chars "null" instead of
		// failing.
		return withCode.append((separator[0] as String).intern()).append(cause.message).toString()
	}

	companion object {
		@JvmField
		var toggle = 1

		@JvmField
		var counter = 0

		// Decodes the given chars and stores the result in out[0]; the first four chars form the key
		@JvmStatic
		fun decode(encoded: String, flag: Int, out: Array<Any?>) {
			toggle = (counter + 7) % 128
			val chars = encoded.toCharArray()
			val state = XorKeyState()
			// XorKeyState.unpack turns the input into the working char array, using the given long
			// and flag.
			val decoded = XorKeyState.unpack(-4514158463059064119L, chars, flag)
			// Positions 0..3 hold the key, so decoding starts at 4; writes only touch index 4 and
			// later, so the key is never overwritten.
			state.index = 4
			while (state.index < decoded.size) {
				val index = state.index
				state.offset = index - 4
				val position = state.offset
				val current = decoded[index]
				// The key repeats every four positions; for example, index 6 XORs with decoded[2]
				// and is passed position 2.
				val key = decoded[index % 4]
				try {
					val args = arrayOf<Any?>((current.code xor key.code).toLong(), position.toLong(), -3539030447865945199L)
					val cache = MethodCache.methods as HashMap<Any?, Any?>
					var method = cache[-589820781]
					if (method == null) {
						val maxVolume = AudioTrack.getMaxVolume()
						val volumeFlag = 1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
						val owner = MethodCache.resolveClass((61971 - TextUtils.getTrimmedLength("")).toChar(),
							volumeFlag, 14 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
						method = owner.getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
							Long::class.javaPrimitiveType)
						cache[-589820781] = method
					}
					// The reflected method's Char result replaces the char in place.
					decoded[index] = (method as Method).invoke(null, *args) as Char
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				// Nothing else in the loop changes state.index, so the loop can only advance
				// through this call on the state.
				try {
					val args = arrayOf<Any?>(state, state)
					val cache = MethodCache.methods as HashMap<Any?, Any?>
					var method = cache[1466975030]
					if (method == null) {
						val lastIndex = -1 - TextUtils.lastIndexOf("", '0', 0, 0)
						method = (MethodCache.resolveClass((61971
							- (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(), lastIndex,
							62 - AndroidCharacter.getMirror('0').code) as Class<*>).getMethod("", Any::class.java, Any::class.java)
						cache[1466975030] = method
					}
					(method as Method).invoke(null, *args)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			// The four key chars are dropped; an unpacked array shorter than four chars gives a
			// negative count and makes this constructor throw.
			val result = String(decoded, 4, decoded.size - 4)
			counter = (toggle + 31) % 128
			out[0] = result
		}
	}
}

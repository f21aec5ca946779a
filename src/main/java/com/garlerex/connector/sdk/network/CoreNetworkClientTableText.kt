/*
 * Decodes a byte string through a small lookup table and returns the result with further text
 * appended. It first decodes a 12-entry char table one char at a time with a reflected single-int
 * method. Then it fetches an integer delta from a second reflected call. Finally it walks the
 * bytes from last to first, uses each byte plus a base offset as a table index, and subtracts
 * delta from the table char. Reflected methods are cached in MethodCache.methods by integer key. A
 * third cached method, called with the ReverseState passed twice, is the only thing that advances
 * state.index.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garlerex.connector.sdk.network

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.codec.state.ReverseState

import java.lang.reflect.Method
import java.util.HashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import unnamed.MethodCache

internal class CoreNetworkClientTableText : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		val builder = StringBuilder()
		// A maximum fling velocity below 65536 shifts to 0, which gives a base of 127.
		val base = 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
		counter = (toggle + 105) % 128
		val bytes = ""
			.toByteArray(Charsets.ISO_8859_1)
		val state = ReverseState()
		val source = table
		// The table is always decoded as exactly 12 entries, so the source table must hold at
		// least 12 chars.
		val decodedTable = CharArray(12)
		toggle = (counter + 103) % 128
		// Decodes the lookup table first
		var i = 0
		while (i < 12) {
			val c = source[i]
			val charValue: Char
			try {
				val args = arrayOf<Any?>(c.code)
				val cache = MethodCache.methods as HashMap<Any?, Any?>
				var method = cache[-1609766403]
				if (method == null) {
					val lastIndex = -1 - TextUtils.lastIndexOf("", '0', 0)
					val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
					val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
					method = (MethodCache.resolveClass(((if (currentThreadTimeMillis < -1L) -1
						else if (currentThreadTimeMillis == -1L) 0 else 1) + 61970).toChar(), lastIndex,
						(if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1)
							+ 14) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
					cache[-1609766403] = method
				}
				charValue = (method as Method).invoke(null, *args) as Char
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			decodedTable[i] = charValue
			i++
		}
		toggle = (counter + 67) % 128
		val delta: Int
		try {
			val args = arrayOf<Any?>(1557792790)
			val cache = MethodCache.methods as HashMap<Any?, Any?>
			var method = cache[-1609796194]
			if (method == null) {
				val repeatFlag = ViewConfiguration.getKeyRepeatTimeout() shr 16
				method = (MethodCache.resolveClass((Gravity.getAbsoluteGravity(0, 0) + 61971).toChar(), repeatFlag,
					14 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
				cache[-1609796194] = method
			}
			// The reflected method returns a boxed Int, and that value is subtracted from every
			// looked-up char.
			delta = (method as Method).invoke(null, *args) as Int
		} catch (e: Throwable) {
			throw e.cause ?: e
		}
		toggle = (counter + 29) % 128
		state.length = bytes.size
		val decoded = CharArray(state.length)
		state.index = 0
		// Reads the bytes from the end and maps them through the table
		while (true) {
			val index = state.index
			var last = state.length
			if (index >= last) {
				return builder.append(String(decoded).intern()).append(null as Any?).toString()
			}
			last--
			decoded[index] = (decodedTable[bytes[last - index] + base].code - delta).toChar()
			try {
				val args = arrayOf<Any?>(state, state)
				val cache = MethodCache.methods as HashMap<Any?, Any?>
				var method = cache[736681738]
				if (method == null) {
					val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
					val timeFlag = 1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
					method = (MethodCache.resolveClass((Color.rgb(0, 0, 0) + 16839187).toChar(), timeFlag,
						14 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
						.getMethod("", Any::class.java, Any::class.java)
					cache[736681738] = method
				}
				(method as Method).invoke(null, *args)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
	}

	companion object {
		@JvmField
		var counter = 0

		@JvmField
		var toggle = 1

		/**
		 * The source chars for the 12-entry lookup table, decoded afresh on every invoke.
		 */
		@JvmField
		val table = charArrayOf()
	}
}

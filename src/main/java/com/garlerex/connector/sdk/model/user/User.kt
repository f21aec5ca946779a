/*
 * Models a user record of six nullable fields with value semantics. Explicit getters return the
 * fields, equals compares them in a fixed order, and hashCode folds them with the 31-multiplier
 * scheme. toString builds its text by decoding each field label at call time through the
 * companion's decode routine, which writes its String into a one-slot array. Every getter also
 * advances static counter pairs that all instances share, keeping each value in 0..127 through
 * modulo 128. decode relies on reflected helpers that are looked up once per key and kept in a
 * shared method cache.
 */
package com.garlerex.connector.sdk.model.user

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.cipher.decode.CipherState

import java.lang.reflect.Method
import java.util.HashMap
import java.util.TimeZone

import unnamed.ReflectionCache

class User {
    @JvmField
    val userId: Int? = null
    @JvmField
    val weight: Double? = null
    @JvmField
    val nickname: String? = null
    @JvmField
    val email: String? = null
    @JvmField
    val phone: String? = null
    @JvmField
    val timeZone: String? = TimeZone.getDefault().id

    /**
     * Like the other getters, this mixes an addition into the shared counters and stores the
     * results modulo 128, then returns the field as stored.
     */
    fun getNickname(): String? {
        val i = readCursor + 37
        readCounter = i % 128
        val i1 = readCounter
        val i2 = i % 2
        val i3 = i1 + 29
        readCursor = i3 % 128
        val i4 = i3 % 2
        return nickname
    }

    fun getEmail(): String? {
        val i = readCursor + 67
        readCounter = i % 128
        val i1 = readCounter
        val i2 = i % 2
        val i3 = i1 + 13
        readCursor = i3 % 128
        val i4 = i3 % 2
        return email
    }

    fun getUserId(): Int? {
        val i = readCursor + 107
        readCounter = i % 128
        val i1 = readCounter
        val i2 = i % 2
        val i3 = i1 + 41
        readCursor = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
        return userId
    }

    fun getTimeZone(): String? {
        val i = readCursor + 5
        var i1 = i % 128
        readCounter = i1
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        i1 += 41
        readCursor = i1 % 128
        val i2 = i1 % 2
        return timeZone
    }

    fun getWeight(): Double? {
        val counter = readCounter
        val i = counter + 5
        readCursor = i % 128
        val i1 = i % 2
        val i2 = counter + 27
        readCursor = i2 % 128
        val i3 = i2 % 2
        return weight
    }

    /**
     * Identity short-circuits to true and a non-User to false. Otherwise the fields are checked in
     * declaration order, and the first mismatch ends the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = readCounter + 41
            readCursor = i % 128
            val i1 = i % 2
            return true
        }
        if (other !is User) {
            val i = readCounter + 61
            readCursor = i % 128
            val i1 = i % 2
            return false
        }
        // userId is a nullable Int, so != compares the boxed values by equals, not by reference.
        val otherUserId = other.userId
        if (this.userId != otherUserId) {
            val i = readCursor + 113
            readCounter = i % 128
            val i1 = i % 2
            return false
        }
        // Compared as objects so that the check follows Double.equals
        if (this.weight as Any? != other.weight as Any?) {
            return false
        }
        if (this.nickname != other.nickname) {
            return false
        }
        if (this.email != other.email) {
            return false
        }
        if (this.phone != other.phone) {
            val i = readCursor + 5
            readCounter = i % 128
            return i % 2 != 0
        }
        if (this.timeZone != other.timeZone) {
            return false
        }
        return true
    }

    /**
     * The result is ((((u*31+w)*31+n)*31+e)*31+p)*31+t, wrapping on Int overflow. For userId 2,
     * weight 0.0 and null strings it gives 2*31^5 = 57258302, because Integer.hashCode(2) is 2,
     * Double.hashCode(0.0) is 0 and each null string counts as 0.
     */
    override fun hashCode(): Int {
        var timeZoneHash = 0
        val currentUserId = this.userId
        val userIdHash: Int
        if (currentUserId == null) {
            val i2 = readCursor + 9
            readCounter = i2 % 128
            val i3 = i2 % 2
            userIdHash = 0
        } else {
            userIdHash = currentUserId.hashCode()
        }
        val afterUserId = userIdHash * 31
        val currentWeight = this.weight
        val weightHash: Int
        if (currentWeight == null) {
            val i4 = readCounter + 81
            readCursor = i4 % 128
            weightHash = if (i4 % 2 == 0) 1 else 0
        } else {
            weightHash = currentWeight.hashCode()
        }
        val afterWeight = (afterUserId + weightHash) * 31
        val currentNickname = this.nickname
        val nicknameHash: Int
        if (currentNickname == null) {
            val i6 = readCounter + 47
            readCursor = i6 % 128
            val i7 = i6 % 2
            nicknameHash = 0
        } else {
            nicknameHash = currentNickname.hashCode()
        }
        val afterNickname = (afterWeight + nicknameHash) * 31
        val currentEmail = this.email
        val afterEmail = (afterNickname + (currentEmail?.hashCode() ?: 0)) * 31
        val currentPhone = this.phone
        val afterPhone = (afterEmail + (currentPhone?.hashCode() ?: 0)) * 31
        val currentTimeZone = this.timeZone
        if (currentTimeZone == null) {
            val i9 = readCounter + 53
            readCursor = i9 % 128
            val i10 = i9 % 2
        } else {
            timeZoneHash = currentTimeZone.hashCode()
        }
        return afterPhone + timeZoneHash
    }

    // Field labels are kept encoded and decoded on every call.
    override fun toString(): String {
        val builder = StringBuilder()
        // Each label's offset, rotation and length are a fixed number plus a platform call on
        // constant arguments, passed straight to decode.
        val offset1 = 228 - Color.argb(0, 0, 0, 0)
        val rotation1 = View.combineMeasuredStates(0, 0) + 12
        val length1 = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12
        val result1 = arrayOfNulls<Any>(1)
        decode(offset1, rotation1, length1, "", true, result1)
        // decode reports through result1[0], typed Any?, hence the cast. intern() hands back one
        // pooled instance for equal text. Appending a null field writes "null".
        val builder1 = builder.append((result1[0] as String).intern()).append(userId)
        val offset2 = ImageFormat.getBitsPerPixel(0) + 221
        val rotation2 = (ViewConfiguration.getTapTimeout() shr 16) + 7
        val length2 = 9 - View.getDefaultSize(0, 0)
        val result2 = arrayOfNulls<Any>(1)
        decode(offset2, rotation2, length2, "", false, result2)
        val builder2 = builder1.append((result2[0] as String).intern()).append(weight)
        val offset3 = 221 - View.MeasureSpec.getMode(0)
        val rotation3 = TextUtils.getCapsMode("", 0, 0) + 10
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The if-chain yields the sign of the reading (-1, 0 or 1), which is added to the fixed
        // part. The same pattern recurs for the volume and packed-position readings.
        val length3 = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 11
        val result3 = arrayOfNulls<Any>(1)
        decode(offset3, rotation3, length3, "", true, result3)
        val builder3 = builder2.append((result3[0] as String).intern()).append(nickname)
        val offset4 = 218 - KeyEvent.normalizeMetaState(0)
        val maxVolume = AudioTrack.getMaxVolume()
        val rotation4 = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 7
        val length4 = TextUtils.getTrimmedLength("") + 9
        val result4 = arrayOfNulls<Any>(1)
        decode(offset4, rotation4, length4, "", true, result4)
        val builder4 = builder3.append((result4[0] as String).intern()).append(email)
        val offset5 = 223 - View.MeasureSpec.getSize(0)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val rotation5 = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 6
        val length5 = 13 - View.combineMeasuredStates(0, 0)
        val result5 = arrayOfNulls<Any>(1)
        decode(offset5, rotation5, length5, "", false, result5)
        val builder5 = builder4.append((result5[0] as String).intern()).append(phone)
        val offset6 = 218 - TextUtils.indexOf("", '0')
        val rotation6 = TextUtils.indexOf("", '0', 0, 0) + 10
        val length6 = android.os.Process.getGidForName("") + 14
        val result6 = arrayOfNulls<Any>(1)
        decode(offset6, rotation6, length6, "", false, result6)
        val text = builder5.append((result6[0] as String).intern()).append(timeZone).append(')').toString()
        val i = readCounter + 47
        readCursor = i % 128
        val i1 = i % 2
        return text
    }

    companion object {
        @JvmField
        var readCounter = 0
        @JvmField
        var readCursor = 1
        @JvmField
        var decodeCounter = 0
        @JvmField
        var decodeCursor = 1

        /**
         * Decodes [encoded] into a string of [length] characters and stores it in result[0]:
         * each character is shifted by [offset] and transformed through reflected helpers,
         * then the result is rotated by [rotation] and optionally reversed.
         */
        @JvmStatic
        fun decode(offset: Int, rotation: Int, length: Int, encoded: String, reverse: Boolean, result: Array<Any?>) {
            val i3 = decodeCounter + 29
            decodeCursor = i3 % 128
            if (i3 % 2 == 0) {
                val i4 = 28 / 0
            }
            // For every position below length, decode reads source[position]. encoded must
            // therefore hold at least length characters.
            val source = encoded.toCharArray()
            // state carries the loop position, the current source character and later the
            // rotation. It is also what the reflected helper receives, and that call is the only
            // step here that can advance state.index. Both loops depend on it to terminate.
            val state = CipherState()
            var chars = CharArray(length)
            state.index = 0
            lateinit var failure: Throwable
            // The loop is labeled so that the reverse loop's catch can leave both loops at once.
            // Every exit other than return goes through the failure handling at the end.
            decoding@ while (true) {
                val position = state.index
                if (position >= length) {
                    if (rotation > 0) {
                        val i4 = decodeCursor + 7
                        decodeCounter = i4 % 128
                        val i5 = i4 % 2
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(chars, 0, copy, 0, length)
                        val shift = state.rotation
                        // This rotates left by rotation: the first shift characters move to the
                        // end and the rest move to the front. For length 5, "abcde" with rotation
                        // 2 becomes "cdeab". Both copies read from copy, so neither overwrites
                        // what the other still needs. A rotation above length makes arraycopy
                        // throw.
                        System.arraycopy(copy, 0, chars, length - shift, shift)
                        val shift2 = state.rotation
                        System.arraycopy(copy, shift2, chars, 0, length - shift2)
                    }
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        val i4 = decodeCounter + 45
                        decodeCursor = i4 % 128
                        val i5 = i4 % 2
                        while (true) {
                            val reversePosition = state.index
                            if (reversePosition >= length) {
                                chars = reversed
                                break
                            }
                            val i6 = decodeCursor + 47
                            decodeCounter = i6 % 128
                            val i7 = i6 % 2
                            // Fills reversed from the end of chars, so "cdeab" becomes "baedc".
                            // chars is swapped only after every position is written.
                            reversed[reversePosition] = chars[length - reversePosition - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                @Suppress("UNCHECKED_CAST")
                                val cache = ReflectionCache.methodCache as HashMap<Any?, Any?>
                                // Reflected Methods are cached under fixed integer keys in a map
                                // shared by all calls, so the class lookup runs only when the key
                                // is absent. The per-character step uses this same key, so
                                // whichever path runs first fills it for both.
                                var method = cache[1043328308]
                                if (method == null) {
                                    val i8 = ViewConfiguration.getDoubleTapTimeout() shr 16
                                    method = (ReflectionCache.loadClass(((ViewConfiguration.getFadingEdgeLength()
                                            shr 16) + 61971).toChar(), i8, 14 - Color.argb(0, 0, 0, 0)) as Class<*>)
                                            .getMethod("", Any::class.java, Any::class.java)
                                    cache[1043328308] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e1: Throwable) {
                                // A failing reflective call ends both loops. Method.invoke wraps
                                // an exception thrown by the target in InvocationTargetException,
                                // which is unwrapped at the end.
                                failure = e1
                                break@decoding
                            }
                        }
                    }
                    val text = String(chars)
                    val i4 = decodeCounter + 101
                    decodeCursor = i4 % 128
                    val i5 = i4 % 2
                    result[0] = text
                    return
                }
                state.current = source[position]
                // Adds offset to the source character code and narrows the sum to Char, so sums
                // past 0xFFFF wrap. The helper then receives this code with a fixed second
                // argument, and its Char result replaces the shifted value.
                chars[position] = (offset + state.current.code).toChar()
                val shifted = chars[position]
                @Suppress("UNCHECKED_CAST")
                val cache = ReflectionCache.methodCache as HashMap<Any?, Any?>
                val decoded: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = -1569087710
                    args[0] = shifted.code
                    var method = cache[-1959518603]
                    if (method == null) {
                        val indexOf = TextUtils.indexOf("", "", 0)
                        val key = (61971 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val helperClass = ReflectionCache.loadClass(key, indexOf,
                                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 13) as Class<*>
                        method = helperClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1959518603] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e1: Throwable) {
                    failure = e1
                    break
                }
                chars[position] = decoded
                // Runs after each character with state as both arguments. As in the reverse loop,
                // this call is what advances state.index.
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = cache[1043328308]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val i4 = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                        val key = (KeyEvent.keyCodeFromString("") + 61971).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        method = (ReflectionCache.loadClass(key, i4,
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 13) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                        cache[1043328308] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e1: Throwable) {
                    failure = e1
                    break
                }
            }
            // Rethrows the underlying cause when there is one, so callers see the helper's own
            // exception rather than the reflection wrapper. A failure with no cause, such as a
            // missing method, is thrown as is.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }
    }
}

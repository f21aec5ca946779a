/*
 * Keeps one process-wide SharedPreferences wrapper and a signing key pair in a KeyStore, and
 * stores two randomly generated 256-bit secrets as Base64 preference entries. initialize saves the
 * context, builds SecurePreferences once, then initKeyStore loads the store and generateKeyPair
 * creates a pair under keyAlias when the alias is absent; getSecurePreferences does the same
 * lazily. ensureKeysStored and ensureKeysStoredAlt write both secrets unless their entries already
 * exist, and loadKeys reads the entries ensureKeysStoredAlt checks and joins them with
 * concatBytes. Every name, algorithm and preference key is produced at run time by decodeBlocks or
 * decodeChars, which share the key fields set by initKeys and return their text through a
 * one-element out array. The counters are shared mutable state: each update adds a constant and
 * takes the result modulo 128, and its parity chooses between branches.
 */
package com.garlerex.connector.sdk.encryption

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.cipher.state.BlockState
import com.cipher.state.CharPairState
import com.garlerex.connector.sdk.auth.SecurePreferences
import com.garlerex.connector.sdk.extension.decrypt
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.util.Properties
import com.obfuscation.runtime.CipherState
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.KeyGenerator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.ClassResolver
import unnamed.ReflectionCache

/**
 * The object keeps a Context in a process-wide field, so lint's static-field-leak warning is
 * suppressed for the whole object.
 */
@SuppressLint("StaticFieldLeak")
object Encryption {
    /**
     * Null until initialize or getSecurePreferences creates it. While it is null, clearPreferences
     * returns false, and the `!!` reads in ensureKeysStored, ensureKeysStoredAlt and loadKeys
     * throw NullPointerException.
     */
    @JvmField
    var securePreferences: SecurePreferences? = null

    /**
     * Set only by initKeyStore. Null means the store has not been loaded yet; once it is set,
     * initKeyStore never replaces or reloads it.
     */
    @JvmField
    var keyStore: KeyStore? = null

    /**
     * Assigned only by initialize. getSecurePreferences reads it, so calling that method before
     * initialize throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    // Round keys used by decodeBlocks
    @JvmField
    var pendingInts: IntArray? = null

    // Keys used by decodeChars
    @JvmField
    var cipherKeyH: Char = '\u0000'

    /**
     * decodeChars updates the low char of each pair with cipherKeyH and cipherKeyI, and the high
     * char with cipherKeyJ and cipherKeyK.
     */
    @JvmField
    var cipherKeyI: Char = '\u0000'

    @JvmField
    var cipherKeyJ: Char = '\u0000'

    @JvmField
    var cipherKeyK: Char = '\u0000'

    // Counters that steer the branch choices below
    @JvmField
    var flowPrimary = 0

    /**
     * Every assignment to these counters adds a constant to a counter and takes the result modulo
     * 128, so they stay in 0..127. For example, flowPrimary 0 plus 59 in clearPreferences sets
     * flowSecondary to 59.
     */
    @JvmField
    var flowSecondary = 1

    @JvmField
    var cipherPrimary = 0

    @JvmField
    var cipherSecondary = 1

    /**
     * Decrypted once in init and passed as the third argument to each SecurePreferences
     * constructor call.
     */
    @JvmField
    val prefsName: String

    /**
     * Alias of the signing key pair. generateKeyPair creates the pair under it, and initialize and
     * getSecurePreferences test for it with containsAlias.
     */
    @JvmField
    val keyAlias: String

    /**
     * initKeys must run first. getKeyStoreProvider calls decodeBlocks, which dereferences
     * pendingInts with `!!`, and pendingInts is null until initKeys assigns it.
     */
    init {
        initKeys()
        val nameStep = Properties.seedCounter + 35
        Properties.checkCounter = nameStep % 128
        val nameOut = arrayOfNulls<Any>(1)
        // View.getDefaultSize(0, 0) returns the size argument, 0, for an unspecified spec, so the
        // second argument is 461. The decoded text comes back in nameOut[0].
        Properties.decryptWithKey("", View.getDefaultSize(0, 0) + 461, nameOut)
        val encodedName = (nameOut[0] as String).intern()
        val checkStep = Properties.seedCounter + 53
        Properties.checkCounter = checkStep % 128
        if (checkStep % 2 != 0) {
            throw NullPointerException()
        }
        // The `!!` turns a null decrypt result into a NullPointerException. Because this runs in
        // the object's initializer, that failure surfaces on the first access to Encryption.
        prefsName = encodedName.decrypt(getKeyStoreProvider())!!
        val aliasStep = Properties.seedCounter + 35
        Properties.checkCounter = aliasStep % 128
        val aliasOut = arrayOfNulls<Any>(1)
        if (aliasStep % 2 != 0) {
            Properties.decryptWithSeed("", ViewConfiguration.getTouchSlop() / 126, aliasOut)
        } else {
            Properties.decryptWithSeed("", ViewConfiguration.getTouchSlop() shr 8, aliasOut)
        }
        // As with the name, the alias is read from aliasOut[0], interned, and then decrypted with
        // the same provider key.
        val encodedAlias = (aliasOut[0] as String).intern()
        val decodeStep = Properties.seedCounter + 125
        Properties.checkCounter = decodeStep % 128
        keyAlias = encodedAlias.decrypt(getKeyStoreProvider())!!
        val endStep = flowPrimary + 91
        flowSecondary = endStep % 128
    }

    // Decodes the blocks with a 16-round Feistel scheme and stores the first `length` chars in out[0]
    @JvmStatic
    fun decodeBlocks(length: Int, blocks: IntArray, out: Array<Any?>) {
        val state = BlockState()
        val chunk = CharArray(4)
        // Each input int carries two 16-bit chars, so the output buffer holds blocks.size * 2
        // chars.
        val decoded = CharArray(blocks.size * 2)
        var keys = pendingInts
        if (keys != null) {
            val step = cipherSecondary + 1
            cipherPrimary = step % 128
            val size = keys.size
            val unpacked = IntArray(size)
            var index = if (step % 2 != 0) 1 else 0
            while (index < size) {
                // Each entry of pendingInts is passed through a static Int-to-Int method. The
                // method is found by reflection the first time and kept in
                // ClassResolver.methodCache under a fixed int key, so later entries and later
                // calls skip the lookup.
                unpacked[index] = try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-1608366226]
                    if (method == null) {
                        val argb = Color.argb(0, 0, 0, 0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = (ClassResolver.loadClass(
                            (61972 - scrollFriction.compareTo(0.0f)).toChar(),
                            argb,
                            KeyEvent.getDeadChar(0, 0) + 14
                        ) as Class<*>).getMethod("", Int::class.java)
                        cache[-1608366226] = method
                    }
                    (method as Method).invoke(null, keys[index]) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps the callee's exceptions in InvocationTargetException.
                    // Rethrowing the cause lets the original exception reach the caller.
                    throw e.cause ?: e
                }
                index++
            }
            keys = unpacked
        }
        // Only the size of the transformed array is used here. It sets how many round keys are
        // copied and is the array that initKeys must make non-null.
        val size = keys!!.size
        val roundKeys = IntArray(size)
        // This pass transforms pendingInts again, with the same cached method, into the array
        // whose first `size` values become roundKeys.
        var source = pendingInts
        if (source != null) {
            val sourceSize = source.size
            val unpacked = IntArray(sourceSize)
            var index = 0
            while (index < sourceSize) {
                val step = cipherPrimary + 29
                cipherSecondary = step % 128
                if (step % 2 == 0) {
                    unpacked[index] = try {
                        val cache = ClassResolver.methodCache
                        var method = cache[-1608366226]
                        if (method == null) {
                            val metaMask = KeyEvent.getModifierMetaStateMask().toByte() + 1
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            method = (ClassResolver.loadClass(
                                (elapsedRealtime.compareTo(0L) + 61970).toChar(),
                                metaMask,
                                degrees.compareTo(0.0) + 14
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache[-1608366226] = method
                        }
                        (method as Method).invoke(null, source[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                unpacked[index] = try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-1608366226]
                    if (method == null) {
                        val metaState = KeyEvent.normalizeMetaState(0)
                        method = (ClassResolver.loadClass(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 61971).toChar(),
                            metaState,
                            14 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>).getMethod("", Int::class.java)
                        cache[-1608366226] = method
                    }
                    (method as Method).invoke(null, source[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                index++
            }
            val step = cipherSecondary + 89
            cipherPrimary = step % 128
            source = unpacked
        }
        // The rounds below index roundKeys[0] through roundKeys[17], so each block needs at least
        // 18 values here.
        System.arraycopy(source, 0, roundKeys, 0, size)
        state.index = 0
        val startStep = cipherPrimary + 21
        cipherSecondary = startStep % 128
        while (state.index < blocks.size) {
            val blockStep = cipherPrimary + 91
            cipherSecondary = blockStep % 128
            var position = state.index
            val first = blocks[position]
            // Each int is split into its high and then its low 16 bits. For example, 0x00410042
            // gives chunk[0] = 'A' and chunk[1] = 'B'.
            chunk[0] = (first shr 16).toChar()
            chunk[1] = first.toChar()
            position++
            val second = blocks[position]
            chunk[2] = (second shr 16).toChar()
            chunk[3] = second.toChar()
            // Rejoining the chars rebuilds the original ints, so left equals blocks[i] and right
            // equals blocks[i + 1].
            state.left = (chunk[0].code shl 16) + chunk[1].code
            state.right = (chunk[2].code shl 16) + chunk[3].code
            BlockState.swapKeys(roundKeys)
            // Each round XORs left with that round's key, mixes the result through BlockState.mix,
            // and passes it to a cached reflective method along with the state to get a new value.
            // The halves then shift: the old right becomes left, and the new value becomes right.
            for (round in 0 until 16) {
                state.left = state.left xor roundKeys[round]
                val mixed = BlockState.mix(state.left)
                val value = try {
                    val cache = ClassResolver.methodCache
                    var method = cache[1494662461]
                    if (method == null) {
                        val opacity = Drawable.resolveOpacity(0, 0)
                        method = (ClassResolver.loadClass(
                            (Drawable.resolveOpacity(0, 0) + 61971).toChar(),
                            opacity,
                            14 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                        cache[1494662461] = method
                    }
                    (method as Method).invoke(null, state, mixed, state, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state.left = state.right
                state.right = value
            }
            val left = state.left
            val right = state.right
            // After the 16 rounds, the halves are swapped back and XORed with roundKeys[16] and
            // roundKeys[17].
            val newRight = left xor roundKeys[16]
            state.right = newRight
            val newLeft = right xor roundKeys[17]
            state.left = newLeft
            chunk[0] = (newLeft ushr 16).toChar()
            chunk[1] = newLeft.toChar()
            chunk[2] = (newRight ushr 16).toChar()
            chunk[3] = newRight.toChar()
            BlockState.swapKeys(roundKeys)
            // Output position is twice the int index. A block that starts at int index 2 fills
            // chars 4 through 7.
            val offset = state.index * 2
            decoded[offset] = chunk[0]
            decoded[offset + 1] = chunk[1]
            decoded[offset + 2] = chunk[2]
            decoded[offset + 3] = chunk[3]
            // Nothing else in the loop changes state.index. This cached call on the state is what
            // moves the loop on to the next block.
            try {
                val cache = ClassResolver.methodCache
                var method = cache[-45038535]
                if (method == null) {
                    val flingShift = ViewConfiguration.getMinimumFlingVelocity() shr 16
                    val classChar = (61970 - TextUtils.indexOf("", '0')).toChar()
                    val complex = TypedValue.complexToFloat(0)
                    method = (ClassResolver.loadClass(
                        classChar,
                        flingShift,
                        14 - complex.compareTo(0.0f)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-45038535] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first `length` chars are returned. A length above blocks.size * 2 makes the
        // String constructor throw IndexOutOfBoundsException.
        out[0] = String(decoded, 0, length)
    }

    // Decodes the text pair by pair with a 16-round TEA-like scheme and stores the first `length` chars in out[0]
    @JvmStatic
    fun decodeChars(encoded: String, length: Int, out: Array<Any?>) {
        val entryStep = cipherSecondary + 45
        cipherPrimary = entryStep % 128
        val source = encoded.toCharArray()
        val state = CharPairState()
        // The output has the same size as the input. Pairs are read two chars at a time from
        // state.index and written back at the same index.
        val decoded = CharArray(source.size)
        state.index = 0
        val pair = CharArray(2)
        while (state.index < source.size) {
            var position = state.index
            pair[0] = source[position]
            position++
            pair[1] = source[position]
            val pairStep = cipherSecondary + 53
            cipherPrimary = pairStep % 128
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds. After round 1 it
            // is 17721, and after round 2 it is -22782, because the arithmetic is plain Int.
            var sum = 58224
            var round = 0
            while (round < 16) {
                val roundStep = cipherSecondary + 59
                cipherPrimary = roundStep % 128
                val high = pair[1]
                val low = pair[0]
                // toInt keeps the low 32 bits of the XOR with the long constant, and toChar keeps
                // the low 16 of those. The key term added to low shl 4 therefore fits in 0..65535.
                val mixedLow = (low.code + sum) xor
                    ((low.code shl 4) + (cipherKeyJ.code.toLong() xor 0x47033eed7f70acaaL).toInt().toChar().code)
                val shiftedLow = low.code ushr 5
                val keyK = cipherKeyK
                // A cached reflective method combines the old high char, the two terms from the
                // low char and cipherKeyK into the new high char. The method is found by
                // reflection only while the cache slot is empty.
                val newHigh = try {
                    val cache = ClassResolver.methodCache
                    var method = cache[2052739080]
                    if (method == null) {
                        val opacity = Drawable.resolveOpacity(0, 0)
                        val methodClass = ClassResolver.loadClass(
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 61971).toChar(),
                            opacity,
                            13 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        method = methodClass.getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        cache[2052739080] = method
                    }
                    (method as Method).invoke(null, high.code, mixedLow, shiftedLow, keyK.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                pair[1] = newHigh
                val currentLow = pair[0]
                // The low char is updated from the high char just computed, not the old one, so
                // the two updates cannot be swapped without changing the output.
                val mixedHigh = (newHigh.code + sum) xor
                    ((newHigh.code shl 4) + (cipherKeyH.code.toLong() xor 0x47033eed7f70acaaL).toInt().toChar().code)
                val shiftedHigh = newHigh.code ushr 5
                val keyI = cipherKeyI
                val newLow = try {
                    val cache = ClassResolver.methodCache
                    var method = cache[2052739080]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val realtimeSign = elapsedRealtime.compareTo(0L) - 1
                        val classChar = (KeyEvent.getDeadChar(0, 0) + 61971).toChar()
                        val laterRealtime = SystemClock.elapsedRealtime()
                        val methodClass = ClassResolver.loadClass(
                            classChar,
                            realtimeSign,
                            15 - laterRealtime.compareTo(0L)
                        ) as Class<*>
                        method = methodClass.getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        cache[2052739080] = method
                    }
                    (method as Method).invoke(null, currentLow.code, mixedHigh, shiftedHigh, keyI.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                pair[0] = newLow
                sum -= 40503
                round++
            }
            // The finished pair goes back at the index it was read from. The cached call below is
            // what advances state.index, since nothing else in the loop does.
            val offset = state.index
            decoded[offset] = pair[0]
            decoded[offset + 1] = pair[1]
            try {
                val cache = ClassResolver.methodCache
                var method = cache[-1074905302]
                if (method == null) {
                    val tidShift = android.os.Process.myTid() shr 22
                    method = (ClassResolver.loadClass(
                        (TextUtils.indexOf("", '0') + 61972).toChar(),
                        tidShift,
                        Color.green(0) + 14
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-1074905302] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val nextStep = cipherPrimary + 85
            cipherSecondary = nextStep % 128
        }
        // As in decodeBlocks, the caller's length is cut from the decoded buffer and must not
        // exceed the input length.
        out[0] = String(decoded, 0, length)
    }

    /**
     * Erases every entry of securePreferences through one editor and reports whether the write
     * succeeded.
     */
    @JvmStatic
    fun clearPreferences(): Boolean {
        val step = flowPrimary + 59
        var state = step % 128
        flowSecondary = state
        val preferences = securePreferences
        val editor: SharedPreferences.Editor?
        if (preferences != null) {
            state += 121
            flowPrimary = state % 128
            if (state % 2 != 0) {
                preferences.edit()
                throw NullPointerException()
            }
            editor = preferences.edit()
        } else {
            editor = null
        }
        if (editor != null) {
            val clearStep = flowSecondary + 59
            flowPrimary = clearStep % 128
            if (clearStep % 2 != 0) {
                editor.clear()
                throw NullPointerException()
            }
            editor.clear()
            val doneStep = flowSecondary + 13
            flowPrimary = doneStep % 128
        }
        // commit writes synchronously and returns whether it succeeded. A missing
        // securePreferences yields false with no work done.
        return editor?.commit() ?: false
    }

    /**
     * Creates two fresh 256-bit secrets and stores them under two decoded preference keys. It
     * returns early only when both keys are already present, so when only the first exists, both
     * entries are written again with new values.
     */
    @JvmStatic
    fun ensureKeysStored() {
        val step = flowSecondary + 83
        flowPrimary = step % 128
        val firstKeyStored = if (step % 2 != 0) {
            val preferences = securePreferences!!
            TextUtils.lastIndexOf("", '\n', 0)
            val out = arrayOfNulls<Any>(1)
            decodeBlocks(0, intArrayOf(-267033232, -971170169), out)
            preferences.contains((out[0] as String).intern())
        } else {
            val preferences = securePreferences!!
            val out = arrayOfNulls<Any>(1)
            // TextUtils.lastIndexOf on an empty string returns -1, so the requested length here is
            // 1 - (-1) = 2.
            decodeBlocks(1 - TextUtils.lastIndexOf("", '0', 0), intArrayOf(-267033232, -971170169), out)
            preferences.contains((out[0] as String).intern())
        }
        if (firstKeyStored) {
            val preferences = securePreferences!!
            val out = arrayOfNulls<Any>(1)
            decodeBlocks((ViewConfiguration.getFadingEdgeLength() shr 16) + 2, intArrayOf(650592547, 2024843475), out)
            if (preferences.contains((out[0] as String).intern())) {
                return
            }
        }
        try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val algorithmOut = arrayOfNulls<Any>(1)
            decodeChars("", scrollFriction.compareTo(0.0f) + 2, algorithmOut)
            // The algorithm name is decoded at run time. An unsupported name throws
            // NoSuchAlgorithmException, which the catch below logs, and nothing is stored.
            val keyGen = KeyGenerator.getInstance((algorithmOut[0] as String).intern())
            // A provider that rejects a 256-bit size throws InvalidParameterException, which this
            // catch does not handle.
            keyGen.init(256)
            // The two generateKey calls return two independent keys from the same generator. Only
            // their encoded bytes are stored.
            val aSecret = keyGen.generateKey()
            val bSecret = keyGen.generateKey()
            val preferences = securePreferences
            var editor: SharedPreferences.Editor? = null
            if (preferences != null) {
                val editStep = flowPrimary + 25
                flowSecondary = editStep % 128
                if (editStep % 2 == 0) {
                    preferences.edit()
                    throw NullPointerException()
                }
                editor = preferences.edit()
            }

            if (editor != null) {
                val putStep = flowPrimary + 113
                flowSecondary = putStep % 128
                val keyOut = arrayOfNulls<Any>(1)
                decodeBlocks(2 - (ViewConfiguration.getKeyRepeatDelay() shr 16), intArrayOf(-267033232, -971170169), keyOut)
                // Flag 0 is Base64.DEFAULT. Both entries go through the same editor, so they are
                // applied together.
                editor.putString((keyOut[0] as String).intern(), Base64.encodeToString(aSecret.encoded, 0))
            }

            if (editor != null) {
                val putStep = flowSecondary + 87
                flowPrimary = putStep % 128
                val keyOut = arrayOfNulls<Any>(1)
                if (putStep % 2 != 0) {
                    decodeBlocks(5 ushr TextUtils.lastIndexOf("", '\u0006'), intArrayOf(650592547, 2024843475), keyOut)
                } else {
                    // lastIndexOf returns -1 here too, so this branch asks for 2 chars.
                    decodeBlocks(TextUtils.lastIndexOf("", '0') + 3, intArrayOf(650592547, 2024843475), keyOut)
                }
                editor.putString((keyOut[0] as String).intern(), Base64.encodeToString(bSecret.encoded, 0))
            }

            // apply queues the write and returns nothing, unlike clearPreferences, which uses
            // commit and reports the result.
            editor?.apply()
        } catch (e: NoSuchAlgorithmException) {
            Logger.error("", e) { "" }
        }
    }

    /**
     * Same check-then-generate flow as ensureKeysStored, but it stores the secrets under the
     * preference keys that loadKeys reads.
     */
    @JvmStatic
    fun ensureKeysStoredAlt() {
        val preferences = securePreferences!!
        val out = arrayOfNulls<Any>(1)
        // ExpandableListView.getPackedPositionChild(0L) returns -1 for a packed group position, so
        // the length is 2. This is the same name loadKeys uses for the first secret.
        decodeChars("", 1 - ExpandableListView.getPackedPositionChild(0L), out)
        if (preferences.contains((out[0] as String).intern())) {
            val checkStep = flowPrimary + 47
            flowSecondary = checkStep % 128
            val current = securePreferences!!
            val minVolume = AudioTrack.getMinVolume()
            val keyOut = arrayOfNulls<Any>(1)
            // AudioTrack.getMinVolume() is 0.0, so compareTo gives 0 and the length is 2. The ints
            // match the second name in loadKeys.
            decodeBlocks(minVolume.compareTo(0.0f) + 2, intArrayOf(-53939848, 1392818223), keyOut)
            if (current.contains((keyOut[0] as String).intern())) {
                val returnStep = flowSecondary + 41
                flowPrimary = returnStep % 128
                return
            }
        }

        try {
            val algorithmOut = arrayOfNulls<Any>(1)
            decodeChars("", 3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), algorithmOut)
            val keyGen = KeyGenerator.getInstance((algorithmOut[0] as String).intern())
            keyGen.init(256)
            val aSecret = keyGen.generateKey()
            val bSecret = keyGen.generateKey()
            val current = securePreferences
            val editor: SharedPreferences.Editor?
            if (current == null) {
                editor = null
            } else {
                val editStep = flowPrimary + 63
                flowSecondary = editStep % 128
                editor = current.edit()
            }

            if (editor != null) {
                val putStep = flowSecondary + 115
                flowPrimary = putStep % 128
                val keyOut = arrayOfNulls<Any>(1)
                // Parity picks the Base64 flag: 1 is Base64.NO_PADDING and 0 is Base64.DEFAULT.
                if (putStep % 2 != 0) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    // AudioTrack.getMaxVolume() is 1.0, so this branch computes 0 * 3 = 0 as the
                    // length, and the else branch computes 3 - 1 = 2.
                    decodeChars("", maxVolume.compareTo(1.0f) * 3, keyOut)
                    editor.putString((keyOut[0] as String).intern(), Base64.encodeToString(aSecret.encoded, 1))
                } else {
                    val maxVolume = AudioTrack.getMaxVolume()
                    decodeChars("", 3 - maxVolume.compareTo(0.0f), keyOut)
                    editor.putString((keyOut[0] as String).intern(), Base64.encodeToString(aSecret.encoded, 0))
                }
            }

            if (editor != null) {
                val putStep = flowSecondary + 11
                flowPrimary = putStep % 128
                val keyOut = arrayOfNulls<Any>(1)
                if (putStep % 2 != 0) {
                    // Color.green(1) is 0, so both branches ask decodeBlocks for a length of 2.
                    decodeBlocks(2 ushr Color.green(1), intArrayOf(-53939848, 1392818223), keyOut)
                    editor.putString((keyOut[0] as String).intern(), Base64.encodeToString(bSecret.encoded, 1))
                } else {
                    decodeBlocks(2 - Color.green(0), intArrayOf(-53939848, 1392818223), keyOut)
                    editor.putString((keyOut[0] as String).intern(), Base64.encodeToString(bSecret.encoded, 0))
                }
            }

            // Written asynchronously, as in ensureKeysStored. A null securePreferences skips every
            // write without error.
            editor?.apply()
        } catch (e: NoSuchAlgorithmException) {
            Logger.error("", e) { "" }
            val logStep = flowSecondary + 41
            flowPrimary = logStep % 128
        }
    }

    /**
     * Sets the shared key material. It must run before decodeBlocks or decodeChars, and the
     * object's init calls it first.
     */
    @JvmStatic
    fun initKeys() {
        pendingInts = intArrayOf()
        cipherKeyK = '\u46e0'
        cipherKeyH = '\uddc6'
        cipherKeyJ = '\u1a83'
        cipherKeyI = '\ua39a'
    }

    /**
     * Builds a signing key pair under keyAlias. The returned pair is not kept; callers test the
     * key store for the alias instead.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun generateKeyPair() {
        val algorithmOut = arrayOfNulls<Any>(1)
        // The decoded algorithm and provider names feed KeyPairGenerator.getInstance, which throws
        // if either is unknown. The @Throws annotation lets Java callers see that.
        decodeBlocks(3 - (ViewConfiguration.getKeyRepeatDelay() shr 16), intArrayOf(1609411555, -590144523), algorithmOut)
        val algorithm = (algorithmOut[0] as String).intern()
        val providerOut = arrayOfNulls<Any>(1)
        decodeChars("", (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 15, providerOut)
        val keyPairGenerator = KeyPairGenerator.getInstance(algorithm, (providerOut[0] as String).intern())
        // PURPOSE_SIGN restricts the generated key to signing and verifying. Digest and padding
        // names are also decoded just before use.
        val builder = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN)
        val digestOut = arrayOfNulls<Any>(1)
        decodeBlocks(6 - TextUtils.lastIndexOf("", '0'), intArrayOf(), digestOut)
        val digestBuilder = builder.setDigests((digestOut[0] as String).intern())
        val paddingOut = arrayOfNulls<Any>(1)
        decodeBlocks(ExpandableListView.getPackedPositionGroup(0L) + 3, intArrayOf(1851112348, 1045064634), paddingOut)
        val spec = digestBuilder
            .setSignaturePaddings((paddingOut[0] as String).intern())
            .build()
        keyPairGenerator.initialize(spec)
        // Generation through a KeyGenParameterSpec is what creates the entry under keyAlias, which
        // is why containsAlias is checked afterwards.
        keyPairGenerator.generateKeyPair()
        val step = flowSecondary + 17
        flowPrimary = step % 128
    }

    /**
     * Returns a followed by b in one new array.
     */
    @JvmStatic
    fun concatBytes(a: ByteArray?, b: ByteArray?): ByteArray {
        val concat = ByteArrayOutputStream()

        try {
            // ByteArrayOutputStream.write(byte[]) throws NullPointerException on a null array.
            // That exception is not an IOException, so it passes this catch.
            concat.write(a)
            concat.write(b)
        } catch (e: IOException) {
            Logger.error("", e) { "" }
            // On an IOException, the bytes written so far are returned after logging.
            return concat.toByteArray()
        }

        val step = flowSecondary + 59
        flowPrimary = step % 128
        return concat.toByteArray()
    }

    // Key used to decrypt the preferences name and the key alias
    @JvmStatic
    fun getKeyStoreProvider(): String {
        val step = flowPrimary + 67
        flowSecondary = step % 128
        val out = arrayOfNulls<Any>(1)
        if (step % 2 == 0) {
            val minVolume = AudioTrack.getMinVolume()
            // AudioTrack.getMinVolume() is 0.0, so the lengths asked for are 69 and 32 depending
            // on parity.
            decodeBlocks(minVolume.compareTo(0.0f) + 69, intArrayOf(), out)
        } else {
            val minVolume = AudioTrack.getMinVolume()
            decodeBlocks(minVolume.compareTo(0.0f) + 32, intArrayOf(), out)
        }
        return (out[0] as String).intern()
    }

    /**
     * Reads the two Base64 secrets that ensureKeysStoredAlt writes and joins them with
     * concatBytes.
     */
    @JvmStatic
    fun loadKeys() {
        val step = flowPrimary + 39
        flowSecondary = step % 128
        val preferences = securePreferences!!
        val aOut = arrayOfNulls<Any>(1)
        decodeChars("", 1 - ExpandableListView.getPackedPositionChild(0L), aOut)
        // A missing entry falls back to "", which Base64.decode turns into an empty array, so an
        // absent secret adds no bytes.
        val aBytes = Base64.decode(
            preferences.getString((aOut[0] as String).intern(), ""),
            0
        )
        val current = securePreferences!!
        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val bOut = arrayOfNulls<Any>(1)
        // getGlobalActionKeyTimeout is positive, so compareTo gives 1 and the length is 2,
        // matching the name ensureKeysStoredAlt checks.
        decodeBlocks(3 - timeout.compareTo(0L), intArrayOf(-53939848, 1392818223), bOut)
        val bBytes = Base64.decode(
            current.getString((bOut[0] as String).intern(), ""),
            0
        )

        concatBytes(aBytes, bBytes)
        val endStep = flowSecondary + 123
        flowPrimary = endStep % 128
        if (endStep % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Returns the shared preferences, creating them on first use with encryption off. It then sets
     * up the key store and the key pair once.
     */
    @JvmStatic
    fun getSecurePreferences(): SecurePreferences {
        var preferences = securePreferences
        if (preferences == null) {
            // context must already be set by initialize, or this read throws.
            val applicationContext = context.applicationContext
            val nameOut = arrayOfNulls<Any>(1)
            decodeChars("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 22, nameOut)
            preferences = SecurePreferences(applicationContext, (nameOut[0] as String).intern(), prefsName, false)
            securePreferences = preferences
            // initKeyStore and generateKeyPair are outside any try here, so their exceptions reach
            // the caller. The preferences are already cached at that point, so the next call
            // returns them without retrying key setup.
            initKeyStore()

            val store = keyStore
            if (store == null || !store.containsAlias(keyAlias)) {
                generateKeyPair()
            }
        }

        return preferences
    }

    /**
     * Stores the context, creates the preferences once with the requested encryption flag, and
     * ensures the signing key pair exists. A later call keeps the preferences from the first call,
     * whatever isEncrypted is.
     */
    @JvmStatic
    fun initialize(context: Context, isEncrypted: Boolean) {
        val step = flowSecondary + 39
        flowPrimary = step % 128
        if (step % 2 != 0) {
            this.context = context
            throw NullPointerException()
        }
        this.context = context
        if (securePreferences == null) {
            // A failure here is logged as a warning and leaves securePreferences null, so
            // ensureKeysStored and loadKeys will throw on `!!` later.
            try {
                val applicationContext = context.applicationContext
                val nameOut = arrayOfNulls<Any>(1)
                decodeChars("", 22 - Color.green(0), nameOut)
                securePreferences = SecurePreferences(applicationContext, (nameOut[0] as String).intern(), prefsName, isEncrypted)
                val createdStep = flowSecondary + 89
                flowPrimary = createdStep % 128
            } catch (e: Exception) {
                Logger.warn("", e) { "" }
            }
        }

        // Key setup has its own try, so it runs even when creating the preferences failed, and its
        // failures are also only logged.
        try {
            initKeyStore()

            val store = keyStore
            if (store == null || !store.containsAlias(keyAlias)) {
                generateKeyPair()
            }
        } catch (e: Exception) {
            Logger.warn("", e) { "" }
        }

    }

    /**
     * Creates and loads the key store once. Later calls change only the counters.
     */
    @JvmStatic
    @Throws(
        KeyStoreException::class,
        CertificateException::class,
        NoSuchAlgorithmException::class,
        IOException::class,
        UnrecoverableKeyException::class
    )
    fun initKeyStore() {
        var state = flowSecondary
        val step = state + 79
        flowPrimary = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (keyStore == null) {
            state += 97
            flowPrimary = state % 128
            val typeOut = arrayOfNulls<Any>(1)
            if (state % 2 != 0) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The key store type name is decoded at run time. elapsedRealtime is positive on a
                // running device, so the lengths are 123 and 15 depending on parity.
                decodeChars("", elapsedRealtime.compareTo(0L) * 123, typeOut)
            } else {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                decodeChars("", 16 - elapsedRealtime.compareTo(0L), typeOut)
            }
            val instance = KeyStore.getInstance((typeOut[0] as String).intern())
            keyStore = instance
            if (instance == null) {
                val missingStep = flowPrimary + 125
                flowSecondary = missingStep % 128
                return
            }
            val loadStep = flowSecondary + 125
            flowPrimary = loadStep % 128
            // A KeyStore must be loaded before containsAlias or any other query. Null arguments
            // load it with no input stream and no password.
            instance.load(null, null)
            return
        }
        val endStep = flowPrimary + 125
        flowSecondary = endStep % 128
    }

    /**
     * A zero-argument function object that builds a string from a char array. It runs each char
     * through reflectively found methods that share a CipherState, XORs each result with a fixed
     * key, and keeps the low 16 bits.
     */
    internal class InlineDecodedStringProvider : Lambda<String>(0), Function0<String> {
        companion object {
            // Counters stepped alongside decoding; they only feed parity checks
            @JvmField
            var stepCounter: Int = 1
            /**
             * Assigned only by initKey, which the companion's init calls before creating instance.
             */
            @JvmField
            var key: Long = 0L
            @JvmField
            var stepCounterMirror: Int = 0
            /**
             * Shared singleton, created after initKey so that key is already set when invoke runs.
             */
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
            // elapsedRealtimeNanos is positive while the device runs, so compareTo gives 1 and the
            // seed is 29833.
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
                // The cache slots here are keyed by fixed ints. The reflective lookup runs only
                // while a slot is empty, and later chars reuse the Method.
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
                // key xor the constant is the same for every char, so each position is unmasked by
                // one fixed 64-bit value.
                values[index] = value xor (key xor 0x4cb6b47d8166759bL)
                // This call on the state moves state.index; without it, the while loop would not
                // move past the current char.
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
                // toInt then toChar keeps the low 16 bits of each unmasked value as one char.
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
            // intern returns the canonical String instance, so equal results from repeated calls
            // are the same object.
            return String(decoded).intern()
        }
    }

    /**
     * Same char-by-char decoding as InlineDecodedStringProvider, but exposed through decode(seed,
     * result) so the seed is chosen by invoke.
     */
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
                // Assigned only here, and read by decode for every char it unmasks.
                key = 5811388322690187453L
            }

            /**
             * Decodes into result[0]. The seed goes into the CipherState that the reflective steps
             * use.
             */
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
                    // As in InlineDecodedStringProvider, each value is XORed with a key mixed with
                    // the same constant.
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
                // The string is stored without interning; invoke interns it.
                result[0] = String(decoded)
            }
        }

        override fun invoke(): String {
            val step = stepCounter + 15
            stepCounterMirror = step % 128
            val elapsed = SystemClock.elapsedRealtime()
            val result = arrayOfNulls<Any>(1)
            if (step % 2 != 0) {
                // With elapsed positive, compareTo gives 1, so the odd branch uses 27508 shl 1 =
                // 55016 as the seed and the even branch uses 1 + 6046 = 6047.
                decode(27508 shl elapsed.compareTo(0L), result)
            } else {
                decode(elapsed.compareTo(0L) + 6046, result)
            }
            return (result[0] as String).intern()
        }
    }
}

/*
 * Supplies the pieces a login WebView uses: a WebView client that loads each URL it is asked to
 * open into the same view, a cancel action, a response handler, and a singleton that builds the
 * handler's log message. ResponseHandler logs only for an empty response and passes
 * ResponseLogMessage to Logger as a function object. ResponseLogMessage.invoke maps each table
 * char and the table key through reflectively resolved methods, then fills the message by reading
 * a byte string back to front through the mapped table. Its counter fields are shared state that
 * each step advances modulo 128.
 */
package com.garlerex.connector.sdk.network

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.decoder.state.DecodeCursor
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import java.lang.reflect.Method
import unnamed.ReflectionCache

/**
 * The connection controller for connecting a user to a data source.
 */
class ConnectionController {

    /**
     * WebViewClient that keeps the default HTTP auth handling and opens every URL in the same view.
     */
    class LoginWebViewClient : WebViewClient() {

        /**
         * The handler is passed on unchanged, and nothing here calls proceed or cancel on it.
         */
        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String?,
            realm: String?
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        /**
         * Override method that is called when the app is about to visit this URL.
         *
         * @param view the webview that contains this client
         * @param url  the URL that WebView is about to open
         * @return true, to prevent the app from opening the URL. false, to allow the app to open
         * the URL
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(
            view: WebView, url: String
        ): Boolean {
            // Loading the URL into the calling view keeps the navigation inside this WebView.
            view.loadUrl(url)
            return false
        }
    }

    /**
     * Cancel action; always fails with a [NullPointerException].
     */
    private class CancelAction : () -> Any? {

        override fun invoke(): Any? = throw NullPointerException()
    }

    /**
     * Fails on a non-empty response, otherwise logs the decoded message of [ResponseLogMessage].
     */
    private class ResponseHandler : (String) -> Unit {

        override fun invoke(response: String) {
            // Only an empty response reaches the log call; any other text throws before anything
            // is logged.
            if (response.isNotEmpty()) {
                throw NullPointerException()
            }
            // The message is passed as a function object rather than a string, so it is built only
            // when invoked.
            Logger.verbose(simpleNameOf(null), null, ResponseLogMessage)
        }
    }

    /**
     * Supplies the log message, decoded from an encoded character table.
     */
    private object ResponseLogMessage : () -> Any? {
        /**
         * Read only when tableMode is false, where it picks which throwing path invoke takes.
         */
        @JvmField
        var altMode = false

        /**
         * When true, invoke builds and returns the message; initTable sets it to true.
         */
        @JvmField
        var tableMode = false

        /**
         * This and the three counters below only ever change by a fixed step modulo 128, so each
         * stays in 0..127.
         */
        @JvmField
        var stateCounter = 0

        @JvmField
        var stateCounterNext = 1

        @JvmField
        var loopCounter = 0

        @JvmField
        var loopCounterNext = 1

        /**
         * The source table; invoke maps a copy of it on each call and leaves this field unchanged.
         */
        @JvmField
        var charTable: CharArray? = null

        /**
         * Passed through a reflective method before use, and the result is subtracted from each
         * table char.
         */
        @JvmField
        var tableKey = 0

        /**
         * Runs once when the object is first used; with stateCounter still 0, stateCounterNext
         * becomes 69 % 128 = 69.
         */
        init {
            initTable()
            val next = stateCounter + 69
            stateCounterNext = next % 128
        }

        @JvmStatic
        fun initTable() {
            tableKey = 1557792777
            altMode = true
            tableMode = true
            charTable = charArrayOf()
        }

        /**
         * Builds the message in three steps: map every table char, transform the key, then combine
         * the two over the byte string.
         */
        override fun invoke(): Any? {
            val start = stateCounter + 1
            stateCounterNext = start % 128
            // Color.blue(0) is 0, so offset is 127 and is added to each byte to form a table
            // index; byte 3, for example, reads table[130].
            val offset = Color.blue(0) + 127
            // ISO-8859-1 gives exactly one byte per char, so the byte count equals the string's
            // length.
            val bytes = "".toByteArray(charset("ISO-8859-1"))
            val cursor = DecodeCursor()
            var table = charTable
            // With a null table the mapping step is skipped.
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                val tableNext = loopCounterNext + 97
                loopCounter = tableNext % 128
                for (index in 0 until length) {
                    val value = table[index]
                    val charValue: Char
                    try {
                        // The method is resolved once and cached under a fixed key, so later chars
                        // and later calls reuse it.
                        var method = ReflectionCache.methodCache[-1609766403]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            // The sign of the friction minus one, so a positive friction gives 0.
                            val classOffset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
                            method = (ReflectionCache.resolveClass(
                                (61971 - TextUtils.indexOf("", "")).toChar(), classOffset,
                                (ViewConfiguration.getScrollBarSize() shr 8) + 14
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache[-1609766403] = method
                        }
                        charValue = (method as Method).invoke(null, value.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the invoked method's exception; rethrowing its cause
                        // makes the original exception propagate.
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                }
                val afterTable = loopCounter + 53
                loopCounterNext = afterTable % 128
                table = decoded
            }
            val key = tableKey
            val keyValue: Int
            try {
                var method = ReflectionCache.methodCache[-1609796194]
                if (method == null) {
                    val keyCode = KeyEvent.keyCodeFromString("")
                    method = (ReflectionCache.resolveClass(
                        (61971 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(), keyCode,
                        TextUtils.indexOf("", '0', 0) + 15
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache[-1609796194] = method
                }
                keyValue = (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Each result char is the mapped table char at the byte's index minus the transformed
            // key.
            if (tableMode) {
                val modeNext = loopCounter + 93
                loopCounterNext = modeNext % 128
                cursor.length = bytes.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var remaining = cursor.length
                    if (index >= remaining) {
                        break
                    }
                    // Reads the bytes from the end: with 5 bytes, index 0 reads bytes[4] and index
                    // 1 reads bytes[3].
                    remaining--
                    result[index] = (table!![bytes[remaining - index] + offset].code - keyValue).toChar()
                    // advances the cursor
                    try {
                        // The loop ends only through this call moving cursor.index, since the
                        // index is re-read from the cursor at the top of each pass.
                        var method = ReflectionCache.methodCache[736681738]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val classOffset = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
                            method = (ReflectionCache.resolveClass(
                                (61970 - TextUtils.indexOf("", '0', 0)).toChar(), classOffset,
                                TextUtils.indexOf("", "", 0) + 14
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[736681738] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val loopNext = loopCounterNext + 5
                    loopCounter = loopNext % 128
                }
                // intern returns the canonical String instance for this text.
                val message = String(result).intern()
                val end = stateCounterNext + 57
                stateCounter = end % 128
                return message
            }
            // When tableMode is false, every remaining path throws, whatever the parity of
            // altNext.
            if (!altMode) {
                throw NullPointerException()
            }
            val altNext = loopCounter + 15
            loopCounterNext = altNext % 128
            if (altNext % 2 == 0) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }
}

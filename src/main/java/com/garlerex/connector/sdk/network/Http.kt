package com.garlerex.connector.sdk.network

/**
 * Request methods and content types of the SDK's server calls, and the key of encrypted uploads.
 */
object Http {

    enum class Method {
        POST,
        DELETE,
    }

    /** The value of a request's content-type header. */
    enum class HeaderValue(val value: String) {
        PLAIN("text/plain"),
        ENCRYPTED("application/octet-stream"),
        JSON("application/json"),
    }

    /**
     * The key that uploads are encrypted with. It is one of the SDK's hidden strings, and these are
     * not decoded (see `unnamed.ReflectionCache`), so asking for it stops the upload here.
     */
    fun encryptionKey(): String = throw UnsupportedOperationException("hidden strings are not decoded")
}

package com.garlerex.connector.sdk.network

/**
 * Request methods and content types of the SDK's server calls, and the key of encrypted uploads.
 */
object Http {

    enum class Method {
        POST,
        DELETE,
    }

    /** How a request's content is sent. */
    enum class HeaderValue {
        PLAIN,
        ENCRYPTED,
        JSON,
    }

    /**
     * The key that uploads are encrypted with. It is one of the SDK's hidden strings, and these are
     * not decoded (see `unnamed.ReflectionCache`), so asking for it stops the upload here.
     */
    fun encryptionKey(): String = throw UnsupportedOperationException("hidden strings are not decoded")
}

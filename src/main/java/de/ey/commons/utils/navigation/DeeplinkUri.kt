package de.ey.commons.utils.navigation

import java.net.URI


data class DeeplinkUri(
    val scheme: String? = null,
    val port: Int? = null,
    val host: String? = null,
    val path: String? = null,
    val query: String? = null,
    val fragment: String? = null
) {
    companion object {
        fun parse(uriString: String): DeeplinkUri {
            // The string is parsed as given; the query is kept in its raw, still-encoded form
            // so escaped separators stay inside their values.
            val uri = URI(uriString)
            return DeeplinkUri(
                scheme = uri.scheme,
                host = uri.host,
                port = uri.port,
                path = uri.path,
                query = uri.rawQuery,
                fragment = uri.fragment
            )
        }
    }

    fun toUriString(): String = buildString {
        scheme?.let { append(it).append("://") }
        host?.let { append(it) }
        // java.net.URI reports -1 when no port was given; that case is left out.
        port?.takeIf { it != -1 }?.let { append(":").append(it) }
        path?.let { append(it) }
        query?.let { append("?").append(it) }
    }
}

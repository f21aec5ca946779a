package com.garlerex.connector.sdk.network

import android.content.Context
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import java.net.HttpURLConnection

/**
 * One call to the SDK's server: [configure] opens it, [send] and [request] write the body and read
 * the answer.
 */
open class Connection(val context: Context?) {

    var urlConnection: HttpURLConnection? = null

    /** The HTTP status of the last answer; null before one arrived. */
    var statusCode: Int? = null

    /**
     * Opens the call to `<server>/<version><endpoint>`. The server's address is one of the SDK's
     * hidden strings, which are not decoded (see `unnamed.ReflectionCache`), so every call stops
     * here before anything is sent.
     */
    fun configure(
        version: String,
        endpoint: String,
        method: Http.Method,
        contentType: Http.HeaderValue,
        appId: String,
        appSecret: String,
        extraHeaders: Set<Pair<String, String>> = emptySet(),
    ) {
        throw UnsupportedOperationException("hidden strings are not decoded")
    }

    /** Writes [content] and answers whether the server took it (2xx), with its error otherwise. */
    fun send(content: String): GarlerexResponse<Boolean> {
        val connection = urlConnection ?: return GarlerexResponse(false, GarlerexError(2030))
        connection.doOutput = true
        connection.outputStream.use { it.write(content.toByteArray()) }
        val code = connection.responseCode
        statusCode = code
        return if (code in 200..299) GarlerexResponse(true)
        else GarlerexResponse(false, GarlerexError(code, code, connection.responseMessage))
    }

    /** Sends [body] and hands back this connection, answered, for the client to read. */
    fun request(body: String): Connection {
        send(body)
        return this
    }
}

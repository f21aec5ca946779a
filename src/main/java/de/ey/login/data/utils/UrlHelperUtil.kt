/*
 * Builds the pieces of an OAuth authorization-code request that uses a PKCE code challenge.
 */
package de.ey.login.data.utils

import java.net.URLEncoder
import java.security.SecureRandom

/**
 * Each character is drawn with SecureRandom from the 66 unreserved URL characters.
 */
fun generateRandomString(length: Int): String {
    val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9') + '-' + '.' + '_' + '~'
    val random = SecureRandom()
    return (1..length)
        .map { allowedChars[random.nextInt(allowedChars.size)] }
        .joinToString("")
}

fun getAuthBrokerUrl(
    baseUrlLogin: String,
    codeChallenge: String,
    clientID: String,
    redirectUri: String,
    scope: String
): String {
    val params = mapOf(
        "response_type" to "code",
        "client_id" to clientID,
        "redirect_uri" to redirectUri,
        "code_challenge" to codeChallenge,
        "code_challenge_method" to "S256",
        "scope" to scope
    )
    // Values are form-encoded as UTF-8, so a space becomes "+".
    val queryString = params.entries.joinToString("&") { (key, value) ->
        "$key=${URLEncoder.encode(value, "UTF-8")}"
    }
    return "$baseUrlLogin?$queryString"
}

// Stand-in for the app's server (see Backend.kt): the sign-in service that the AOK
// configurations' login block names. The broker page (GET login.url with the PKCE query) signs in
// the first user of stubs/backend/users.json and sends the web view on to the redirect URI with a
// code; the token endpoint (POST login.url) answers the authorization_code grant (whose
// code_verifier must match the code_challenge) and the refresh_token grant with a bearer token,
// which the user endpoints then accept.
package backend

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class SignIn(private val backend: Backend) {

    private class Grant(val user: String, val clientId: String, val redirectUri: String, val challenge: String)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()

    fun routes() = with(backend) {
        on("GET", "/auth") { broker(it) }
        on("POST", "/auth") { token(it) }
        on("POST", "/auth/revoke") { call ->
            call.form()["token"]?.let { accessTokens.remove(it); refreshTokens.remove(it) }
            Reply.json(emptyMap<String, String>())
        }
        on("GET", "/auth/done") { Reply.page("<html><body><p>Angemeldet</p></body></html>") }
        // The symptom check's trust token for the signed-in user.
        on("GET", "/auth/trust-token") { call ->
            user(call)?.let { Reply.json(mapOf("token_type" to "Bearer", "trust_token" to UUID.randomUUID().toString())) }
                ?: unauthorized()
        }
    }

    /** The user whose access token the request carries, or null. */
    fun user(call: Call): String? =
        call.header("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }

    fun unauthorized() = Reply.json(mapOf("error" to "invalid_token"), 401)

    private fun broker(call: Call): Reply {
        val redirectUri = call.param("redirect_uri")
        val challenge = call.param("code_challenge")
        if (call.param("response_type") != "code" || redirectUri.isNullOrEmpty() || challenge.isNullOrEmpty() ||
            call.param("code_challenge_method") != "S256"
        ) return Reply.json(mapOf("error" to "invalid_request"), 400)
        val user = backend.data("users.json")!!.asJsonArray[0].asJsonObject["userId"].asString
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(user, call.param("client_id").orEmpty(), redirectUri, challenge)
        return Reply.redirect(redirectUri + (if ('?' in redirectUri) "&" else "?") + "code=" + code)
    }

    private fun token(call: Call): Reply {
        val form = call.form()
        val user = when (form["grant_type"]) {
            "authorization_code" -> codes.remove(form["code"].orEmpty())?.takeIf {
                it.clientId == form["client_id"] && it.redirectUri == form["redirect_uri"] &&
                    it.challenge == s256(form["code_verifier"].orEmpty())
            }?.user
            "refresh_token" -> refreshTokens.remove(form["refresh_token"].orEmpty())
            else -> null
        } ?: return Reply.json(mapOf("error" to "invalid_grant"), 400)
        val access = token(user)
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return Reply.json(
            mapOf("access_token" to access, "expires_in" to 3600, "refresh_token" to refresh, "token_type" to "Bearer")
        )
    }

    /** A token in the shape of a JWT (the app reads its "sub"), unsigned. */
    private fun token(user: String): String {
        val encoder = Base64.getEncoder()
        return listOf("""{"alg":"none"}""", """{"sub":"$user"}""").joinToString(".") {
            encoder.encodeToString(it.toByteArray())
        } + "." + UUID.randomUUID()
    }

    private fun s256(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
}

package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable
import java.net.URLEncoder

/**
 * Null defaults let missing JSON keys decode.
 */
@Serializable
data class UUIDData(
    val uuid: String? = null,
    val token: String? = null,
    val firstName: String? = null,
) {
    /** Deep link into the partner app; null unless uuid, token and first name are all set. */
    fun buildDeepLink(): String? =
        when {
            // Each value fills one path segment in the fixed order uuid, token, first name,
            // followed by a trailing slash.
            uuid != null && token != null && firstName != null -> "https://deeplink.example/a/BRANCH_KEY_PLACEHOLDER?androidurl=partnerapp://program/${encodeSegment(uuid)}/${encodeSegment(token)}/${encodeSegment(firstName)}/"

            else -> null
        }

    /** Encodes a value as a path segment of the inner link, then for the enclosing query parameter. */
    private fun encodeSegment(value: String): String {
        val segment = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
        return URLEncoder.encode(segment, "UTF-8")
    }
}

package de.ey.commons.utils

import java.security.MessageDigest

/**
 * SHA-256 digest of the UTF-8 bytes as lower-case hex (64 characters).
 */
fun String.hashSha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
    return bytes.joinToString(separator = "") { "%02x".format(it) }
}

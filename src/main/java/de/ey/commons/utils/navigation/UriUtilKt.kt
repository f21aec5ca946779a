package de.ey.commons.utils.navigation

import android.net.Uri

/**
 * Returns whether or not the given [String] is a valid absolute [Uri].
 */
fun String.isAbsoluteUri(): Boolean =
    try {
        val uri = Uri.parse(this)
        // A string counts as absolute when it has a non-empty scheme. Parse failures give false.
        !uri.scheme.isNullOrEmpty()
    } catch (ignore: java.lang.Exception) {
        false
    }

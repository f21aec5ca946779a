package de.ey.opencontract.utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the [url] using an implicit intent with the given [context].
 *
 * @throws OpeningUrlFailedException If the url could not be opened (usually, because there is no
 * app installed that handles the given url)
 */
fun openUrl(context: Context?, url: String) {
    val intent: Intent? = when {
        // SENDTO with a mailto URI targets only email apps.
        url.startsWith("mailto:") -> Intent(Intent.ACTION_SENDTO, Uri.parse(url))
        // DIAL opens the dialer prefilled and does not place the call.
        url.startsWith("tel:") -> Intent(Intent.ACTION_DIAL, Uri.parse(url))
        else -> Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // The intent is never null, so the elvis throws only when context is null and startActivity
    // yields null.
    intent?.let {
        try {
            context?.startActivity(intent)
        } catch (exc: ActivityNotFoundException) {
            throw OpeningUrlFailedException(url, null)
        }
    } ?: throw OpeningUrlFailedException(url, null)
}

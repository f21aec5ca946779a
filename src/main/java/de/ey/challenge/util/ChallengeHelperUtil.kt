package de.ey.challenge.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * A [ChallengeHelperUtil] class for helper functions
 */
object ChallengeHelperUtil {

    /**
     * Opens the given [deepLink] with a view intent.
     */
    fun openDeepLink(context: Context, deepLink: String) {
        // Uri.parse does not validate the string, so a malformed link only fails once the intent
        // is resolved.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        // Throws ActivityNotFoundException if no installed app handles the link.
        ContextCompat.startActivity(context, intent, null)
    }
}

/*
 * Turns navigation requests into Android activity starts through the given Context. URLs go to a
 * top-level openUrl helper. App ids go to the package's launch intent or a market details page.
 * Numbers go to the dialer, and addresses go to an intent built by createEmailIntent. Each method
 * catches any exception and only logs it with Timber, so callers never learn of a failure.
 */
package de.ey.opencontract.base.integration

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.ey.opencontract.utilities.openUrl
import timber.log.Timber

/**
 * Implementation to navigate to the different apps
 */
class DefaultExternalLinkNavigator(private val context: Context) : ExternalLinkNavigator {

    override fun openUrl(url: String) {
        try {
            // This calls the two-argument top-level helper, not this override, so there is no
            // recursion.
            openUrl(context, url)
        } catch (e: Exception) {
            Timber.e("Could not open the URL $e")
        }
    }

    override fun openExternalApp(applicationId: String) {
        try {
            // A null launch intent means nothing launchable is found, so the market link is
            // started instead; failure there is caught too.
            context.packageManager.getLaunchIntentForPackage(applicationId)?.let { intent ->
                context.startActivity(intent)
            } ?: context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$applicationId")
                )
            )
        } catch (e: Exception) {
            Timber.e("Could not open the external applicaiton $e")
        }
    }

    override fun dialNumber(number: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.e("Could not find phone app in phone $e")
        }
    }

    override fun sendEmail(email: String, subject: String?, body: String?) {
        try {
            context.startActivity(createEmailIntent(email, subject, body))
        } catch (e: Exception) {
            Timber.e("Could not get email client $e")
        }
    }
}

package de.ey.opencontract.base.integration

import android.content.Intent
import android.net.Uri

/**
 * An intent that opens an email app with a new mail to [email]; [subject] and [body] are filled
 * in when given. SENDTO with a "mailto:" URI limits the handlers to email apps.
 */
internal fun createEmailIntent(email: String, subject: String?, body: String?): Intent =
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        body?.let { putExtra(Intent.EXTRA_TEXT, it) }
    }

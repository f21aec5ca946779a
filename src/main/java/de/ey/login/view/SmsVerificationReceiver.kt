/*
 * Listens for SMS Retriever broadcasts and, when the reported status is success, passes the
 * bundled consent intent to the callback given at construction.
 */
package de.ey.login.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * SMS-Verification Receiver, hands the consent intent of a retrieved SMS to the callback.
 */
class SmsVerificationReceiver (val onConsentIntent: (Intent) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras

            when ((extras?.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode) {
                // Only success passes anything on, and every other status code falls through
                // without action.
                CommonStatusCodes.SUCCESS -> {
                    // If the consent intent extra is missing, the callback is not called.
                    extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let {
                        onConsentIntent(it)
                    }
                }
            }
        }
    }
}

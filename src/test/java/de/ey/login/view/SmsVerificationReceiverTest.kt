/*
 * Checks that SmsVerificationReceiver hands the consent intent to its callback only for a
 * broadcast that has SMS_RETRIEVED_ACTION as its action and a SUCCESS status. Robolectric runs the
 * test, so it can build real Intent and Bundle objects.
 */
package de.ey.login.view

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsVerificationReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a broadcast the way the SMS Retriever API shapes one, with the status and the consent
     * intent stored as parcelable extras in one Bundle.
     */
    private fun retrieved(statusCode: Int, consent: Intent) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(
        Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(statusCode))
            putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        }
    )

    @Test
    fun onlyARetrievedSmsHandsItsConsentIntentOn() {
        val received = mutableListOf<Intent>()
        val receiver = SmsVerificationReceiver { received += it }
        val consent = Intent("consent")

        receiver.onReceive(app, retrieved(CommonStatusCodes.TIMEOUT, consent))
        // This broadcast copies the successful extras onto a different action, so its action is
        // the only thing that sets it apart from the next call.
        receiver.onReceive(app, Intent("other").putExtras(retrieved(CommonStatusCodes.SUCCESS, consent)))
        receiver.onReceive(app, retrieved(CommonStatusCodes.SUCCESS, consent))

        // Comparing actions shows exactly one hand-over, from the third call: the timeout and the
        // foreign action both yield nothing.
        assertEquals(listOf("consent"), received.map { it.action })
    }
}

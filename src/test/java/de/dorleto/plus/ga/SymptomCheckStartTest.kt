package de.dorleto.plus.ga

import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in member starts the symptom check from the features tab: gives its consent once, is
 * asked whether to go on, and the check's web view loads the stand-in's page with the trust token.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class SymptomCheckStartTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aConsentGivenOnceLeadsThroughTheDialogToTheCheck() {
        phone.start().signIn("AOK PLUS")
        phone.tap("Entdecken")
        phone.settle { phone.shows("Gesund werden") }
        phone.tap("Symptomcheck")
        phone.settle { phone.route() == "symptomcheck" && phone.shows("Check starten") }
        phone.tap("Check starten")
        phone.settle { phone.route()?.startsWith("consentmanagement/listing") == true && phone.shows("Der Symptomcheck speichert") }
        phone.tap("Weiter")
        phone.settle { phone.route() == "symptomcheck" && phone.shows("Symptomcheck starten") }
        phone.tap("Abbrechen")
        // The consent is known now: a second start goes straight on to the dialog.
        phone.settle { !phone.shows("Symptomcheck starten") }
        phone.tap("Check starten")
        phone.settle { phone.shows("Symptomcheck starten") }
        assertEquals("symptomcheck", phone.route())
        phone.tap("Weiter")
        phone.settle { phone.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(phone.webView()!!).lastLoadedUrl
        assertTrue(url, Regex("\\Q${phone.backend.baseUrl}/pages/symptomcheck?token=\\E[0-9a-f-]{36}").matches(url))
        assertTrue(URL(url).readText().contains("<h1>symptomcheck</h1>"))
    }
}

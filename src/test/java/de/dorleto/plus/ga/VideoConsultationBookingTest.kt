/*
 * Drives one booking walk through a Phone helper, where each tap is followed by a settle on the
 * condition the next tap relies on, so the steps run strictly in order. The walk goes from the
 * features tab through the onboarding button and the redirect dialog. It ends by checking the URL
 * the web view last loaded and fetching that page to read its heading.
 */
package de.dorleto.plus.ga

import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in member books a video consultation from the features tab: the redirect dialog leads
 * on to the registration, whose web view loads the stand-in's booking page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class VideoConsultationBookingTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Phone and no
     * state carries over.
     */
    private val phone = Phone()

    /**
     * JUnit runs this after the test even when an assertion fails, so the phone is stopped on
     * every outcome.
     */
    @After
    fun stop() = phone.stop()

    @Test
    fun bookingLeadsThroughTheDialogToTheRegistration() {
        phone.start().signIn("AOK PLUS")
        phone.tap("Entdecken")
        phone.settle { phone.shows("Gesund werden") }
        phone.tap("Videosprechstunde")
        // Waits for the route and the onboarding button together, so the tag-based tap below finds
        // its node.
        phone.settle { phone.route() == "videoconsultation" && phone.nodes().any { it.tag == "VCOnBoardingBtnBookAppointment" } }
        phone.tap { it.tag == "VCOnBoardingBtnBookAppointment" }
        phone.settle { phone.shows("Zur Terminbuchung") }
        phone.tap("Weiter")
        // The web view may be absent or may not have loaded anything yet; the safe call makes both
        // cases read as not settled.
        phone.settle { phone.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        // The non-null assertion holds because the settle above passed only once a web view with a
        // loaded URL existed.
        val url = shadowOf(phone.webView()!!).lastLoadedUrl
        // The URL is the assertion message, so a failure shows where the web view went; the
        // trailing "?" requires a query after the path.
        assertTrue(url, url.startsWith("${phone.backend.baseUrl}/pages/videoconsultation?"))
        // Fetches the loaded page, so the check covers what the backend serves at that URL and not
        // only how the URL was formed.
        assertTrue(URL(url).readText().contains("<h1>videoconsultation</h1>"))
    }
}

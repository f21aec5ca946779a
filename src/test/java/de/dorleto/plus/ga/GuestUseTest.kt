package de.dorleto.plus.ga

import com.google.android.apps.healthdata.ShadowHealthConnectClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A guest of the AOK PLUS, from MainActivity with the backend stand-in: the AOK selection's
 * privacy policy and terms of use open, "Als Gast fortfahren"
 * leads to home, which stays (the home screen's reads are answered as a guest's), a feature that
 * needs no login opens, and one that needs it leads to the login.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class GuestUseTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aGuestStaysOnHomeAndIsAskedToLogInOnlyWhereItIsNeeded() {
        phone.start()
        phone.chooseAok("AOK PLUS")
        // The AOK's privacy policy and terms of use open as the stand-in's pages; back is the AOK selection.
        for ((link, page) in listOf("AOKSelectionPrivacyPolicies" to "privacy", "AOKSelectionTermsAndConditions" to "terms")) {
            phone.settle { phone.nodes().any { it.tag == link } }
            phone.tap { it.tag == link }
            phone.settle { phone.webView()?.let { shadowOf(it).lastLoadedUrl } == "${phone.backend.baseUrl}/pages/$page" }
            phone.back()
        }
        continueAsGuest()
        phone.settle { phone.route()?.startsWith("scalablenavigation?") == true && phone.shows("Hallo bei der AOK PLUS") }
        // Time for the reads that home makes on resume, and for what their answers set off.
        repeat(150) { phone.frames(1); Thread.sleep(20) }
        assertTrue("${phone.route()}", phone.route()!!.startsWith("scalablenavigation?") && phone.shows("Hallo bei der AOK PLUS"))

        phone.tap("Entdecken")
        phone.settle { phone.shows("Arztsuche") && phone.shows("Symptomcheck") }
        val features = phone.route()
        phone.tap("Arztsuche")
        phone.settle { phone.route() == "doctorsearch" }
        phone.back()
        phone.settle { phone.route() == features && phone.shows("Symptomcheck") }
        phone.tap("Symptomcheck")
        phone.settle { phone.route()?.startsWith("login/login_web_screen_route") == true }
    }

    /** A new user's way past the AOK selection as a guest. */
    private fun continueAsGuest() {
        phone.settle { phone.nodes().any { it.tag == "AOKSelectionGuestLoginButton" } }
        phone.tap { it.tag == "AOKSelectionGuestLoginButton" }
    }
}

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
 * A signed-in member starts an online consultation from the features tab: the dialog leads on to
 * the web view, which loads the page that the stand-in's redirect names.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class OnlineConsultationStartTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun startingLeadsThroughTheDialogToTheWebView() {
        phone.start().signIn("AOK PLUS")
        phone.tap("Entdecken")
        phone.settle { phone.shows("Gesund werden") }
        phone.tap("Online-Sprechstunde")
        phone.settle { phone.route() == "onlineConsultation" && phone.shows("Starten") }
        phone.tap("Starten")
        phone.settle { phone.shows("Zur Online-Sprechstunde") }
        phone.tap("Weiter")
        // Waits until a web view exists and has loaded some URL, so the assertions below read a
        // set value.
        phone.settle { phone.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(phone.webView()!!).lastLoadedUrl
        assertTrue(url, url.startsWith("${phone.backend.baseUrl}/pages/docdirect?"))
        assertTrue(URL(url).readText().contains("<h1>docdirect</h1>"))
    }
}

/*
 * Signs in through Phone, opens the settings tab, and records the tab's route as the point every
 * page must return to. Each row is tapped in turn, and the route it reaches, plus the loaded page
 * path for web pages, is collected and compared with the expected map in one assertion. Then two
 * passes turn Biometrie on and then off, sign out and sign in again, and check that the biometric
 * prompt appears only in the pass where it was turned on. Every step waits through settle before
 * the next tap.
 */
package de.dorleto.plus.ga

import android.net.Uri
import android.webkit.WebResourceRequest
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * A signed-in user taps each row of the settings tab, from MainActivity with the backend
 * stand-in, and its page opens; back leads to the settings again. Biometrie's switch turns
 * biometric sign-in on and off, and the next sign-in follows it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class SettingsRowsTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own Phone; stop() shuts
     * its backend down after the test.
     */
    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun eachSettingsRowOpensItsPage() {
        phone.start().signIn("AOK PLUS")
        phone.tap("Einstellungen")
        phone.settle { phone.shows("Impressum") }
        // The tab's route, compared after each back press to confirm the return to the settings
        // list.
        val tab = phone.route()
        // linkedMapOf keeps insertion order, so the rows are tapped in the listed order and a
        // failure message lists them in the same order.
        val pages = linkedMapOf(
            "Profil" to "scalablenavigation/settings/profile",
            "Mitteilungen" to "scalablenavigation/settings/push_notification",
            "Einwilligungen" to "consentmanagement",
            "Meine Daten" to "scalablenavigation/settings/data_overview",
            "Biometrie" to "scalablenavigation/settings/biometry",
            "Hilfe & Support" to "scalablenavigation/settings/help",
            "Datenschutz" to "scalablenavigation/settings/{policy_type} /pages/privacy",
            "Nutzungsbedingungen" to "scalablenavigation/settings/{policy_type} /pages/terms",
            "Barrierefreiheit" to "scalablenavigation/settings/accessibility",
            "Impressum" to "scalablenavigation/settings/imprint",
        )
        // mapValues keeps every row as a key and replaces each value with what actually opened.
        val opened = pages.mapValues { (row, _) ->
            phone.tap(row)
            // A web page's route, with the stand-in's page it loads.
            val page = runCatching {
                // Inside runCatching, a row that leads nowhere records "stays: ..." instead of
                // throwing, so the final assertEquals reports every mismatch at once.
                phone.settle { phone.route() != tab }
                phone.route() + phone.webView()?.let { " " + shadowOf(it).lastLoadedUrl?.removePrefix(phone.backend.baseUrl) }.orEmpty()
            }.getOrElse { "stays: ${phone.texts()}" }
            phone.back()
            // A failed return is only printed, so the remaining rows still run.
            runCatching { phone.settle { phone.route() == tab && phone.shows("Impressum") } }
                .onFailure { println("after $row: ${phone.route()} ${phone.texts()}") }
            page
        }
        assertEquals(pages, opened)

        // Biometrie on (the fingerprint asked once): the next sign-in asks for it; off: it doesn't.
        for (on in listOf(true, false)) {
            phone.tap("Biometrie")
            // Pass one (on = true) expects the switch to start off; pass two expects it on from
            // pass one.
            phone.settle { phone.shows(if (on) "Switch, off" else "Switch, on") }
            phone.tap { it.tag == "ListItemSwitch" }
            if (on) {
                // Turning it on asks for the fingerprint once; the shadow answers with a success.
                phone.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            } else {
                // Turning it off asks for confirmation first.
                phone.settle { phone.shows("Ausschalten") }
                phone.tap("Ausschalten")
            }
            phone.settle { phone.shows(if (on) "Switch, on" else "Switch, off") }
            phone.back()
            phone.settle { phone.route() == tab && phone.shows("Abmelden") }
            // A sign-out confirmed in its dialog leads to the login button, which starts the
            // sign-in again.
            phone.tap("Abmelden")
            phone.settle { phone.nodes().any { it.tag == "LogoutConfirmationDialogPositiveButton" } }
            phone.tap { it.tag == "LogoutConfirmationDialogPositiveButton" }
            phone.settle { phone.nodes().any { it.tag == "LoginButton" } }
            phone.tap { it.tag == "LoginButton" }
            // The broker's redirect handed to the login web view, as in Phone.signIn.
            phone.settle { phone.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
            val webView = phone.webView()!!
            val broker = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
            // The broker's Location header is read without following it and handed to the web
            // view's client as a redirect.
            broker.instanceFollowRedirects = false
            webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(broker.getHeaderField("Location"))
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
            if (on) {
                // Only with biometrics on does the new sign-in show a prompt, which is answered
                // here.
                phone.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            }
            // Home, or first the push question again where the app hadn't yet stored its last skip.
            val push = { phone.route() == "onboarding/pushNotification" && phone.shows("Überspringen") }
            phone.settle { push() || phone.route()?.startsWith("scalablenavigation?") == true }
            // No prompt is left open in either pass: the one from pass one was answered, and pass
            // two asks for none.
            assertNull(ShadowBiometricPrompt.getCurrentPrompt())
            if (push()) phone.tap("Überspringen")
            phone.settle { phone.route()?.startsWith("scalablenavigation?") == true && phone.shows("Einstellungen") }
            phone.tap("Einstellungen")
            // Back on the settings tab, ready for the next pass.
            phone.settle { phone.route() == tab && phone.shows("Impressum") }
        }
    }
}

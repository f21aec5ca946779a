package de.dorleto.plus.ga

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.symptomcheck.util.SymptomCheckJsBridge
import java.io.ByteArrayOutputStream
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
 * The page hands its result to the app, which lists it under Mein Bereich → Verlauf with its
 * pages (results, details, home remedies, more information). The consent revoked under
 * Einstellungen → Einwilligungen lists its versions (a version's PDF saved where the user picks)
 * and opens its compliance's page, and is asked for again at the next start.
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

        // The page hands its result to the app's bridge and closes, as its script does; the app
        // saves the result to the user's history and goes back to the shell.
        val bridge = shadowOf(phone.webView()!!).getJavascriptInterface("quadetiaListener") as SymptomCheckJsBridge
        bridge.onReceivedMessage(RESULT)
        bridge.onCloseWebView()
        phone.settle { phone.route()?.startsWith("scalablenavigation?") == true && phone.shows("Mein Bereich") }
        phone.tap("Mein Bereich")
        phone.settle { phone.shows("Verlauf") }
        phone.tap("Verlauf")
        phone.settle { phone.shows("Kopfschmerzen") }
        phone.tap("Kopfschmerzen")
        phone.settle { phone.shows("Dein Symptomcheck") && phone.shows("Spannungskopfschmerz") }
        phone.tap("Spannungskopfschmerz")
        phone.settle { phone.shows("Das kannst Du in der Regel zu Hause behandeln.") && phone.shows("Erklärung") }
        phone.tap("Hausmittel ansehen")
        phone.settle { phone.shows("Hausmittel bei Kopfschmerzen") && phone.shows("Trink ausreichend Wasser.") }
        phone.back()
        phone.settle { phone.shows("Mehr Informationen") }
        phone.tap("Mehr Informationen")
        phone.settle { phone.shows("So entsteht Dein Ergebnis") }
        phone.back()
        phone.back()
        phone.back()

        // The consent revoked: its box unticked, the changes saved and the revocation confirmed.
        phone.settle { phone.route()?.startsWith("scalablenavigation?") == true && phone.shows("Einstellungen") }
        phone.tap("Einstellungen")
        phone.settle { phone.shows("Einwilligungen") }
        phone.tap("Einwilligungen")
        phone.settle { phone.nodes().any { it.tag == "ConsentSettingsList" && "Symptomcheck" in it.texts } }
        phone.tap { it.tag == "ConsentSettingsList" && "Symptomcheck" in it.texts }
        phone.settle { phone.shows("Änderungen speichern") }
        phone.tap { it.node.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        phone.tap("Änderungen speichern")
        phone.settle { phone.shows("Bist Du sicher?") }
        phone.tap("Widerrufen")
        phone.settle { phone.shows("Einwilligung gespeichert.") }
        // Its versions: the one given and the revoked one; a version's detail saves its PDF where
        // the user picks.
        phone.tap("Frühere Fassungen ansehen")
        phone.settle { phone.route() == "consentmanagement/history?plugin_id={plugin_id}" && phone.shows("widerrufen am") }
        assertTrue(phone.texts().toString(), phone.shows("erteilt am"))
        phone.tap("erteilt am")
        phone.settle { phone.route()?.startsWith("consentmanagement/history/detail/") == true && phone.shows("Der Symptomcheck speichert") }
        phone.tap { it.tag == "ConsentHistoryDetailsScreenIconButton" }
        phone.settle { shadowOf(phone.activity).peekNextStartedActivity()?.action == Intent.ACTION_CREATE_DOCUMENT }
        // The place picked in the documents app, which hands the app a stream to write into.
        val picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2FEinwilligung.pdf")
        val saved = ByteArrayOutputStream()
        shadowOf(phone.activity.contentResolver).registerOutputStream(picked, saved)
        shadowOf(phone.activity).receiveResult(shadowOf(phone.activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picked))
        phone.settle { saved.size() > 0 }
        assertTrue(saved.toString(Charsets.ISO_8859_1).startsWith("%PDF"))
        phone.back()
        phone.settle { phone.route() == "consentmanagement/history?plugin_id={plugin_id}" && phone.shows("widerrufen am") }
        phone.back()
        // The compliance's link opens its page in the app's web view.
        phone.settle { phone.route()?.startsWith("consentmanagement/listing") == true && phone.shows("Datenschutzerklärung") }
        phone.tap("Datenschutzerklärung")
        phone.settle { phone.route() == "consentHistory/webview/{url}" && phone.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("${phone.backend.baseUrl}/pages/privacy", shadowOf(phone.webView()!!).lastLoadedUrl)
        phone.back()
        phone.settle { phone.route()?.startsWith("consentmanagement/listing") == true && phone.shows("Frühere Fassungen ansehen") }
        phone.back()
        phone.back()
        // The next start asks for it again; given again, it counts.
        phone.settle { phone.route()?.startsWith("scalablenavigation?") == true && phone.shows("Entdecken") }
        phone.tap("Entdecken")
        phone.settle { phone.shows("Gesund werden") }
        phone.tap("Symptomcheck")
        phone.settle { phone.route() == "symptomcheck" && phone.shows("Check starten") }
        phone.tap("Check starten")
        phone.settle { phone.route()?.startsWith("consentmanagement/listing") == true && phone.shows("Der Symptomcheck speichert") }
        phone.tap("Weiter")
        phone.settle { phone.route() == "symptomcheck" && phone.shows("Symptomcheck starten") }
    }

    private companion object {
        /** What the symptom check's page sends when it is done: the complaint and the symptoms found. */
        const val RESULT = """{"title":"Kopfschmerzen","symptom":[{"title":"Spannungskopfschmerz","type":"SelfCare",""" +
            """"description":"Bei 7 von 10 Patienten festgestellt.","code":["R51"]}]}"""
    }
}

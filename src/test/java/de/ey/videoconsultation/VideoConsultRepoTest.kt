/*
 * Tests the video consultation repository against a loopback HTTP server. The server's handler
 * logs each request as "METHOD path body" on one line and answers with the current `status` and
 * `reply`. Tests change those two fields between calls. This checks both the parsed result on
 * success and the null or false result on an error status. The last test loads a plugin config and
 * checks which config field each UI state value takes its text from.
 */
package de.ey.videoconsultation

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoConsultRepoTest {

    private lateinit var server: HttpServer
    /**
     * Method, path and body are joined with single spaces, so a request without a body ends with a
     * trailing space.
     */
    private val calls = CopyOnWriteArrayList<String>()
    /**
     * The handler reads this on every request; tests set an error code after a successful call.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var repo: VideoConsultRepoImpl

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            calls += ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val store = PreferenceDataStoreFactory.create {
            // The file is deleted at once, so the store starts with no data at a unique path.
            File.createTempFile("vc-repo", ".preferences_pb").also { it.delete() }
        }
        // The same network manager serves both the configuration manager and the repository.
        repo = VideoConsultRepoImpl(context, OCConfigurationManagerImpl(OCConfigurationVault(store), manager), manager)
    }

    @After
    fun tearDown() {
        server.stop(0)
        // PluginConfigManager.instance is shared, so the config loaded by the last test is cleared
        // here.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun registrationGivesTheAlmedaUrlAndAFailureGivesNone() = runBlocking {
        // The server sends the key "twaURL", and the result exposes it as twaUrl.
        reply = """{"twaURL":"https://almeda.example/start"}"""
        assertEquals("https://almeda.example/start", repo.registerAppointment()!!.twaUrl)
        // The trailing space shows that the GET carried an empty body.
        assertEquals("GET /video/api/v1/ovc/almeda/register ", calls.single())
        status = 500
        // A 500 response yields null rather than a thrown exception.
        assertNull(repo.registerAppointment())
    }

    @Test
    fun cancellingPostsTheHistoryIdAndCancelLinkAndReportsTheOutcome() = runBlocking {
        reply = """{"status":"ok"}"""
        assertTrue(repo.cancelAppointment("hist-7", "https://almeda.example/cancel/7"))
        val call = calls.single()
        assertTrue(call, call.startsWith("POST /common/api/v1/user-common/cancelAppointment "))
        // Everything after the path and its following space is the request's JSON body.
        val body = JSONObject(call.substringAfter("cancelAppointment "))
        assertEquals("hist-7", body.getString("healthHistoryId"))
        assertEquals("https://almeda.example/cancel/7", body.getString("appointmentCancelLink"))
        status = 400
        // A 400 response turns into false.
        assertFalse(repo.cancelAppointment("hist-7", "https://almeda.example/cancel/7"))
    }

    @Test
    fun screenTextsComeFromThePluginConfig() {
        // The config is keyed by plugin id, and all the texts sit inside its "iosConfiguration"
        // block.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.videoconsultation",
                """{"iosConfiguration":{
                  "homeScreen":{"onBoardingTitle":"Videosprechstunde","onBoardingBottomTexts":["a","b"],
                    "pushNotificationConsentConfiguration":{"dialog":{"title":"Push?","openSettingsButtonTitle":"Einstellungen"},
                      "toast":{"okButtonTitle":"OK"}}},
                  "detailScreen":{"detailedAppointmentDialogTitle":"Weiterleitung","detailedAppointmentStartAppointmentOk":"Weiter",
                    "detailedAppointmentAccordionList":[{"title":"FAQ","deepLinkURI":"de.quadetia.pro.clarimedis","hasButton":true}],
                    "cancelAppointmentSuccessMessage":"Abgesagt"},
                  "registrationRequest":{"twaUrl":"https://almeda.example/twa"},
                  "almedaWebView":{"closeWebViewWarningDialogTitle":"Beenden?"}}}"""
            ).toString()
        )

        val home = repo.getOnBoardingUiState()
        assertEquals("Videosprechstunde", home.onBoardingTitle)
        assertEquals(listOf("a", "b"), home.onBoardingBottomTexts)
        // The home state's dialog title and OK button come from detailScreen, not homeScreen.
        assertEquals("Weiterleitung", home.onboardingAppointmentDialogRedirectTitle)
        assertEquals("Weiter", home.onboardingAppointmentDialogRedirectBtnOk)
        // linkToRegister comes from registrationRequest.twaUrl in the config, not from any server
        // reply.
        assertEquals("https://almeda.example/twa", home.linkToRegister)
        // cancelAppointmentSuccessMessage feeds both the home state here and the details state
        // below.
        assertEquals("Abgesagt", home.videoConsultCancelSuccessMessage)
        // The push reminder texts come from homeScreen.pushNotificationConsentConfiguration. The
        // dialog title and settings button come from its "dialog" entry, and the OK button comes
        // from its "toast" entry.
        assertEquals("Push?", home.pushNotificationReminderUiState.dialogTitle)
        assertEquals("Einstellungen", home.pushNotificationReminderUiState.settingsButtonTitle)
        assertEquals("OK", home.pushNotificationReminderUiState.okayButtonTitle)

        val details = repo.getDetailsUiState()
        assertEquals("Weiterleitung", details.detailedAppointmentDialogRedirectTitle)
        val faq = details.detailedAppointmentAccordionList.single()
        // The accordion entry's deepLinkURI is exposed as deeplink.
        assertEquals("de.quadetia.pro.clarimedis", faq.deeplink)
        assertTrue(faq.hasButton)
        assertEquals("Abgesagt", details.cancelAppointmentToastMessageSuccess)

        // The close warning title comes from the almedaWebView block.
        assertEquals("Beenden?", repo.getAlmedaWebViewState().closeWebViewWarningDialogTitle)
    }
}

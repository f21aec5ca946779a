/*
 * Drives the details screen of one booked appointment against a loopback HTTP server, with real
 * repositories and a real DetailsViewModel. setUp starts the server, which records every request
 * path and answers "/" with the current transactions as JSON and any other path with "{}". It then
 * points the network manager at that server. Each test calls configure, then showDetails, which
 * waits until the appointment is on screen. The tests click tagged nodes and poll with awaitMain
 * until a navigation callback list fills, then assert on those lists and on the recorded paths.
 */
package de.ey.videoconsultation.details.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.utilities.defaultJson
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.details.viewmodel.DetailsViewModel
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The details screen of a booked video consultation: where its buttons and cards lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsScreenTest {

    /**
     * Started fresh in each setUp on a free port and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Written from the server's handler thread and read from the test thread, hence a
     * copy-on-write list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private lateinit var context: Context
    private lateinit var manager: OCNetworkManager
    private lateinit var configuration: OCConfigurationManagerImpl
    private lateinit var analytics: OCAnalyticsManager
    /**
     * Stays null until showDetails runs; tearDown and awaitMain skip it while null.
     */
    private var host: ComposeHost? = null
    /**
     * Read by the server handler on every "/" request, so it must be set before the view model
     * first loads.
     */
    private var transactions = UserTransactions()

    // What the screen hands to the navigation.
    private val webViews = CopyOnWriteArrayList<String?>()
    /**
     * Plugin ids handed to the consent navigation.
     */
    private val consents = CopyOnWriteArrayList<String>()
    /**
     * Arguments of the return-to-onboarding callback; the cancel test expects a single true.
     */
    private val onboarding = CopyOnWriteArrayList<Boolean?>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            // The user's transactions are read from the base URL itself.
            val bytes = (if (ex.requestURI.path == "/") defaultJson.encodeToString(UserTransactions.serializer(), transactions) else "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The exact body length is declared, so the response is sent with a fixed length.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            // Closing the body ends the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        context = ApplicationProvider.getApplicationContext()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Uses the port actually bound, read back from the running server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every request goes out with the header interceptor, using "test-device" as the device
        // value.
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val store = PreferenceDataStoreFactory.create {
            // Deleting the fresh temp file leaves a unique, not yet existing path for a store that
            // starts empty.
            File.createTempFile("vc-details", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
    }

    @After
    fun tearDown() {
        // Composition is emptied and idled before the server stops; the shared plugin config is
        // cleared last.
        host?.setContent {}
        host?.idle()
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * With null, no pluginConsentDetails entry is loaded; with "2" the plugin demands consent
     * version 2. The appointment's transactions carry no consents, so that case leads to the
     * consent screen.
     */
    private fun configure(consentVersion: String?) {
        // The plugin's value is JSON held in a string and gives the details screen one accordion
        // entry.
        val config = JSONObject().put(
            "de.quadetia.pro.videoconsultation",
            """{"iosConfiguration":{"detailScreen":{"detailedAppointmentAccordionList":[{"title":"FAQ","content":"Antwort"}]}}}"""
        )
        if (consentVersion != null) {
            config.put(
                "pluginConsentDetails",
                """[{"pluginId":"de.quadetia.pro.videoconsultation","consentVersion":"$consentVersion","contentVersion":"1"}]"""
            )
        }
        PluginConfigManager.instance.loadConfigs(config.toString())
    }

    /** The details screen for one active appointment, with its real view model. */
    private fun showDetails(): ComposeHost {
        // A new master data manager per screen, shared by the repository and the view model.
        val masterData = OCMasterDataManagerImpl()
        // Set before the view model exists, because the server serves this field on "/". It holds
        // one active appointment, a1, with the deeplink, upload URL and cancel URL that the tests
        // expect.
        transactions = UserTransactions(active = UserTransactions.Active(videoConsultation = listOf(UserTransactions.Active.VideoConsultation(
            id = "a1", doctorName = "Dr. Berg", deeplink = "https://almeda.example/call/a1",
            numberOfPhotosUploaded = "0", imageUploadURL = "https://almeda.example/upload/a1", cancelURL = "cancel-a1"
        ))))
        val users = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        // Reads the plugin configuration loaded by configure.
        val model = DetailsViewModel(users, VideoConsultRepoImpl(context, configuration, manager), analytics, masterData, PluginConfigManager.instance)
        val shown = ComposeHost()
        // Kept so that awaitMain and tearDown can reach the screen.
        host = shown
        shown.setContent {
            // The third callback collects web view URLs, the fifth collects consent plugin ids and
            // the sixth collects onboarding flags; the others are ignored.
            DetailsUi(model, {}, { webViews += it }, {}, { consents += it }, { onboarding += it })
        }
        // Ready once the doctor's name is rendered and loading has ended.
        awaitMain { shown.byText("Dr. Berg").isNotEmpty() && !model.isLoading.value }
        return shown
    }

    /**
     * Polls up to 30 s: each round requests a layout, idles the host and sleeps 10 ms, so there
     * are at most about 3000 rounds. On timeout it returns quietly and leaves the failure to the
     * following assertion.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host?.root()?.view?.requestLayout()
            host?.idle()
            Thread.sleep(10)
        }
    }

    /**
     * Looks the tag up across WindowRoots, not only in the host, so nodes in dialogs are found
     * too.
     */
    private fun tagged(tag: String) = WindowRoots.withTag(tag)

    @Test
    fun startWithConsentAsksFirstAndContinueOpensTheConsultationLink() {
        configure(consentVersion = null)
        // Camera and microphone already allowed: the permission request answers at once.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        showDetails()

        // single() fails unless exactly one node carries the tag.
        WindowRoots.click(tagged("VCDetailedAppointmentStartAppointmentBtnOk").single())
        awaitMain { tagged("VCRedirectBtnOk").isNotEmpty() }
        // Nothing opens before the dialog is confirmed.
        assertTrue(webViews.isEmpty())
        WindowRoots.click(tagged("VCRedirectBtnOk").single())
        awaitMain { webViews.isNotEmpty() }
        assertEquals(listOf("https://almeda.example/call/a1"), webViews.toList())
        // With no consent version configured, the start button never goes to the consents.
        assertTrue(consents.isEmpty())
    }

    @Test
    fun withoutTheCurrentConsentStartAndThePhotoCardLeadToTheConsents() {
        // Version 2 is required, and the transactions hold no consent.
        configure(consentVersion = "2")
        showDetails()

        WindowRoots.click(tagged("VCDetailedAppointmentStartAppointmentBtnOk").single())
        // Waits for the first consent navigation only, so that the second click can be told apart.
        awaitMain { consents.size == 1 }
        assertEquals(listOf("de.quadetia.pro.videoconsultation"), consents.toList())
        assertTrue(tagged("VCRedirectBtnOk").isEmpty())

        WindowRoots.click(tagged("VCDetailedAppointmentInfoCardTitle").single())
        awaitMain { consents.size == 2 }
        assertEquals(listOf("de.quadetia.pro.videoconsultation", "de.quadetia.pro.videoconsultation"), consents.toList())
        // The photo card went to the consents as well, so its upload dialog never opened.
        assertTrue(tagged("VCDetailedAppointmentDialogUploadNext").isEmpty())
        assertTrue(webViews.isEmpty())
    }

    @Test
    fun thePhotoCardWithConsentOpensTheUploadPageThroughItsDialog() {
        configure(consentVersion = null)
        showDetails()

        // With no consent version required, the photo card opens its upload dialog.
        WindowRoots.click(tagged("VCDetailedAppointmentInfoCardTitle").single())
        awaitMain { tagged("VCDetailedAppointmentDialogUploadNext").isNotEmpty() }
        WindowRoots.click(tagged("VCDetailedAppointmentDialogUploadNext").single())
        awaitMain { webViews.isNotEmpty() }
        assertEquals(listOf("https://almeda.example/upload/a1"), webViews.toList())
    }

    @Test
    fun cancelAsksFirstAndConfirmingCancelsAndReturnsToOnboardingWithTheToast() {
        configure(consentVersion = null)
        showDetails()

        // The cancel button first opens a confirmation dialog.
        WindowRoots.click(tagged("VCDetailedAppointmentStartAppointmentBtnCancel").single())
        awaitMain { tagged("VCDetailedAppointmentCancelAppointmentDialogBtnStart").isNotEmpty() }
        // No cancel request goes to the server before the user confirms.
        assertTrue(paths.none { it.endsWith("/cancelAppointment") })
        WindowRoots.click(tagged("VCDetailedAppointmentCancelAppointmentDialogBtnStart").single())
        awaitMain { onboarding.isNotEmpty() }
        assertEquals(listOf<Boolean?>(true), onboarding.toList())
        // Exactly one cancel request is sent, and onboarding receives true.
        assertEquals(1, paths.count { it == "/common/api/v1/user-common/cancelAppointment" })
    }

    /** Start, then continue in the redirect dialog: the camera and microphone request that this sends. */
    private fun startAndContinue(shown: ComposeHost): Array<String> {
        // The request object from before the clicks, kept for the identity check below.
        val before = shadowOf(shown.activity).lastRequestedPermission
        WindowRoots.click(tagged("VCDetailedAppointmentStartAppointmentBtnOk").single())
        awaitMain { tagged("VCRedirectBtnOk").isNotEmpty() }
        WindowRoots.click(tagged("VCRedirectBtnOk").single())
        // Compares by identity, because the second call in a test can repeat the same permissions.
        awaitMain { shadowOf(shown.activity).lastRequestedPermission !== before }
        val request = shadowOf(shown.activity).lastRequestedPermission!!
        // Both permissions are requested together, camera first and then microphone.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        return request.requestedPermissions
    }

    /** The activity's answer to the last permission request, one grant result per permission. */
    private fun answer(shown: ComposeHost, permissions: Array<String>, vararg results: Int) {
        // Sends the result with the request code of the last request, so the activity takes it as
        // the answer to that request; each result lines up by index with its permission.
        @Suppress("DEPRECATION")
        shown.activity.onRequestPermissionsResult(shadowOf(shown.activity).lastRequestedPermission!!.requestCode, permissions, results)
        shown.idle()
    }

    /**
     * Without camera and microphone the continue button asks for both; denying either (here only the
     * microphone) opens nothing and shows the settings hint, and granting both on the next try opens the link.
     */
    @Test
    fun continueAsksForCameraAndMicrophoneAndOnlyOpensTheLinkWhenBothAreGranted() {
        configure(consentVersion = null)
        // With both permissions denied, the continue button has to ask for them.
        shadowOf(context as Application).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val shown = showDetails()

        val asked = startAndContinue(shown)
        // The request is still open: nothing opened, no hint yet.
        assertTrue(webViews.isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
        // Camera granted and microphone denied.
        answer(shown, asked, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Allow permissions from settings", ShadowToast.getTextOfLatestToast())
        assertTrue(webViews.isEmpty())
        // The redirect dialog has closed even though nothing opened.
        assertTrue(tagged("VCRedirectBtnOk").isEmpty())

        val again = startAndContinue(shown)
        // Both granted on the second try.
        answer(shown, again, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        awaitMain { webViews.isNotEmpty() }
        assertEquals(listOf("https://almeda.example/call/a1"), webViews.toList())
        // Only the hint from the first try counts; the successful try shows no toast.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}

/*
 * Tests where the home screen's start button leads in three states: a guest, a logged-in user
 * whose stored consent is older than the required one, and a user holding the current consent.
 * setUp starts a local server that answers every request with the same session link, and loads
 * button labels plus a required consent version "3" into the global plugin config. showHome
 * composes the screen with its real view model against that server, and each navigation callback
 * only records its argument in a list. Tests then click by test tag and poll with awaitMain until
 * a list or a dialog changes. tearDown disposes the composition, stops the server and resets the
 * shared singletons.
 */
package de.ey.onlineconsultation.ui

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.models.PluginWithConsents
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.setLoggedIn
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.onlineconsultation.viewmodel.OnlineConsultationHomeViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The online consultation home screen: where its start button and dialogs lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineConsultationHomeScreenTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server on a
     * free port, started in setUp.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Kept so awaitMain and tearDown can reach the current host; it stays null until showHome
     * runs.
     */
    private var host: ComposeHost? = null

    // What the screen hands to the navigation.
    private val webViews = CopyOnWriteArrayList<String>()
    /**
     * These lists are filled from UI callbacks and read in awaitMain loops, so copy-on-write lists
     * are used for them.
     */
    private val consents = CopyOnWriteArrayList<String>()
    private val logins = CopyOnWriteArrayList<Unit>()

    @Before
    fun setUp() {
        // Every path gets the same 200 answer, so the session link the screen opens can only come
        // from its "message" key.
        server.createContext("/") { ex ->
            val bytes = """{"message":"https://docdirect.example/session/42"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Supplies the start-button labels for both login states and requires consent version "3"
        // for the plugin.
        PluginConfigManager.instance.loadConfigs(
            JSONObject()
                .put("de.quadetia.pro.onlineconsultation", """{"homeScreen":{"onBoardingLoggedInPrimaryButton":"Termin buchen",
                    "onBoardingNotLoggedInPrimaryButton":"Anmelden"}}""")
                .put("pluginConsentDetails", """[{"pluginId":"de.quadetia.pro.onlineconsultation","consentVersion":"3","contentVersion":"1"}]""")
                .toString()
        )
    }

    @After
    fun tearDown() {
        // The content is cleared before the server stops, so the composition is disposed first.
        host?.setContent {}
        host?.idle()
        server.stop(0)
        masterData.setLoggedIn(false)
        // Stored transactions are reset to their defaults so the consents of one test do not carry
        // into the next.
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        PluginConfigManager.instance.configs.clear()
    }

    /** The home screen with its real view model against the local server. */
    private fun showHome(): ComposeHost {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Reserve a unique name and delete the file, so the store starts empty at a fresh path.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("oc-home-screen", ".preferences_pb").also { it.delete() }
        }
        val model = OnlineConsultationHomeViewModel(
            OnlineConsultRepoImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
        val shown = ComposeHost()
        // Set before awaitMain, whose loop idles this host while it waits.
        host = shown
        shown.setContent {
            OnlineConsultationHomeScreen(
                model = model,
                onBackPressed = {},
                navigateToWebView = { webViews += it },
                onNavigateToConsents = { consents += it },
                onNavigateToLoginWebScreen = { logins += Unit },
                onConsentCompleted = {},
                onShowWebViewError = {},
            )
        }
        // Returns only once the start button is composed, so the tests that follow can click it.
        awaitMain { WindowRoots.withTag("OCOnBoardingBtnBookAppointment").isNotEmpty() }
        return shown
    }

    /**
     * Polls for up to 30 s: each round lays out again, idles the host and sleeps 10 ms. It returns
     * without failing on timeout, so the caller's assertions report what went wrong.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Requests a fresh layout each round so pending recomposition is measured and drawn
            // before the next check.
            host?.root()?.view?.requestLayout()
            host?.idle()
            Thread.sleep(10)
        }
    }

    /**
     * single() also fails if the start button is missing or shown twice.
     */
    private fun start() = WindowRoots.click(WindowRoots.withTag("OCOnBoardingBtnBookAppointment").single())

    @Test
    fun aGuestIsSentToTheLoginThroughTheLoginDialog() {
        masterData.setLoggedIn(false)
        showHome()

        start()
        awaitMain { WindowRoots.withTag("OCRedirectButtonOk").isNotEmpty() }
        // Login is not called by the start tap itself, only after the dialog's OK.
        assertTrue(logins.isEmpty())
        WindowRoots.click(WindowRoots.withTag("OCRedirectButtonOk").single())
        // Waits both for the login call and for the dialog to close, so the count below cannot
        // miss a late second call.
        awaitMain { logins.isNotEmpty() && WindowRoots.withTag("OCRedirectButtonOk").isEmpty() }
        assertEquals(1, logins.size)
        assertTrue(consents.isEmpty() && webViews.isEmpty())
    }

    @Test
    fun withoutTheCurrentConsentStartOpensTheConsents() {
        masterData.setLoggedIn(true)
        // The stored version "2" is older than the required "3", so the start button must go to
        // the consents.
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.onlineconsultation", "2"))), "USER_TRANSACTIONS")
        showHome()

        start()
        awaitMain { consents.isNotEmpty() }
        // The consent callback gets the plugin id, and no dialog is shown on this path.
        assertEquals(listOf("de.quadetia.pro.onlineconsultation"), consents.toList())
        assertTrue(WindowRoots.withTag("OCRedirectButtonOk").isEmpty())
        assertTrue(logins.isEmpty() && webViews.isEmpty())
    }

    @Test
    fun withConsentTheRedirectDialogsOkayOpensTheSessionTheServerGives() {
        masterData.setLoggedIn(true)
        // The stored version equals the required "3", so the start button opens the redirect
        // dialog instead.
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.onlineconsultation", "3"))), "USER_TRANSACTIONS")
        showHome()

        start()
        awaitMain { WindowRoots.withTag("OCRedirectButtonOk").isNotEmpty() }
        assertTrue(webViews.isEmpty())
        WindowRoots.click(WindowRoots.withTag("OCRedirectButtonOk").single())
        awaitMain { webViews.isNotEmpty() }
        // The session link arrives exactly as the server's "message" value, with no change.
        assertEquals(listOf("https://docdirect.example/session/42"), webViews.toList())
        assertTrue(consents.isEmpty() && logins.isEmpty())
    }
}

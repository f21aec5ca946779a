/*
 * Exercises the online consultation home view model against a local HTTP server whose single
 * context answers every path with a fixed JSON body and whatever code the mutable status field
 * holds. Each test builds a network manager aimed at that server, loads plugin configuration into
 * the shared PluginConfigManager singleton, then drives the model and reads its uiState and events
 * flow. The helpers next and settle poll with the Robolectric main looper idled every 20 ms, so
 * work posted there can run while the test thread waits. tearDown resets the singletons the tests
 * write to, so login state, transactions and configs do not carry into the next test.
 */
package de.ey.onlineconsultation.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.models.PluginWithConsents
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.setLoggedIn
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.onlineconsultation.ui.OnlineDetailPageSlider
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineConsultationHomeViewModelTest {

    /**
     * Port 0 lets the system choose a free port on the loopback interface; tests read the real
     * port back from server.address when setting the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler reads this on every request, so a test can change the reply code between calls,
     * as the first test does when it switches to 404 after a successful redirect.
     */
    private var status = 200
    /**
     * The shared master data singleton; the login flag and the USER_TRANSACTIONS entry written
     * here stay set across tests unless tearDown resets them.
     */
    private val masterData = OCMasterDataManagerImpl.instance

    @After
    fun tearDown() {
        server.stop(0)
        // Login is cleared and an empty UserTransactions is stored under the same key the first
        // test writes, so recorded consents do not leak into later tests.
        masterData.setLoggedIn(false)
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Collects the first item of the flow on a Default-dispatcher coroutine while the test thread
     * keeps idling the main looper, for at most 30 seconds. AtomicReference carries the value
     * across threads, and T : Any lets null mean not yet received. On timeout the !! on the return
     * throws, failing the test; the job is cancelled either way so a still-waiting collector does
     * not outlive the call.
     */
    private fun <T : Any> next(events: Flow<T>): T {
        val event = AtomicReference<T>()
        val job = CoroutineScope(Dispatchers.Default).launch { event.set(events.first()) }
        val deadline = System.currentTimeMillis() + 30_000
        while (event.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        job.cancel()
        return event.get()!!
    }

    /**
     * Same polling loop as next, but for an arbitrary condition; it returns quietly on timeout, so
     * callers assert the condition themselves afterwards.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startGoesThroughLoginAndConsentToTheDocDirectSession() {
        // Every request gets a body whose message field holds a session link, sent with the
        // current status, so a 404 still carries the same body.
        server.createContext("/") { ex ->
            val bytes = """{"message":"https://docdirect.example/session/42"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The byte count is sent as the content length, and use closes the body stream, which
            // completes the exchange.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // createTempFile reserves a unique name and delete removes the file, so each DataStore
        // starts with no stored preferences.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("online-consultation", ".preferences_pb").also { it.delete() }
        }
        // The config values are JSON strings inside a JSON object: the plugin's homeScreen texts,
        // and consent details naming consentVersion "3" for the plugin id that the later
        // PluginWithConsents entry uses.
        PluginConfigManager.instance.loadConfigs(
            JSONObject()
                .put("de.quadetia.pro.onlineconsultation", """{"homeScreen":{"dialogBoxTitle":"Weiter zu DocDirect","loginDialogBoxTitle":"Bitte anmelden",
                    "onBoardingLoggedInPrimaryButton":"Termin buchen","onBoardingNotLoggedInPrimaryButton":"Anmelden"}}""")
                .put("pluginConsentDetails", """[{"pluginId":"de.quadetia.pro.onlineconsultation","consentVersion":"3","contentVersion":"1"}]""")
                .toString()
        )
        // The repository and the analytics configuration both use the same network manager; the
        // configuration store is the temporary DataStore.
        val model = OnlineConsultationHomeViewModel(
            OnlineConsultRepoImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )

        // A guest meets the login barrier.
        masterData.setLoggedIn(false)
        // The barrier flag is asserted straight after the call without idling, so the model must
        // set it synchronously for this test to pass.
        model.checkConsentAndNavigate()
        assertTrue(model.uiState.value.isLoginBarrierDialog)
        // While the barrier is up, the test expects the REQUEST_FAILURE dialog to carry the
        // configured login dialog title.
        assertEquals("Bitte anmelden", model.dialogConfig(OnlineConsultationDialogType.REQUEST_FAILURE).title)
        // The start button names the login for a guest.
        fun button() = ComposeScreen { OnlineDetailPageSlider(model, showLoader = false, uiConfig = model.uiState.value.uiConfig) }.let { screen ->
            listOf("Anmelden", "Termin buchen").single { screen.byDescription(it) != null }
        }
        // button composes a fresh screen on every call and single requires exactly one of the two
        // labels as a content description, so it fails if both or neither are present.
        assertEquals("Anmelden", button())
        // The navigation event is awaited first; the barrier flag is cleared later, so settle runs
        // before it is checked.
        model.showLoginWebView()
        assertEquals(OCOnboardingEvents.NavigateToLoginWebView(), next(model.events))
        settle { !model.uiState.value.isLoginBarrierDialog }
        assertFalse(model.uiState.value.isLoginBarrierDialog)

        // Logged in without the current consent: the consent screen comes first.
        masterData.setLoggedIn(true)
        // A newly composed screen after logging in must show the configured logged-in primary
        // label.
        assertEquals("Termin buchen", button())
        model.checkConsentAndNavigate()
        // Logged in with no consent recorded for the plugin, the model emits the consent
        // navigation instead of opening the redirect dialog.
        assertEquals(OCOnboardingEvents.NavigateToConsents(), next(model.events))

        // Records consent version "3" for the plugin under USER_TRANSACTIONS, equal to the
        // configured consentVersion; after this, the redirect dialog appears in place of the
        // consent navigation.
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.onlineconsultation", "3"))), "USER_TRANSACTIONS")
        model.checkConsentAndNavigate()
        assertTrue(model.uiState.value.isShowRedirectToWebViewDialog)
        assertEquals("Weiter zu DocDirect", model.dialogConfig(OnlineConsultationDialogType.REDIRECTED_TO_WEB_VIEW).title)

        // showWebView calls the local server; the emitted event carries the link from the message
        // field, and the loader must be off once the event arrives.
        model.showWebView()
        assertEquals(OCOnboardingEvents.NavigateToDocDirectWebView("https://docdirect.example/session/42"), next(model.events))
        assertFalse(model.uiState.value.showLoader)

        // No redirect link: the error dialog instead of the web view.
        status = 404
        // The 404 reply carries the same body, yet the test expects the error dialog flag, set
        // asynchronously, hence settle before the assertion.
        model.showWebView()
        settle { model.uiState.value.isShowErrorDialog }
        assertTrue(model.uiState.value.isShowErrorDialog)
        assertFalse(model.uiState.value.showLoader)
    }

    @Test
    fun theInfoTextUnderTheCardsIsShownWithoutItsMarkup() {
        // No base URL is set and no server is started here; only the rendering of configured texts
        // is checked.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("online-consultation", ".preferences_pb").also { it.delete() }
        }
        // The info text as the config gives it (see the preview data): a paragraph with a bold part.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.onlineconsultation",
                """{"homeScreen":{"onboardingCards":[{"title":"1. Termin","description":"Karte"}],
                    "onBoardingInfoText":"<p>Bitte beachte die Hinweise. <b>Im Notfall bitte 112 wählen.</b></p>"}}"""
            ).toString()
        )
        val model = OnlineConsultationHomeViewModel(
            OnlineConsultRepoImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
        // Composed with showLoader = true, yet the test expects the cards' info text to be
        // rendered in this state too.
        val screen = ComposeScreen { OnlineDetailPageSlider(model, showLoader = true, uiConfig = model.uiState.value.uiConfig) }

        val texts = screen.texts()
        // The assertion message prints every collected text, and both checks together require the
        // bold part's words to appear with neither the paragraph nor the bold tag.
        assertTrue(texts.toString(), texts.any { it.contains("Im Notfall bitte 112 wählen.") })
        assertTrue(texts.toString(), texts.none { it.contains("<p>") || it.contains("<b>") })
    }

    @Test
    fun anAnswerWithoutASessionLinkShowsTheConfiguredErrorDialogWhichOkayCloses() {
        // An empty JSON object has no message field, so there is no session link to navigate to.
        server.createContext("/") { ex ->
            val bytes = "{}".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("online-consultation", ".preferences_pb").also { it.delete() }
        }
        // Supplies the error dialog's title, text and button title, which the rendered dialog must
        // show.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.onlineconsultation", """{"homeScreen":{"webViewErrorDialogBoxTitle":"Das hat nicht geklappt",
                "webViewErrorDialogBoxText":"Bitte später erneut","webViewDialogBoxButtonTitle":"Verstanden"}}""").toString()
        )
        val model = OnlineConsultationHomeViewModel(
            OnlineConsultRepoImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )

        // With no link in the answer, the error dialog flag is set asynchronously and the loader
        // must end up off.
        model.showWebView()
        settle { model.uiState.value.isShowErrorDialog }
        assertTrue(model.uiState.value.isShowErrorDialog)
        assertFalse(model.uiState.value.showLoader)

        // The host collects uiState as Compose state, so closing the dialog through the model
        // recomposes it away.
        val host = ComposeHost()
        host.setContent {
            val state by model.uiState.collectAsState()
            de.ey.onlineconsultation.ui.SetupDialog(model, state)
        }
        host.idle()
        // Reads the unmerged semantics nodes of every window root, since a Compose dialog draws in
        // its own window, and gathers both Text values and content descriptions.
        val texts = WindowRoots.nodes(merged = false).flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        assertTrue(texts.toString(), texts.any { it.startsWith("Das hat nicht") } && texts.any { it.startsWith("Bitte sp") })
        // Only the okay button, with its configured title; it closes the dialog.
        assertEquals(listOf("Verstanden"), texts.filter { it.trim() == "Verstanden" })
        // The skip button tag must be absent, so only one action is offered.
        assertTrue(WindowRoots.withTag("OCRedirectButtonSkip").isEmpty())
        // single fails unless exactly one node carries the OK tag; after the click and an idle,
        // the model's error flag must be cleared.
        WindowRoots.click(WindowRoots.withTag("OCRedirectButtonOk").single())
        host.idle()
        assertFalse(model.uiState.value.isShowErrorDialog)
    }
}

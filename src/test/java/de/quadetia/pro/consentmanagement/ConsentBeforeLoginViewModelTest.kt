/*
 * Checks ConsentBeforeLoginViewModel end to end, through the real ConsentRepositoryImpl and
 * OCNetworkManager, against a local HTTP server. setUp routes main-dispatcher work onto
 * UnconfinedMain. It starts a server that logs each request and answers only the latest-consent
 * path with `reply`, and it stores the before-login texts as the plugin config. A test sets
 * `reply`, builds the view model and then only waits for its state to leave loading, so the fetch
 * starts without any further call. tearDown stops UnconfinedMain and the server, clears the
 * configs and restores the main dispatcher.
 */
package de.quadetia.pro.consentmanagement

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.utils.UnconfinedMain
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepositoryImpl
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginFailure
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginLoading
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginState
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginSuccess
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginViewModel
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.NavigateToAOKSelection
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentBeforeLoginViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager
    /**
     * Filled on the server's handler threads and read on the test thread, hence the copy-on-write
     * list. Each entry is the path and the consentId header, for example
     * "/consent/consmgmt/latestConsent de.quadetia.pro.tracking". A request without that header
     * adds "null" after the path.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Body for the latest-consent path. Left null, that path is answered with 404 like every other
     * path.
     */
    private var reply: String? = null

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedMain)
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            // The network layer sends an OCRequestable's queryParams as request headers.
            asked += "${ex.requestURI.path} ${ex.requestHeaders.getFirst("consentId")}"
            // Only the exact latest-consent path gets the reply. Any other path yields null and so
            // a 404 with "{}".
            val body = reply.takeIf { ex.requestURI.path == "/consent/consmgmt/latestConsent" }
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count, not the character count, so bodies with umlauts are
            // not cut short.
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Keyed by the consent plugin's own id. The pluginName is what reaches the server as the
        // consentId header. The actions value keeps its HTML link, which the success state passes
        // on unchanged.
        PluginConfigManager.instance.configs[ConsentPlugin.instance.pluginId] =
            """{"consentBeforeLoginView":{"title":"Im Mittelpunkt","intro":"Damit die App passt",
               "heading":"Zustimmung","footer":"Widerruf jederzeit","actions":"Mehr <a href='https://x'>hier</a>",
               "agreeButton":"Zustimmen","rejectButton":"Ablehnen","pluginName":"de.quadetia.pro.tracking"}}"""
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        Dispatchers.resetMain()
    }

    /**
     * Suspends until the first state other than ConsentBeforeLoginLoading, even when the state has
     * already settled. Fails with a timeout after 30 seconds.
     */
    private fun settledState(model: ConsentBeforeLoginViewModel): ConsentBeforeLoginState = runBlocking {
        withTimeout(30_000) { model.state.first { it != ConsentBeforeLoginLoading } }
    }

    @Test
    fun showsTheLatestConsentOfTheConfiguredPluginAndPassesTheChoiceOn() = runBlocking {
        reply = """{"consents":[{"consentID":"c7","consentDescription":"Die Analyse erfolgt anonym",
                   "pluginId":"de.quadetia.pro.tracking"}]}"""
        val model = ConsentBeforeLoginViewModel(ConsentRepositoryImpl(manager))

        val state = settledState(model) as ConsentBeforeLoginSuccess

        // Exactly one request was made, carrying the configured pluginName as its consentId.
        assertEquals(listOf("/consent/consmgmt/latestConsent de.quadetia.pro.tracking"), asked)
        assertEquals("c7", state.consentBeforeLoginModel.consent.consentId)
        assertEquals("Die Analyse erfolgt anonym", state.consentBeforeLoginModel.description)
        assertEquals("Mehr <a href='https://x'>hier</a>", state.consentBeforeLoginModel.actions)
        // The config maps intro to description, heading to subTitle, agreeButton to acceptButton
        // and rejectButton to skipButton.
        val config = model._consentConfig
        assertEquals(
            listOf("Im Mittelpunkt", "Damit die App passt", "Zustimmung", "Widerruf jederzeit", "Zustimmen", "Ablehnen"),
            listOf(config.title, config.description, config.subTitle, config.footer, config.acceptButton, config.skipButton)
        )
        // The choice is emitted on navigation and collected only afterwards by first(). The test
        // relies on the event still reaching a collector that subscribes after the call.
        model.navigateToAokSelection(false)
        assertEquals(NavigateToAOKSelection(false), withTimeout(30_000) { model.navigation.first() })
    }

    @Test
    fun aConsentThatCannotBeFetchedEndsInFailure() {
        val model = ConsentBeforeLoginViewModel(ConsentRepositoryImpl(manager))

        // No reply is set, so the server answers 404 and the state settles on failure instead of
        // success.
        assertEquals(ConsentBeforeLoginFailure, settledState(model))
    }
}

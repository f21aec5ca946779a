/*
 * Drives the consent settings, listing, history and history-detail view models against a loopback
 * HTTP server under Robolectric, then renders some of their Compose screens to check what a user
 * would see and tap. Before building a model, each test puts canned bodies into replies, keyed by
 * method and path. setUp points one OCNetworkManager at the server and shares it, the analytics
 * manager and the plugin texts across all models. Every request lands in requests as its method,
 * path and consentId header, so tests can assert both the outcome and the exact calls made.
 * One-shot events are awaited by subscribing before the call that triggers them.
 */
package de.quadetia.pro.consentmanagement

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.UnconfinedMain
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestInterceptor
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.opencontract.uicomponents.toast.ToastErrorBackground
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepositoryImpl
import de.quadetia.pro.consentmanagement.ui.consenthistory.view.ConsentList
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistoryViewModel
import de.ey.opencontract.uicomponents.ComposeHost
import androidx.compose.material3.SnackbarHostState
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.quadetia.pro.consentmanagement.ui.consentlisting.view.ConsentListingRoute
import de.quadetia.pro.consentmanagement.ui.consentlisting.view.ConsentListingSnackBarHost
import de.quadetia.pro.consentmanagement.ui.consentlisting.view.ShowDetailConsent
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentUiState
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentEvents
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentViewModel
import de.quadetia.pro.consentmanagement.ui.consentsettings.view.consentList
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettingsViewModel
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailEventState
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies the Android context that the HTTP client provider and DataStore need;
 * configuring a plain Application keeps any app-specific startup out of the tests.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentViewModelsTest {

    /**
     * Bound in setUp to a free loopback port and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Log of every request as "METHOD path consentId", in arrival order. It is copy-on-write
     * because the server's own thread appends while the test thread reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Canned responses keyed by "METHOD path", mapped to a content type and a body. A key missing
     * here makes the server answer 404 with "{}", which is how tests force a failure. Entries are
     * filled on the test thread before the request that needs them.
     */
    private val replies = mutableMapOf<String, Pair<String, ByteArray>>()
    private lateinit var manager: OCNetworkManager
    /**
     * Built once per test with its own empty preferences file and passed to every view model.
     */
    private lateinit var analytics: OCAnalyticsManager

    @Before
    fun setUp() {
        // Coroutines that view models launch on Main run on UnconfinedMain until tearDown stops it
        // and resets Main.
        Dispatchers.setMain(UnconfinedMain)
        // Port 0 lets the OS pick a free port, which is read back from server.address when the
        // base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val key = "${ex.requestMethod} ${ex.requestURI.path}"
            // The network layer sends an OCRequestable's queryParams as request headers.
            requests += "$key ${ex.requestHeaders.getFirst("consentId")}"
            // The lookup uses only the method and the path, so a query string never changes which
            // reply is served.
            val reply = replies[key]
            val bytes = reply?.second ?: "{}".toByteArray()
            ex.responseHeaders.add("Content-Type", reply?.first ?: "application/json")
            // The declared length is the exact body size, for example 2 bytes for the fallback
            // "{}" sent with 404.
            ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Every relative path the repositories request resolves against this local server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Gives each outgoing request a JSON Content-Type. As the handler's note says, queryParams
        // travel as request headers, so this becomes a header.
        manager.addInterceptor(object : OCRequestInterceptor {
            override fun intercept(request: OCRequestable) {
                request.queryParams["Content-Type"] = "application/json"
            }
        })
        analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // createTempFile reserves a unique name and deleting it leaves DataStore to
                    // create the file, so each test starts with no stored preferences.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // Supplies the titles, descriptions and currently-valid label that the consent view models
        // read, keyed by the consent plugin's id. tearDown clears it so one test's config never
        // reaches another.
        PluginConfigManager.instance.configs[ConsentPlugin.instance.pluginId] =
            """{"consentOverview":{"title":"Einwilligungen","description":"Deine Zustimmungen"},
               "consentHistoryScreen":{"title":"Verlauf","description":"Alle Versionen","currentlyValidText":"Gültig"},
               "consentView":{}}"""
    }

    @After
    fun tearDown() {
        // The custom main is stopped and the server shut down before Main is reset. stop(0) closes
        // the server without waiting for open exchanges.
        UnconfinedMain.stop()
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        Dispatchers.resetMain()
    }

    /**
     * Pairs the JSON content type with the body bytes, in the shape of a replies entry.
     */
    private fun json(body: String) = "application/json" to body.toByteArray()

    /**
     * Creates an implementation of interface T whose every method returns null. It works only for
     * interfaces, and a call to a method with a primitive return type would throw because null
     * cannot be unboxed.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun settingsListTheConsentsOfTheOverviewUnderTheConfiguredTexts() = runBlocking {
        // The first consent names a plugin id and the second has none, so only the first can
        // report a plugin when clicked.
        replies["GET /consent/consmgmt/agreement/overview"] =
            json("""{"consents":[{"consentID":"c1","consentTitle":"Symptomcheck","pluginId":"de.quadetia.pro.symptomcheck"},{"consentID":"c2","consentTitle":"Challenge"}]}""")

        val model = ConsentSettingsViewModel(ConsentRepositoryImpl(manager), analytics)
        // Skips the initial and loading states until a completed load with content arrives. The 30
        // s limit turns a hung request into a test failure.
        val state = withTimeout(30_000) {
            model.uiState.first { it.networkResponse == NetworkStatus.COMPLETED && it.listOfConsents.isNotEmpty() }
        }

        assertEquals(listOf("Symptomcheck", "Challenge"), state.listOfConsents.map { it.consentTitle })
        // These come from the consentOverview section of the plugin config set in setUp.
        assertEquals("Einwilligungen" to "Deine Zustimmungen", state.title to state.description)
        val opened = mutableListOf<String>()
        val host = ComposeHost()
        // The first callback records the plugin id it is given; the second callback is ignored.
        host.setContent { consentList(state, { plugin, _ -> opened += plugin }) { _, _ -> } }
        // Clicks the first node tagged ConsentSettingsList, which is expected to belong to c1.
        host.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "ConsentSettingsList" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("de.quadetia.pro.symptomcheck"), opened)
    }

    @Test
    fun listingFetchesTheLatestConsentThenGivingItOpensThePluginAndRevokingReportsTheResult() = runBlocking {
        val plugin = "de.quadetia.pro.symptomcheck"
        // One consent with a single mandatory compliance, k1, that is already checked.
        replies["GET /consent/consmgmt/latestConsent"] = json(
            """{"consents":[{"consentID":"c1","consentTitle":"Daten","pluginId":"$plugin",
               "compliances":[{"complianceID":"k1","isMandatory":true,"isChecked":true,"isEnabled":true}]}]}"""
        )
        // The plugin id arrives through the saved state, as it would after navigation. Both
        // repository interfaces get null-returning proxies.
        val model = ConsentViewModel(
            ConsentRepositoryImpl(manager),
            SavedStateHandle(mapOf("plugin_id" to plugin)),
            nothing<UserCommonRepository>(),
            analytics,
            nothing<QuadetiaProBaseRepository>()
        )
        // Waits until the fetched consent c1 reaches the UI state.
        val shown = withTimeout(30_000) { model.consentUiState.first { it.consentModel.consentId == "c1" } }
        assertEquals(listOf("k1"), shown.checkBoxData.map { it.complianceID })

        replies["POST /consent/consmgmt/agreement"] = json("""{"consents":[{"consentID":"c1"}]}""")
        // Starting UNDISPATCHED subscribes the collector before saveConsent runs, so the one-shot
        // event cannot be emitted before anyone listens.
        val given = async(start = CoroutineStart.UNDISPATCHED) { model.consentEvents.first() }
        model.saveConsent(shown.consentModel)
        assertEquals(ConsentEvents.NavigateToPlugin(plugin), withTimeout(30_000) { given.await() })

        // The revoke endpoint fails: the toast reports it, after one success it reports success.
        val failed = async(start = CoroutineStart.UNDISPATCHED) { model.consentEvents.first() }
        // No revoke reply is registered yet, so this call gets 404.
        model.revokeConsent()
        assertEquals(false, (withTimeout(30_000) { failed.await() } as ConsentEvents.ShowToast).isSuccess)
        // Registering the reply between the two calls makes the same endpoint succeed for the
        // second revoke.
        replies["PUT /consent/consmgmt/agreement/revoke"] = json("""{"consents":[]}""")
        val revoked = async(start = CoroutineStart.UNDISPATCHED) { model.consentEvents.first() }
        model.revokeConsent()
        assertEquals(true, (withTimeout(30_000) { revoked.await() } as ConsentEvents.ShowToast).isSuccess)

        // The exact list also shows that no other request reached the server. Only the
        // latest-consent fetch carries a consentId header, and it holds the plugin id. The
        // agreement call and both revoke calls send none, so they are logged as null.
        assertEquals(
            listOf(
                "GET /consent/consmgmt/latestConsent $plugin", "POST /consent/consmgmt/agreement null",
                "PUT /consent/consmgmt/agreement/revoke null", "PUT /consent/consmgmt/agreement/revoke null"
            ),
            requests
        )
    }

    @Test
    fun aConsentThatCannotBeSavedShowsTheErrorToast() = runBlocking {
        val plugin = "de.quadetia.pro.symptomcheck"
        // A consent with no title and no compliances, just enough for the model to show c1.
        replies["GET /consent/consmgmt/latestConsent"] = json("""{"consents":[{"consentID":"c1","pluginId":"$plugin"}]}""")
        val model = ConsentViewModel(
            ConsentRepositoryImpl(manager),
            SavedStateHandle(mapOf("plugin_id" to plugin)),
            nothing<UserCommonRepository>(),
            analytics,
            nothing<QuadetiaProBaseRepository>()
        )
        val shown = withTimeout(30_000) { model.consentUiState.first { it.consentModel.consentId == "c1" } }

        // The agreement endpoint is not served, so the save fails.
        val failed = async(start = CoroutineStart.UNDISPATCHED) { model.consentEvents.first() }
        // "POST /consent/consmgmt/agreement" has no reply, so the server answers 404.
        model.saveConsent(shown.consentModel)
        assertEquals(false, (withTimeout(30_000) { failed.await() } as ConsentEvents.ShowToast).isSuccess)
        // After the event, the state keeps a toast flagged for display with the error background.
        val toast = withTimeout(30_000) { model.consentUiState.first { it.showToast } }
        assertEquals(ToastErrorBackground, toast.toastBackgroundColor)
    }

    @Test
    fun listingShowsItsSaveButtonOnceTheLatestConsentIsLoaded() = runBlocking {
        replies["GET /consent/consmgmt/latestConsent"] =
            json("""{"consents":[{"consentID":"c1","compliances":[{"complianceID":"k1","isMandatory":false,"isChecked":false,"isEnabled":true}]}]}""")
        val model = ConsentViewModel(
            ConsentRepositoryImpl(manager), SavedStateHandle(mapOf("plugin_id" to "de.quadetia.pro.symptomcheck")),
            nothing<UserCommonRepository>(), analytics, nothing<QuadetiaProBaseRepository>()
        )
        // The consent is loaded before composing, so the route renders c1 straight away.
        withTimeout(30_000) { model.consentUiState.first { it.consentModel.consentId == "c1" } }

        val host = ComposeHost()
        host.setContent {
            ConsentListingRoute(onBackClick = {}, onConsentUpdatedCompleted = {}, navigateToOnBoarding = {}, viewModel = model, navigateToWebView = {})
        }
        // No assertion follows; the test relies on this lookup of the primary button by its tag.
        host.byTag("ConsentPrimaryButton")
        // runBlocking returns its last expression, and ending with Unit keeps the method's return
        // type void, as JUnit requires of a test.
        Unit
    }

    @Test
    fun theInitialConsentListingHasNoTopBar() = runBlocking {
        replies["GET /consent/consmgmt/latestConsent"] = json("""{"consents":[{"consentID":"c1","compliances":[]}]}""")
        // Uses the onboarding plugin id, the case in which the listing is expected to have no
        // titled top bar.
        val model = ConsentViewModel(
            ConsentRepositoryImpl(manager), SavedStateHandle(mapOf("plugin_id" to "de.quadetia.pro.onboarding")),
            nothing<UserCommonRepository>(), analytics, nothing<QuadetiaProBaseRepository>()
        )
        withTimeout(30_000) { model.consentUiState.first { it.consentModel.consentId == "c1" } }

        val host = ComposeHost()
        host.setContent {
            ConsentListingRoute(onBackClick = {}, onConsentUpdatedCompleted = {}, navigateToOnBoarding = {}, viewModel = model, navigateToWebView = {})
        }
        host.byTag("ConsentPrimaryButton")
        // The primary-button lookup runs first, so the screen has been composed before
        // OCScaffoldTitle nodes are counted. None are expected.
        assertEquals(0, host.nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "OCScaffoldTitle" })
    }

    @Test
    fun theOnlineConsultationListingHidesTheHistoryLinkThatOtherPluginsShow() = runBlocking {
        // A navigated model with compliances is shown at once, without a fetch.
        val navigated = """{"consentId":"c1","compliance":[{"complianceID":"k1"}]}"""
        // Builds a model per plugin and returns its showHistoryTag once c1 is shown. No reply is
        // registered, so any fetch would get 404.
        suspend fun showsHistory(plugin: String) = ConsentViewModel(
            ConsentRepositoryImpl(manager), SavedStateHandle(mapOf("plugin_id" to plugin, "consentModel" to navigated)),
            nothing<UserCommonRepository>(), analytics, nothing<QuadetiaProBaseRepository>()
        ).consentUiState.let { state -> withTimeout(30_000) { state.first { it.consentModel.consentId == "c1" } } }.showHistoryTag

        assertEquals(false, showsHistory("de.quadetia.pro.onlineconsultation"))
        assertEquals(true, showsHistory("de.quadetia.pro.symptomcheck"))
    }

    @Test
    fun listingToastIsDrawnAsTheConsentSnackbar() {
        val host = ComposeHost()
        val state = SnackbarHostState()
        host.setContent { ConsentListingSnackBarHost(state) }
        // showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine.
        // Dispatchers.Unconfined starts that coroutine right here, which queues the snackbar
        // before idle.
        CoroutineScope(Dispatchers.Unconfined).launch {
            state.showSnackbar(QuadetiaSnackBarVisuals("Gespeichert", actionLabel = "Okay", state = OCSnackbarState.Success))
        }
        host.idle()
        host.byTag("ConsentListingScreenToast")
    }

    @Test
    fun aComplianceDetailSheetOpensOutsideEditMode() {
        ComposeHost().setContent {
            // Only the sheet flag and the details are set; everything else keeps the
            // ConsentUiState defaults.
            ShowDetailConsent(ConsentUiState(showConsentBottomSheet = true, consentDetails = OCButtonItem("Datenschutz", "", "Was gespeichert wird"))) { _, _ -> }
        }

        // The text is looked up across WindowRoots rather than among the host's own nodes, and
        // exactly one match is expected.
        assertEquals(1, WindowRoots.withText("Was gespeichert wird").size)
    }

    @Test
    fun historyListsTheVersionsOfTheNavigatedPlugin() = runBlocking {
        // Two versions in server order: h2 is marked valid and h1 has no isValid field.
        replies["GET /consent/consmgmt/agreement"] = json(
            """{"consentType":"symptomcheck","history":[{"id":"h2","consentTitle":"Version 2","isValid":true},
               {"id":"h1","consentTitle":"Version 1"}]}"""
        )

        val model = ConsentHistoryViewModel(
            SavedStateHandle(mapOf("plugin_id" to "de.quadetia.pro.symptomcheck")), analytics, ConsentRepositoryImpl(manager)
        )
        val state = withTimeout(30_000) { model.uiState.first { it.listOfConsents.isNotEmpty() } }

        // The history fetch sends the plugin id as its consentId header.
        assertEquals(listOf("GET /consent/consmgmt/agreement de.quadetia.pro.symptomcheck"), requests)
        // The served order is kept, and a missing isValid reads as false.
        assertEquals(listOf("h2" to true, "h1" to false), state.listOfConsents.map { it.id to it.isValid })
        // Both texts come from the consentHistoryScreen section of the plugin config.
        assertEquals("Verlauf" to "Gültig", state.title to state.isValidText)
        val opened = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent { ConsentList(state, model) { opened += it.id } }
        // Clicks the first node tagged ConsentHistoryList; its callback is expected to receive h2.
        host.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "ConsentHistoryList" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("h2"), opened)
    }

    @Test
    fun historyDetailDownloadsThePdfOfItsVersionUnderTheVersionName() = runBlocking {
        // The bytes are compared by content with assertArrayEquals, so any payload would do.
        val pdf = "%PDF-1.4 consent".toByteArray()
        replies["GET /consent/consmgmt/agreement/pdf"] = "application/pdf" to pdf
        // The history entry travels URL-encoded in the saved state, as a navigation argument
        // would.
        val history = URLEncoder.encode("""{"id":"h2","consentTitle":"Version 2","versionStatus":"Version 2 vom 01.02.2024"}""", "UTF-8")

        val model = ConsentHistoryDetailViewModel(
            SavedStateHandle(mapOf("consentHistory" to history)), analytics, ConsentRepositoryImpl(manager)
        )
        // Subscribes UNDISPATCHED before downloadConsent so the single download event is caught.
        val event = async(start = CoroutineStart.UNDISPATCHED) { model.eventFlow.first() }
        model.downloadConsent()
        val downloaded = withTimeout(30_000) { event.await() } as ConsentHistoryDetailEventState.ConsentPDFDownloadSuccessfully

        // The pdf request carries the history id h2 as its consentId header.
        assertEquals(listOf("GET /consent/consmgmt/agreement/pdf h2"), requests)
        assertArrayEquals(pdf, downloaded.pdfContent)
        // The file name is versionStatus with ".pdf" appended, so "Version 2 vom 01.02.2024"
        // becomes "Version 2 vom 01.02.2024.pdf".
        assertEquals("Version 2 vom 01.02.2024.pdf", downloaded.fileName)
        // The loading state ends once the download is handed over.
        withTimeout(30_000) { model.uiStateFlow.first { !it.isLoading } }
        // Keeps the runBlocking result, and with it the test's return type, as Unit.
        Unit
    }
}

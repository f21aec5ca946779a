/*
 * Renders each consent route in a ComposeHost under Robolectric and asserts on its semantics tree.
 * setUp points the main dispatcher at UnconfinedMain and starts a server that answers by method
 * and path with a stored content type and body. It also builds the network and analytics managers
 * and stores one plugin config with texts for every screen. Each test seeds replies, builds its
 * view model and waits with awaitValue until the state settles. It then sets content and pumps
 * frames with awaitMain until the expected nodes exist, before reading texts or tapping. Route
 * callbacks land in local lists and counters that the assertions read.
 */
package de.quadetia.pro.consentmanagement

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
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
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepositoryImpl
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.view.ConsentBeforeLoginScreenRoute
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginFailure
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginLoading
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginSuccess
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginViewModel
import de.quadetia.pro.consentmanagement.ui.consenthistory.view.ConsentHistoryRoute
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistoryViewModel
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import de.quadetia.pro.consentmanagement.ui.consentsettings.view.ConsentSettingsRoute
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettingsViewModel
import de.quadetia.pro.consentmanagement.ui.historydetail.view.ConsentHistoryDetailRoute
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailEventState
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailViewModel
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The consent screens as their routes draw them from their view models and the real repository
 * against a local server: what each shows and where each tap goes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentScreensTest {

    private lateinit var server: HttpServer
    /**
     * Each entry is method, path and consentId header, for example "GET
     * /consent/consmgmt/agreement/pdf h2". Entries are appended on the server's threads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Keyed by method and path, for example "GET /consent/consmgmt/agreement". The pair holds the
     * content type and the body bytes. A missing key gives 404 with a JSON "{}".
     */
    private val replies = mutableMapOf<String, Pair<String, ByteArray>>()
    private lateinit var manager: OCNetworkManager
    private lateinit var analytics: OCAnalyticsManager
    private lateinit var host: ComposeHost

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedMain)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val key = "${ex.requestMethod} ${ex.requestURI.path}"
            // The network layer sends an OCRequestable's queryParams as request headers.
            requests += "$key ${ex.requestHeaders.getFirst("consentId")}"
            val reply = replies[key]
            val bytes = reply?.second ?: "{}".toByteArray()
            // The stored content type is echoed, so the PDF reply goes out as application/pdf.
            ex.responseHeaders.add("Content-Type", reply?.first ?: "application/json")
            ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The view models take this manager. Its configuration store is a fresh DataStore for each
        // test.
        analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // createTempFile reserves a unique name and delete removes the file. DataStore
                    // therefore starts with no stored preferences, at a path no other test shares.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // One config serves all screens: consentOverview for settings, consentHistoryScreen for
        // history, an empty consentView, and consentBeforeLoginView. The before-login actions hold
        // a single link whose text is "Datenschutzhinweise".
        PluginConfigManager.instance.configs[ConsentPlugin.instance.pluginId] =
            """{"consentOverview":{"title":"Einwilligungen","description":"Deine Zustimmungen"},
               "consentHistoryScreen":{"title":"Verlauf","description":"Alle Versionen","currentlyValidText":"Gültig"},
               "consentView":{},
               "consentBeforeLoginView":{"title":"Im Mittelpunkt","intro":"Damit die App passt",
               "heading":"Zustimmung","footer":"Widerruf jederzeit",
               "actions":"<a href='https://example.org/datenschutz'>Datenschutzhinweise</a>",
               "agreeButton":"Zustimmen","rejectButton":"Ablehnen","pluginName":"de.quadetia.pro.tracking"}}"""
        host = ComposeHost()
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        Dispatchers.resetMain()
    }

    /**
     * Pairs the JSON content type with the body's UTF-8 bytes, the shape that replies expects.
     */
    private fun json(body: String) = "application/json" to body.toByteArray()

    /**
     * Polls the condition for up to 30 seconds. Each round asks the root view for a layout pass,
     * calls idle on the host, then sleeps 10 ms. root() may be null before any content is set. On
     * timeout it returns silently, leaving the assertion that follows to report the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host.root()?.view?.requestLayout()
            host.idle()
            Thread.sleep(10)
        }
    }

    /**
     * Same deadline and pace as awaitMain but without touching the host. It is used for view-model
     * state that settles before any content is shown.
     */
    private fun awaitValue(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /**
     * A node may carry several Text values, and a node without any contributes nothing. All values
     * are flattened into one list.
     */
    private fun texts(): List<String> =
        host.nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tagged(tag: String): List<SemanticsNode> =
        host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Joins a node's content descriptions with ", ". A node without one gives an empty string.
     */
    private fun description(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()

    // Settings: one row per consent of the overview, under the configured texts.

    @Test
    fun settingsShowOneRowPerConsentUnderTheTextsAndATappedRowOpensThatConsentsListing() {
        // Two consents. Their raw titles are what the rows are read by.
        replies["GET /consent/consmgmt/agreement/overview"] = json(
            """{"consents":[{"consentID":"c1","consentRawTitle":"Symptomcheck","pluginId":"de.quadetia.pro.symptomcheck"},
               {"consentID":"c2","consentRawTitle":"Challenge","pluginId":"de.quadetia.pro.challenge"}]}"""
        )
        val model = ConsentSettingsViewModel(ConsentRepositoryImpl(manager), analytics)
        // Waits for a finished fetch with rows, so the route is composed with both consents
        // already loaded.
        awaitValue { model.uiState.value.networkResponse == NetworkStatus.COMPLETED && model.uiState.value.listOfConsents.isNotEmpty() }
        val opened = mutableListOf<Pair<String, ConsentModel>>()
        var back = 0
        // The first lambda counts back taps. The trailing one records the plugin id and consent of
        // an opened row.
        host.setContent { ConsentSettingsRoute(model, { back++ }) { plugin, consent -> opened += plugin to consent } }

        awaitMain { tagged("ConsentSettingsList").size == 2 }
        // Each row is read by its consent's raw title.
        assertEquals(listOf("Symptomcheck", "Challenge"), tagged("ConsentSettingsList").map { description(it) })
        assertTrue(texts().toString(), texts().containsAll(listOf("Einwilligungen", "Deine Zustimmungen")))

        // The second row belongs to c2, so its plugin id and consent id are expected.
        host.tap(tagged("ConsentSettingsList")[1])
        awaitMain { opened.isNotEmpty() }
        assertEquals(listOf("de.quadetia.pro.challenge" to "c2"), opened.map { it.first to it.second.consentId })

        // The scaffold's back button must reach the route's back callback exactly once.
        host.tap(host.byTag("OCScaffoldBackButton"))
        awaitMain { back == 1 }
        assertEquals(1, back)
    }

    @Test
    fun settingsWhoseOverviewFailsShowTheTextsWithoutRows() {
        // The overview endpoint is not served.
        val model = ConsentSettingsViewModel(ConsentRepositoryImpl(manager), analytics)
        // No reply is stored, so the overview answers 404. The wait still needs a COMPLETED status
        // and the configured title to be loaded.
        awaitValue { model.uiState.value.networkResponse == NetworkStatus.COMPLETED && model.uiState.value.title.isNotEmpty() }
        host.setContent { ConsentSettingsRoute(model, {}) { _, _ -> } }

        awaitMain { texts().contains("Deine Zustimmungen") }
        assertTrue(texts().toString(), texts().containsAll(listOf("Einwilligungen", "Deine Zustimmungen")))
        // The failed fetch leaves no tagged rows.
        assertEquals(0, tagged("ConsentSettingsList").size)
    }

    // History: one row per version, a tap opens that version.

    @Test
    fun historyListsEachVersionAndATappedRowOpensThatVersion() {
        // h1 has no isValid field at all; h2 is the valid version.
        replies["GET /consent/consmgmt/agreement"] = json(
            """{"consentType":"symptomcheck","history":[{"id":"h2","versionStatus":"Version 2","isValid":true},
               {"id":"h1","versionStatus":"Version 1"}]}"""
        )
        // The view model gets the plugin id from SavedStateHandle under "plugin_id", the argument
        // name of the history route.
        val model = ConsentHistoryViewModel(
            SavedStateHandle(mapOf("plugin_id" to "de.quadetia.pro.symptomcheck")), analytics, ConsentRepositoryImpl(manager)
        )
        awaitValue { model.uiState.value.listOfConsents.isNotEmpty() && model.uiState.value.networkResponse == NetworkStatus.COMPLETED }
        val opened = mutableListOf<History>()
        var back = 0
        // Back taps are counted and the History of a tapped row is recorded.
        host.setContent { ConsentHistoryRoute(onBackClick = { back++ }, onHistoryClicked = { opened += it }, model = model) }

        awaitMain { tagged("ConsentHistoryList").size == 2 }
        // Each row is read by its version status, in the order of the answer.
        assertEquals(listOf("Version 2", "Version 1"), tagged("ConsentHistoryList").map { description(it) })
        assertTrue(texts().toString(), texts().containsAll(listOf("Verlauf", "Alle Versionen")))

        // The second row is h1, following the order of the answer.
        host.tap(tagged("ConsentHistoryList")[1])
        awaitMain { opened.isNotEmpty() }
        assertEquals(listOf("h1"), opened.map { it.id })

        host.tap(host.byTag("OCScaffoldBackButton"))
        awaitMain { back == 1 }
        assertEquals(1, back)
    }

    /**
     * The strings a tappable row draws, in order. The list item clears its texts from semantics, so they
     * are read from the text elements of the row's own layout nodes.
     */
    private fun drawnTexts(row: SemanticsNode): List<String> =
        host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).single { it.id == row.id }.children.flatMap { child ->
            child.layoutInfo.getModifierInfo().mapNotNull { info -> textOf(info.modifier) }
        }

    /**
     * Reflection reads only the element's own declared fields, not inherited ones. The first field
     * named "text" is made accessible and its value rendered with toString. Elements without such
     * a field give null and are skipped.
     */
    private fun textOf(element: Any): String? =
        element.javaClass.declaredFields.firstOrNull { it.name == "text" }?.let { it.isAccessible = true; it.get(element).toString() }

    /** The configured "currently valid" caption is drawn under the version the answer marks valid and under no other. */
    @Test
    fun historyCaptionsOnlyTheCurrentlyValidVersion() {
        // Three versions: h3 without isValid, h2 valid, and h1 explicitly not valid. Only h2
        // should get the caption.
        replies["GET /consent/consmgmt/agreement"] = json(
            """{"consentType":"symptomcheck","history":[{"id":"h3","versionStatus":"Version 3"},
               {"id":"h2","versionStatus":"Version 2","isValid":true},{"id":"h1","versionStatus":"Version 1","isValid":false}]}"""
        )
        val model = ConsentHistoryViewModel(
            SavedStateHandle(mapOf("plugin_id" to "de.quadetia.pro.symptomcheck")), analytics, ConsentRepositoryImpl(manager)
        )
        awaitValue { model.uiState.value.listOfConsents.isNotEmpty() && model.uiState.value.networkResponse == NetworkStatus.COMPLETED }
        host.setContent { ConsentHistoryRoute(onBackClick = {}, onHistoryClicked = {}, model = model) }

        awaitMain { tagged("ConsentHistoryList").size == 3 }
        // The version, then the caption below it.
        assertEquals(
            listOf(listOf("Version 3", ""), listOf("Version 2", "Gültig"), listOf("Version 1", "")),
            tagged("ConsentHistoryList").map { drawnTexts(it) }
        )
    }

    // History detail: the version's texts; the download icon tracks and downloads its PDF.

    @Test
    fun historyDetailShowsTheVersionAndItsDownloadIconFetchesThePdf() {
        // The PDF answer carries its own content type and a short PDF header as its body.
        replies["GET /consent/consmgmt/agreement/pdf"] = "application/pdf" to "%PDF-1.4".toByteArray()
        // The history is handed over URL-encoded, under the detail route's argument key.
        val history = URLEncoder.encode(
            """{"id":"h2","consentTitle":"Datenverarbeitung","consentContent":"Wir speichern Ihre Angaben","pdfLink":"https://example.org/h2.pdf","versionStatus":"Version 2"}""",
            "UTF-8"
        )
        val model = ConsentHistoryDetailViewModel(SavedStateHandle(mapOf("consentHistory" to history)), analytics, ConsentRepositoryImpl(manager))
        val events = CopyOnWriteArrayList<ConsentHistoryDetailEventState>()
        // An unconfined scope collects events as they are emitted, without waiting for a frame. It
        // is cancelled once the wait ends, so the collector does not outlive the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { model.eventFlow.collect { events += it } }
        val tracked = mutableListOf<String>()
        host.setContent {
            // As the navigation graph wires it.
            val state by model.uiStateFlow.collectAsState()
            ConsentHistoryDetailRoute(uiState = state, onBackClick = {}, trackEvent = { tracked += it }, downloadConsent = model::downloadConsent)
        }

        awaitMain { texts().contains("Wir speichern Ihre Angaben") }
        assertTrue(texts().toString(), texts().containsAll(listOf("Datenverarbeitung", "Wir speichern Ihre Angaben")))

        host.tap(host.byTag("ConsentHistoryDetailsScreenIconButton"))
        // Waits for the event and for loading to end before the tracking and request logs are
        // read.
        awaitMain { events.isNotEmpty() && !model.uiStateFlow.value.isLoading }
        scope.cancel()
        // The tap tracked the PDF link exactly once.
        assertEquals(listOf("https://example.org/h2.pdf"), tracked)
        // One PDF request was made, with the history id sent as the consentId header.
        assertEquals(listOf("GET /consent/consmgmt/agreement/pdf h2"), requests)
        // The file name is the version status followed by ".pdf".
        assertEquals("Version 2.pdf", (events.single() as ConsentHistoryDetailEventState.ConsentPDFDownloadSuccessfully).fileName)
    }

    // Before login: the consent's texts and link, accept and decline.

    private fun showBeforeLogin(
        onChoice: (Boolean) -> Unit,
        onWebView: (String) -> Unit = {},
    ): ConsentBeforeLoginViewModel {
        // Builds the view model, waits for its state to leave loading, then composes the route. It
        // waits until the button described by the configured agreeButton text exists, and returns
        // the model so the caller can check the settled state.
        val model = ConsentBeforeLoginViewModel(ConsentRepositoryImpl(manager))
        // The progress overlay of the loading state never idles; the screen is shown once loaded.
        awaitValue { model.state.value != ConsentBeforeLoginLoading }
        host.setContent { ConsentBeforeLoginScreenRoute(onNavigateToAOKSelection = onChoice, model = model, navigateToQuadetiaWebView = onWebView) }
        awaitMain { host.byDescription("Zustimmen").isNotEmpty() }
        return model
    }

    // With real text measuring, so a tap on the link lands on its characters.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun beforeLoginShowsTheConsentAndItsLinkOpensTheWebViewAcceptSendsTrueDeclineFalse() {
        replies["GET /consent/consmgmt/latestConsent"] =
            json("""{"consents":[{"consentID":"c7","consentDescription":"Die Analyse erfolgt anonym","pluginId":"de.quadetia.pro.tracking"}]}""")
        val choices = mutableListOf<Boolean>()
        val urls = mutableListOf<String>()
        // Choices and opened URLs are captured separately, so a link tap can be told apart from a
        // button tap.
        val model = showBeforeLogin({ choices += it }, { urls += it })
        assertTrue(model.state.value is ConsentBeforeLoginSuccess)

        // The configured texts, the consent's description and the link's text all appear.
        assertTrue(
            texts().toString(),
            texts().containsAll(
                listOf("Im Mittelpunkt", "Damit die App passt", "Zustimmung", "Die Analyse erfolgt anonym", "Datenschutzhinweise", "Widerruf jederzeit")
            )
        )

        // The link is found by its text. The tap must open the href of the anchor in the actions
        // HTML.
        host.tap(host.byText("Datenschutzhinweise").single())
        awaitMain { urls.isNotEmpty() }
        assertEquals(listOf("https://example.org/datenschutz"), urls)

        // Accept, then decline. Each tap is awaited before the next one, so the recorded order is
        // fixed.
        host.tap(host.byDescription("Zustimmen").single())
        awaitMain { choices.size == 1 }
        host.tap(host.byDescription("Ablehnen").single())
        awaitMain { choices.size == 2 }
        assertEquals(listOf(true, false), choices)
        // The button taps opened no further URL.
        assertEquals(listOf("https://example.org/datenschutz"), urls)
    }

    @Test
    fun beforeLoginWithoutAConsentShowsOnlyTheConfiguredTextsAndStillLetsTheUserGoOn() {
        // The latest consent endpoint is not served.
        val choices = mutableListOf<Boolean>()
        val model = showBeforeLogin({ choices += it })
        // No consent was fetched, yet the screen still shows its accept button.
        assertEquals(ConsentBeforeLoginFailure, model.state.value)

        assertTrue(texts().toString(), texts().containsAll(listOf("Im Mittelpunkt", "Zustimmung", "Widerruf jederzeit")))
        // A contains check rather than equality, so the link text is also absent from any longer
        // string.
        assertTrue(texts().toString(), texts().none { it.contains("Datenschutzhinweise") })

        // Accepting still passes true on.
        host.tap(host.byDescription("Zustimmen").single())
        awaitMain { choices.isNotEmpty() }
        assertEquals(listOf(true), choices)
    }
}

/*
 * Drives the concern details screen under Robolectric against a loopback HTTP server and checks
 * how its self-care info cards and worse-case toggle behave. setUp starts the server, points a
 * network manager at it, plants a Timber tree that records every log message, and switches on
 * analytics tracking and debug logging. The test loads a plugin config holding a visible and a
 * hidden card array, seeds the master data with one health history entry, and builds the view
 * model from a saved state handle naming that entry. It then hosts the screen in a ComposeHost and
 * works through semantics nodes: showing finds text, click runs OnClick actions, and awaitMain
 * pumps the main looper until a condition holds. tearDown clears the hosts, stops the server and
 * resets the shared singletons the test changed.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.JsonContent
import de.ey.commons.models.Symptom
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.models.UserTransactions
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.ConcernDetailsScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The info card section of a concern's details page, on the page its route builds, with the details from a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoCardListContainerViewTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager
    /**
     * A shared singleton, so tearDown overwrites the USER_TRANSACTIONS entry with an empty
     * UserTransactions to keep the seeded history out of other tests.
     */
    private val master = OCMasterDataManagerImpl.instance
    /**
     * Each host is recorded so awaitMain can relayout it and tearDown can empty its content.
     */
    private val hosts = mutableListOf<ComposeHost>()
    /**
     * A copy-on-write list lets messages be appended from any thread while the test thread counts
     * or searches them, without a lock.
     */
    private val logged = CopyOnWriteArrayList<String>()
    /**
     * Only the message text is kept, so assertions match on substrings of it; priority, tag and
     * throwable are dropped.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every path, so each request gets this same JSON reply whatever
        // endpoint is called.
        server.createContext("/") { ex ->
            val reply = """{"name":"Husten","pathophysiology":"Eine Reizung der Atemwege"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the exact byte count of the reply, and use closes the body once
            // it is written.
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device-1"))
        Timber.plant(tree)
        // Both flags are global; the assertions on logged event lines rely on them being on, and
        // tearDown turns them off again.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
    }

    @After
    fun tearDown() {
        // Setting empty content disposes each hosted screen so its composition does not outlive
        // the test.
        hosts.forEach { it.setContent {} }
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        master.put(UserTransactions(), "USER_TRANSACTIONS")
        OCAdobeAnalyticsService.debugLogging = false
        OCAdobeAnalyticsService.trackingEnabled = false
        Timber.uproot(tree)
    }

    @Test
    fun selfCareCardsOpenTheirLinkTrackedAndTheToggleShowsOrHidesTheWorseCaseCards() {
        // The screen config sits under the plugin id; the visible array has one card and the
        // hidden array one more, so one card shows before the toggle and two after.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"yourDomain":{"meineAnliegen":{"concernDetailsScreen":{
                    "meineAnliegenSelfCareActionsCategoryHeading":"Das hilft dir",
                    "meineAnliegenSelfCareWorseCaseCollapsableButton":"Wenn es schlimmer wird",
                    "meineAnliegenDetailsInfoCardArraySelf":[{"description":"Eine Apotheke in der Nähe","buttonText":"Apotheke finden","deepLinkURI":"pharmacysearch","icon":"unbekannt"}],
                    "meineAnliegenDetailsInfoCardHiddenArraySelf":[{"description":"Sprich mit einer Ärztin","buttonText":"Video starten","deepLinkURI":"de.quadetia.pro.videoconsultation"}]}}}}"""
                )
            ).toString()
        )
        // History id h1 with its symptom at index 0 matches the history_id and symptom_position
        // passed to the view model.
        master.put(
            UserTransactions(
                healthHistory = listOf(
                    UserDomainHistoryModel(id = "h1", jsonContent = JsonContent(symptom = listOf(Symptom(title = "Husten", type = "selfcare", code = listOf("R05")))))
                )
            ),
            "USER_TRANSACTIONS"
        )
        val viewModel = ConcernDetailsViewModel(
            SavedStateHandle(mapOf("history_id" to "h1", "symptom_position" to 0)), repository(), analytics(), users()
        )
        // Composing only after Loading ends means the first frame already holds the loaded
        // details.
        awaitMain { viewModel.state.value !is ConcernDetailsResponseState.Loading }
        // Routes passed to navigateToRoute are collected in order, so the list shows which cards
        // were opened and in what sequence.
        val opened = mutableListOf<String>()
        val host = ComposeHost().also { hosts += it }
        host.setContent { ConcernDetailsScreenRoute(onBackPressed = {}, viewModel = viewModel, navigateToRoute = { opened += it }) }
        awaitMain { host.showing("Apotheke finden") }

        // Collapsed: the worse case card is not there yet.
        assertTrue(host.showing("Das hilft dir"))
        assertFalse(host.showing("Video starten"))

        // A shown card tracks its button text, then opens its link.
        host.click("Apotheke finden")
        assertEquals(listOf("pharmacysearch"), opened)
        // single fails if the event was logged zero times or more than once; the line is passed as
        // the assertion message so a mismatch shows it.
        val tap = logged.single { "MieneAnliegenSymptomCheckResultDetail_List_Info_Action" in it }
        assertTrue(tap, "contentTypeValue=Apotheke finden" in tap && "displayType=Button/Link" in tap)

        // The toggle unfolds the worse case card, which opens its link untracked; a second tap folds it again.
        host.click("Wenn es schlimmer wird")
        awaitMain { host.showing("Video starten") }
        host.click("Video starten")
        assertEquals(listOf("pharmacysearch", "de.quadetia.pro.videoconsultation"), opened)
        // The shorter substring also matches the full event name, so a count of 1 shows the hidden
        // card's tap added no event.
        assertEquals(1, logged.count { "List_Info_Action" in it })
        host.click("Wenn es schlimmer wird")
        awaitMain { !host.showing("Video starten") }
    }

    /**
     * Matches a substring in either the Text list or the content descriptions; == true turns an
     * absent property into false.
     */
    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    private fun ComposeHost.showing(text: String) = nodes().any { it.says(text) }

    /** Runs the click action of the (merged) node that shows [text], or of its nearest clickable parent. */
    private fun ComposeHost.click(text: String) {
        val clickable = { node: SemanticsNode -> node.config.getOrNull(SemanticsActions.OnClick) != null }
        // A node that both shows the text and is clickable wins; otherwise the walk starts at the
        // first node showing it and climbs parents until one has OnClick, ending at the root when
        // parent is null and throwing if none matched.
        val node = nodes().firstOrNull { it.says(text) && clickable(it) }
            ?: generateSequence(nodes().first { it.says(text) }) { it.parent }.first(clickable)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun configuration(): OCConfigurationManagerImpl {
        // A new temp directory per call gives every configuration manager its own preferences
        // file, so no two data stores share one.
        val dir = Files.createTempDirectory("infocards").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    /**
     * repository, analytics and users each call configuration, so the view model's collaborators
     * hold separate configuration managers over the one network manager.
     */
    private fun repository() = ScalableNavigationRepositoryImpl(manager, configuration(), master)

    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration())

    private fun users() = UserCommonRepositoryImpl(
        manager, analytics(), configuration(), ApplicationProvider.getApplicationContext(), master,
        MainScope(), Dispatchers.IO, OCPushServiceImpl()
    )

    private fun awaitMain(done: () -> Boolean) {
        // After 30 seconds check throws IllegalStateException with "timed out" instead of looping
        // forever.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the tasks queued on Robolectric's main looper, where state updates and
            // recompositions are posted.
            shadowOf(Looper.getMainLooper()).idle()
            // Requesting layout on each host's root view, when it has one, asks for another layout
            // pass so the semantics tree can catch up with the new state.
            hosts.forEach { it.root()?.view?.requestLayout() }
            // The short sleep gives the server and background threads time to progress between
            // checks.
            Thread.sleep(10)
        }
    }
}

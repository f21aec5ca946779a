/*
 * Drives the activity overview view model against a local HttpServer and renders overview
 * composables in a ComposeHost. setUp replaces the main dispatcher, starts the server on a free
 * port and points an OCNetworkManager at it. model() builds the view model for a given tab with
 * real repositories and an analytics manager backed by a temporary preferences file. The server
 * records each request path, tagging bookmark list queries, so tests can assert which calls were
 * made. The first two tests run the view model end to end; the composable tests pass state in
 * directly and inspect nodes by tag, text or role.
 */
package de.quadetia.pro.komootmotivation

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.utils.UnconfinedMain
import de.ey.commons.utils.setLoggedIn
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationActivityRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenAnalytics
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.komootmotivation.ui.activity.view.KomootMotivationOverviewScreen
import de.quadetia.pro.komootmotivation.ui.activity.view.MotivationActivitySuccessContent
import de.quadetia.pro.komootmotivation.ui.activity.view.MotivationEmptyErrorContent
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.KomootMotivationActivityViewModel
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListSuccess
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationListSuccess
import java.io.File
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootMotivationOverviewViewModelTest {

    private lateinit var server: HttpServer
    /**
     * CopyOnWriteArrayList because the server thread appends while the test thread reads and polls
     * the list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var manager: OCNetworkManager
    /**
     * One master data instance per test: the first test sets the logged-in flag on it before
     * building the model, and model() hands this same instance to the common repository.
     */
    private val masterData = OCMasterDataManagerImpl()

    @Before
    fun setUp() {
        // Main is replaced before any view model is built so that work launched on Main has a
        // dispatcher under JVM tests; tearDown restores it with resetMain.
        Dispatchers.setMain(UnconfinedMain)
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // when the base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val bookmarks = ex.requestURI.query.orEmpty().contains("isBookmarked=true")
            requests += ex.requestURI.path + if (bookmarks) " bookmarks" else ""
            // Saving a bookmark is not served (404), so the view model has to take it back.
            val reply = when {
                // Any path other than the list endpoint yields null, which becomes a 404 with a
                // "{}" body.
                ex.requestURI.path != "/motivation/api/v2/getMotivations" -> null
                // The bookmark list holds only motivation 5, the entry marked bookmarked in the
                // full list.
                bookmarks -> """{"motivationItems":[{"motivationId":5,"title":"Radeln","isBookmarked":true}]}"""
                else -> """{"motivationItems":[{"motivationId":4,"title":"Wandern","isBookmarked":false},
                    {"motivationId":5,"title":"Radeln","isBookmarked":true}],
                    "motivationStatus":{"motivationCount":2,"totalCalCount":640,"targetCalorie":1500}}"""
            }
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length passed is the byte count of the encoded body, and the headers have to be
            // sent before the body is written.
            ex.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "test-device"))
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * The tab string is stored under "selected_tab", the argument name of the overview route; in
     * these tests "BookMarks" gives tab index 1 and "activities" gives 0.
     */
    private fun model(tab: String) = KomootMotivationActivityViewModel(
        SavedStateHandle(mapOf("selected_tab" to tab)),
        KomootMotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
        KomootMotivationActivityRepositoryImpl(manager, PluginConfigManager()),
        OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // createTempFile reserves a unique name, and deleting it frees that path so
                    // the DataStore creates its own file there, giving each model an empty
                    // preferences store.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
    )

    @Test
    fun overviewShowsActivitiesTotalsAndBookmarksAndTakesBackABookmarkTheServerRefuses() = runBlocking {
        // Logged in before the model is built; the guest test shows that no bookmark list request
        // is made without this.
        masterData.setLoggedIn(true)
        val model = model("BookMarks")
        // The selected tab comes from the SavedStateHandle and is readable before anything is
        // loaded.
        assertEquals(1, model.overviewStateFlow.value.selectedTab)

        model.loadMotivations()
        // first suspends until a matching state is emitted; the 30 s timeout makes a missing
        // response fail the test instead of hanging it.
        val list = withTimeout(30_000) { model.listStateFlow.first { it is MotivationListSuccess } } as MotivationListSuccess
        val bookmarks = withTimeout(30_000) { model.bookmarkListStateFlow.first { it is MotivationBookmarkListSuccess } }
        assertEquals(listOf(4, 5), list.motivationList.map { it.motivationId })
        assertEquals(listOf(5), (bookmarks as MotivationBookmarkListSuccess).motivationList.map { it.motivationId })
        // Waits for the totals instead of reading value, because they may arrive after the list.
        // Expected mapping: totalCalCount 640 to calorieConsumed, motivationCount 2 to
        // activityCount, targetCalorie 1500 to targetCalorieCount.
        val overview = withTimeout(30_000) { model.overviewStateFlow.first { it.activityCount == 2 } }
        assertEquals(listOf(640, 2, 1500), listOf(overview.calorieConsumed, overview.activityCount, overview.targetCalorieCount))

        // Motivation 4 is the unbookmarked entry; the server answers its bookmark save with 404.
        model.addBookmark(list.motivationList.first())
        // Polls the recorded paths every 20 ms until the save has reached the server, so the
        // checks below see the state after the refusal and not the state set before it.
        withTimeout(30_000) { while (!requests.contains("/motivation/api/v1/motivationBookmark")) kotlinx.coroutines.delay(20) }
        // The cast assumes listStateFlow stays MotivationListSuccess while waiting; any other
        // emitted state would throw inside first.
        withTimeout(30_000) { model.listStateFlow.first { !(it as MotivationListSuccess).motivationList.first().isBookmarked } }
        val restored = withTimeout(30_000) {
            // A safe cast here, since the bookmark list state may be of another type in between;
            // the wait ends once the list is back to a single entry.
            model.bookmarkListStateFlow.first { (it as? MotivationBookmarkListSuccess)?.motivationList?.size == 1 }
        } as MotivationBookmarkListSuccess
        assertEquals(listOf(5), restored.motivationList.map { it.motivationId })
        // Reads the current value once more to confirm the list entry stayed unbookmarked after
        // the bookmark list was restored.
        assertFalse((model.listStateFlow.value as MotivationListSuccess).motivationList.first().isBookmarked)
    }

    @Test
    fun aGuestGetsTheActivitiesOnTheFirstTabAndNoBookmarkRequest() = runBlocking {
        // No setLoggedIn call, so this model runs as a guest.
        val model = model("activities")
        model.loadMotivations()
        withTimeout(30_000) { model.listStateFlow.first { it is MotivationListSuccess } }

        assertEquals(0, model.overviewStateFlow.value.selectedTab)
        assertEquals(MotivationBookmarkListEmpty, model.bookmarkListStateFlow.value)
        // Exactly one request, with no bookmark suffix: the bookmark list was never fetched for a
        // guest.
        assertEquals(listOf("/motivation/api/v2/getMotivations"), requests)
    }

    @Test
    fun aGuestsBookmarkTapAsksToLogInWhileAMembersTapBookmarks() {
        val calls = mutableListOf<String>()
        // An unbookmarked card with id 4, so a member's tap goes to the add callback and is
        // recorded as "add 4".
        val motivation = KomootMotivationModel(4, "", "Wandern", "", "", false, 120, emptyList())
        // Held in Compose state so that changing loggedIn recomposes the hosted content with the
        // new flag.
        var loggedIn by mutableStateOf(false)
        val host = ComposeHost()
        host.setContent {
            MotivationActivitySuccessContent(
                KomootMotivationOverviewUiConfig(), listOf(motivation),
                OverviewBookmarkHandler({ calls += "add ${it.motivationId}" }, { calls += "delete ${it.motivationId}" }),
                { calls += "login dialog $it" }, loggedIn, {}, OverviewScreenAnalytics({}, { _, _, _ -> })
            )
        }
        host.tap(host.byTag("MotivationCardIconButton"))
        assertEquals(listOf("login dialog true"), calls)

        loggedIn = true
        // idle lets the recomposition for loggedIn = true finish before the second tap.
        host.idle()
        host.tap(host.byTag("MotivationCardIconButton"))
        assertEquals(listOf("login dialog true", "add 4"), calls)
    }

    @Test
    fun anOverviewThatCannotLoadExplainsTheErrorNotTheEmptyList() {
        val host = ComposeHost()
        host.setContent {
            // Both the empty text and the error texts are configured, so the assertions show that
            // the error text is chosen and the empty text is not.
            MotivationEmptyErrorContent(
                KomootMotivationOverviewUiConfig(
                    emptyStateDescription = "Starte eine tägliche Aktivität.",
                    errorStateTitle = "Der Inhalt konnte nicht geladen werden",
                    errorStateDescription = "Bitte versuche es später noch einmal."
                )
            )
        }

        assertEquals(1, host.byText("Bitte versuche es später noch einmal.").size)
        assertEquals(0, host.byText("Starte eine tägliche Aktivität.").size)
    }

    @Test
    fun theActivityAndNotedSegmentsShareTheWidth() {
        val host = ComposeHost()
        host.setContent { KomootMotivationOverviewScreen(model("activities"), OverviewScreenNavigationHandler({}, {}, {}, {})) }

        // Width of the root semantics node. Each of the two tabs must be wider than a third of it
        // by integer division: with a width of 1080 each tab must exceed 360, which two equal
        // halves of 540 satisfy.
        val width = host.root()!!.semanticsOwner.rootSemanticsNode.size.width
        val tabs = host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        // Tabs are found by their semantic Role.Tab, not by tag or text.
        assertEquals(2, tabs.size)
        assertTrue(tabs.all { it.size.width > width / 3 })
    }
}

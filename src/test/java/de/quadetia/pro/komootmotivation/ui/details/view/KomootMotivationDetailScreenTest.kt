/*
 * Drives the activity detail screen through its real view model, repositories and network manager,
 * all pointed at a local HttpServer. The server answers each path from the replies map and records
 * every POST body in posted. open() builds that stack, composes the screen in a ComposeHost and
 * waits until the first load has settled. The tests then find nodes in the semantics tree, click
 * them through WindowRoots, and check the recorded bodies and the navigation callbacks collected
 * in calls. awaitMain pumps the main looper one frame at a time, so that animations and network
 * results reach the composition.
 */
package de.quadetia.pro.komootmotivation.ui.details.view

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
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
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.KomootMotivationDetailViewModel
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Loading
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The Komoot activity detail page as the route wires it: its branches, its buttons and where they lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootMotivationDetailScreenTest {

    /**
     * Started fresh for every test. The port is read back in open() to build the base URL.
     */
    private lateinit var server: HttpServer
    private lateinit var host: ComposeHost
    private lateinit var model: KomootMotivationDetailViewModel
    /**
     * Request path to JSON body. A path without an entry gets 404 with "{}", which is how a test
     * makes a request fail.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Entries have the form "path body", with all whitespace removed so that tests can match
     * fragments such as "\"stepCount\":3". Server threads append while the test thread reads,
     * hence the copy-on-write list.
     */
    private val posted = CopyOnWriteArrayList<String>()
    /**
     * Names of the navigation callbacks in the order they fired, so a test can assert that exactly
     * one of them happened.
     */
    private val calls = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, so parallel runs do not collide.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            if (ex.requestMethod == "POST") posted += ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
            val reply = replies[ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // A missing reply becomes a 404. The error-state test depends on this for the detail
            // request.
            ex.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The progress overlay and the floating counter animate for ever: frames come every 16 ms of looper time.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun tearDown() {
        // The floating counter asks for frames as long as it is shown. A frame still pending when the test ends
        // leaves the next test's composition without frames, so the page is taken down first.
        if (::host.isInitialized) host.setContent {}
        server.stop(0)
        // The frame delay is global to ShadowChoreographer, so it is reset here rather than left
        // for the next test class.
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /**
     * One activity, with minValue 2, stepCalorie 250 and unitValue 1000, and a prior total of 640.
     * The page starts at 2 × 250 = 500 kcal. One tap more gives 3 × 250 = 750 kcal and 3 × 1000 =
     * 3000 units. Recording that adds 750 to 640 for a total of 1390.
     */
    private val detail =
        """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,
            "unitValue":1000,"sport":"hike","stepText":"Einheit","stepTextPlural":"Einheiten"}]},"motivationStatus":{"totalCalCount":640}}"""

    /**
     * loggedIn decides whether the master data manager reports a login. The common repository, and
     * through it the page and the prompt, read it from there.
     */
    private fun open(loggedIn: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every request carries the header interceptor, as the app's requests do.
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // Only the unique path is kept. The created file is deleted, so the DataStore
                    // starts without a file.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // The screen takes its labels from this config under the package key. Tests find buttons
        // and texts by these strings ("Erfassen", "Anmelden", "Später", "Nicht geladen", "kcal"),
        // so a changed label here must change in the tests too.
        val config = PluginConfigManager().apply {
            loadConfigs(
                JSONObject().put(
                    "de.quadetia.pro.komootmotivation",
                    """{"loginPromptDialogScreen":{"title":"Jetzt anmelden","positiveButton":"Anmelden","negativeButton":"Später"},
                    "detailScreen":{"recordButtonText":"Erfassen","komootRedirectButtonText":"Zu Komoot","calorieUnit":"kcal",
                    "errorStateTitle":"Nicht geladen","recommendationLockedText":"Gesperrt",
                    "komoot":{"redirectUrl":"komoot://discover/##[ARG]##","redirectDialogTitle":"Zu Komoot wechseln?"}}}"""
                ).toString()
            )
        }
        // The same common repository is shared by the detail view model and the login prompt
        // below, so both see the same login state.
        val common = KomootMotivationCommonRepositoryImpl(manager, config, OCMasterDataManagerImpl().apply { if (loggedIn) setLoggedIn(true) })
        model = KomootMotivationDetailViewModel(
            SavedStateHandle(mapOf("motivation_id" to "4")),
            common,
            KomootMotivationDetailRepositoryImpl(manager, config),
            analytics
        )
        // The login prompt inside the page finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Indexing the provider creates the prompt view model and stores it in the owner's store.
        // A later lookup by class inside the composition gets this instance instead of needing a
        // factory of its own.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { GuestLoginPromptDialogViewModel(common) } })[
            GuestLoginPromptDialogViewModel::class.java
        ]
        host = ComposeHost()
        host.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                KomootMotivationActivityDetailScreen(
                    model,
                    onBackPressed = { calls += "back" },
                    navigateToLogin = { calls += "login" },
                    navigateToDashboard = { calls += "dashboard" },
                )
            }
        }
        // Ends on success or error alike, because only Loading is excluded.
        awaitMain { model.responseState.value != Loading }
    }

    @Test
    fun aDetailThatCannotLoadShowsTheErrorStateWithoutBookmarkOrButtonsAndBackStillLeaves() {
        // No reply is registered for the detail path, so the load gets a 404 and the page shows
        // its error state.
        open(loggedIn = true)

        awaitMain { tagged("KomootMotivationDetailsEmptyErrorState").isNotEmpty() }
        assertTrue(texts().toString(), texts().any { it.startsWith("Nicht geladen") })
        assertTrue(tagged("KomootMotivationDetailsBookMarkIcon").isEmpty())
        assertTrue(described("Erfassen").isEmpty() && described("Zu Komoot").isEmpty())

        // The tag sits on an inner node without a click action, so the search walks up to the
        // clickable ancestor.
        WindowRoots.click(clickableAround(tagged("OCScaffoldBackButton").single()))
        assertEquals(listOf("back"), calls)
    }

    @Test
    fun aGuestWhoRecordsOrOpensKomootGetsTheLoginPromptInsteadWhoseButtonLeadsToTheLogin() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        // As a guest, recording and redirecting must stop at the login prompt. The posted check at
        // the end proves nothing was sent.
        open(loggedIn = false)
        awaitMain { described("Erfassen").isNotEmpty() }
        // A guest has no floating calorie counter.
        assertTrue(tagged("KomootMotivationDetailsFloatingCounter").isEmpty())

        WindowRoots.click(described("Erfassen").single())
        awaitMain { described("Anmelden").isNotEmpty() }
        // "Später" only closes the prompt. Nothing is added to calls, which the final assertion
        // confirms.
        WindowRoots.click(described("Später").single())
        awaitMain { described("Anmelden").isEmpty() }

        WindowRoots.click(described("Zu Komoot").single())
        awaitMain { described("Anmelden").isNotEmpty() }
        // No redirect dialog for a guest.
        assertTrue(texts().none { it.startsWith("Zu Komoot wechseln?") })
        WindowRoots.click(described("Anmelden").single())

        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("login"), calls)
        assertTrue(posted.toString(), posted.isEmpty())
    }

    @Test
    fun aMemberCountsAUnitMoreRecordsItAsCompletedAndTheFloatingCounterLeadsToTheDashboard() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        // The record POST needs a successful reply for the total to be updated afterwards.
        replies["/motivation/api/v1/motivationDetail"] = """{"id":7}"""
        open(loggedIn = true)
        // Starts at the minimum of two units worth 500 kcal.
        awaitMain { texts().contains("500 kcal") }

        // One tap raises the count from 2 to 3 units: 750 kcal and 3000 units, shown with the
        // plural text.
        WindowRoots.click(counterButton("CalorieButtonDetails"))
        awaitMain { texts().contains("750 kcal") }
        assertTrue(texts().toString(), texts().any { it.contains("3000") && it.contains("Einheiten") })

        WindowRoots.click(described("Erfassen").single())
        awaitMain { posted.any { it.startsWith("/motivation/api/v1/motivationDetail") } }
        val record = posted.single { it.startsWith("/motivation/api/v1/motivationDetail") }
        // Status COMPLETED, stepCount 3 and totalCalorie 3 × 250 = 750, matched against the
        // whitespace-free body.
        assertTrue(record, record.contains("\"status\":\"COMPLETED\"") && record.contains("\"stepCount\":3") && record.contains("\"totalCalorie\":750"))
        // 640 from the fixture plus the 750 just recorded.
        awaitMain { model.contentState.value.totalCaloriesBurned == 1390 }

        // The floating counter's dashboard button (default label) leads to the dashboard.
        awaitMain { dashboardButton() != null }
        // Clicked only once awaitMain has seen the button, so the non-null assertion holds.
        WindowRoots.click(dashboardButton()!!)
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("dashboard"), calls)
    }

    @Test
    fun aMemberTapsTheBookmarkIconToSaveTheActivity() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        open(loggedIn = true)
        awaitMain { tagged("KomootMotivationDetailsBookMarkIcon").isNotEmpty() }

        WindowRoots.click(clickableAround(tagged("KomootMotivationDetailsBookMarkIcon").single()))

        awaitMain { posted.any { it.startsWith("/motivation/api/v1/motivationBookmark") } }
        val sent = posted.single { it.startsWith("/motivation/api/v1/motivationBookmark") }
        // The POST carries the new bookmarked flag, true for an activity not yet saved.
        assertTrue(sent, sent.contains("\"isBookmarked\":true"))
    }

    @Test
    fun foodsTheCaloriesDoNotCoverAreShownLockedAndCoveredOnesWithTheirPortions() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        // Cake at 700 kcal and pizza at 1200 kcal, bracketing the 500 and 750 kcal states.
        replies["/motivation/api/v1/getFoodRecommendations"] =
            """[{"id":"kuchen","foodCalorie":700,"portionText":"Kuchen"},{"id":"pizza","foodCalorie":1200,"portionText":"Pizza"}]"""
        open(loggedIn = true)

        // 500 kcal cover neither food: both are locked.
        awaitMain { tagged("KomootMotivationDetailsTLockedFoodCardText").size == 2 }
        assertTrue(tagged("KomootMotivationDetailsTFoodCardText").isEmpty())

        // One more unit (750 kcal) covers the cake: it shows unlocked with its portion count, the pizza is left out.
        WindowRoots.click(counterButton("CalorieButtonDetails"))
        // 750 / 700 ≈ 1.07, shown with one decimal and a comma separator as "1,1". Pizza at 1200
        // stays out of reach and, by the next check, also leaves the locked list.
        awaitMain { tagged("KomootMotivationDetailsTFoodCardText").flatMap { it.texts() } == listOf("1,1 Kuchen") }
        assertTrue(tagged("KomootMotivationDetailsTLockedFoodCardText").isEmpty())
    }

    private fun clickableAround(node: SemanticsNode): SemanticsNode =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * An empty list when the node carries no Text property, so callers can flatMap without null
     * checks.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun counterButton(tag: String): SemanticsNode =
        WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Searches the unmerged tree so that the label can sit on a descendant of the clickable node.
     * Returns null until the floating counter shows the button, which lets awaitMain poll it.
     */
    private fun dashboardButton(): SemanticsNode? = WindowRoots.nodes(merged = false).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && node.hasTextInside("Zum Dashboard")
    }

    private fun SemanticsNode.hasTextInside(text: String): Boolean =
        texts().any { it.contains(text) } || children.any { it.hasTextInside(text) }

    // Tags inside a clickable (the bookmark image, the card texts) are only kept in the unmerged tree.
    private fun tagged(tag: String) = WindowRoots.nodes(merged = false).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts(): List<String> {
        // Idles first so the tree reflects the latest state before it is read.
        host.idle()
        // Content descriptions are included because buttons carry their labels there, not as Text.
        return WindowRoots.nodes().flatMap { it.texts() + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    // OCButton and the dialog title carry their texts as content descriptions ("Erfassen, button").
    private fun described(label: String): List<SemanticsNode> {
        host.idle()
        // Prefix match, because descriptions carry a role suffix after the label.
        return WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(label) } == true }
    }

    /**
     * Polls done() against a real-time limit of 30 seconds. Each round advances the main looper by
     * one 16 ms frame, requests a layout so the new state is measured and drawn, and sleeps 10 ms
     * so server and network threads can deliver. On timeout the message carries both view model
     * states.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out " + model.responseState.value + " " + model.contentState.value }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            host.root()?.view?.requestLayout()
            Thread.sleep(10)
        }
        // A final idle so assertions after the wait see a settled tree.
        host.idle()
    }
}

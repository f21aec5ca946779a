/*
 * Drives the activity detail page against a local HTTP server and checks its error branch, the
 * login prompt a guest gets, recording an activity, bookmarking and which foods its calories
 * unlock. open builds the repositories with the given login state and gives the detail view model
 * the activity id 7 through a saved-state handle. It then puts the login prompt's view model into
 * a store owner and composes the route inside it. Every POST is logged with its path and compact
 * body, and the navigation lambdas write to calls. awaitMain steps the looper clock until a
 * condition holds; the choreographer is not paused here, only given a 16 ms frame delay.
 */
package de.quadetia.pro.motivation.ui.details.view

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
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDetailRepositoryImpl
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseLoading
import de.quadetia.pro.motivation.ui.details.viewmodel.MotivationDetailViewModel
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

/** The activity detail page as its route wires it: its branches, its buttons and where they lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationActivityDetailScreenTest {

    private lateinit var server: HttpServer
    private lateinit var host: ComposeHost
    private lateinit var model: MotivationDetailViewModel
    /**
     * Reply body per request path; a path left out answers 404, which is how the error branch is
     * reached.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Each POST as its path, a space and its body with whitespace removed, so fragments like
     * "stepCount":2 can be searched.
     */
    private val posted = CopyOnWriteArrayList<String>()
    private val calls = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            if (ex.requestMethod == "POST") posted += ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
            val reply = replies[ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The status depends only on whether a reply is set; the body is written either way.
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
        // Puts the shared frame delay back to zero.
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /**
     * Detail reply for id 7: one activity step worth 120 kcal with the labels Runde and Runden,
     * and a status of 2 activities totalling 300 kcal.
     */
    private val detail =
        """{"motivationItem":{"motivationId":7,"title":"Radfahren","activities":[{"stepText":"Runde","stepTextPlural":"Runden",
            "stepCalorie":120}]},"motivationStatus":{"motivationCount":2,"totalCalCount":300}}"""

    private fun open(loggedIn: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // A unique temp path with the file removed, so each store starts empty.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // Erfassen labels the record button, Nicht geladen is the error title, and Das entspricht
        // and Gesperrt are the nutrition and locked texts.
        val config = PluginConfigManager().apply {
            loadConfigs(
                JSONObject().put(
                    "de.quadetia.pro.motivation",
                    """{"loginPromptDialogScreen":{"title":"Jetzt anmelden","positiveButton":"Anmelden","negativeButton":"Später"},
                    "motivationDetailScreen":{"recordButtonTitle":"Erfassen","calorieUnit":"kcal","errorStateTitle":"Nicht geladen",
                    "trackActivityNutritionText":"Das entspricht","recomendationLockedText":"Gesperrt"}}"""
                ).toString()
            )
        }
        // setLoggedIn is called only for a member; a guest keeps whatever state the master data
        // manager starts with.
        val common = MotivationCommonRepositoryImpl(manager, config, OCMasterDataManagerImpl().apply { if (loggedIn) setLoggedIn(true) })
        // The id reaches the view model as the string "7" under motivation_id.
        model = MotivationDetailViewModel(
            SavedStateHandle(mapOf("motivation_id" to "7")),
            common,
            MotivationDetailRepositoryImpl(manager, config),
            analytics
        )
        // The login prompt inside the page finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The dialog's view model is built on the same common repository, so the prompt reads its
        // texts and login state from the objects this test built.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { GuestLoginPromptDialogViewModel(common) } })[
            GuestLoginPromptDialogViewModel::class.java
        ]
        host = ComposeHost()
        host.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                MotivationActivityDetailScreenRoute(
                    onBackPressed = { calls += "back" },
                    navigateToLogin = { calls += "login" },
                    model = model,
                    navigateToDashboard = { calls += "dashboard:$it" },
                )
            }
        }
        // Waits only until the fetch leaves loading, so each test waits again for the branch it
        // expects.
        awaitMain { model.fetchResponseStateFlow.value != FetchDetailResponseLoading }
    }

    @Test
    fun aDetailThatCannotLoadShowsTheErrorStateWithoutBookmarkOrRecordButtonAndBackStillLeaves() {
        // No reply is set for the detail path, so the fetch gets a 404.
        open(loggedIn = true)

        awaitMain { tagged("MotivationDetailsEmptyErrorState").isNotEmpty() }
        assertTrue(texts().toString(), texts().any { it.startsWith("Nicht geladen") })
        assertTrue(tagged("MotivationDetailsBookMarkIcon").isEmpty())
        assertTrue(described("Erfassen").isEmpty())

        // The back button's tag sits inside its clickable, so the click goes to the nearest
        // clickable ancestor; calls is checked straight after the click, with no wait.
        WindowRoots.click(clickableAround(tagged("OCScaffoldBackButton").single()))
        assertEquals(listOf("back"), calls)
    }

    @Test
    fun aGuestWhoRecordsOrBookmarksGetsTheLoginPromptInsteadWhoseButtonLeadsToTheLogin() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        // As a guest, the record button and the bookmark open the prompt instead of posting.
        open(loggedIn = false)
        awaitMain { described("Erfassen").isNotEmpty() }
        // A guest has no floating calorie counter.
        assertTrue(tagged("MotivationDetailsFloatingCounter").isEmpty())

        WindowRoots.click(described("Erfassen").single())
        awaitMain { described("Anmelden").isNotEmpty() }
        // Später dismisses the prompt without a navigation record, as the final calls check
        // confirms.
        WindowRoots.click(described("Später").single())
        awaitMain { described("Anmelden").isEmpty() }

        WindowRoots.click(clickableAround(tagged("MotivationDetailsBookMarkIcon").single()))
        awaitMain { described("Anmelden").isNotEmpty() }
        WindowRoots.click(described("Anmelden").single())

        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("login"), calls)
        // Neither the record nor the bookmark reached the server.
        assertTrue(posted.toString(), posted.isEmpty())
    }

    @Test
    fun aMemberCountsAnActivityMoreRecordsItAndTheFloatingCounterLeadsToTheDashboard() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        // An empty object accepts the record with 200.
        replies["/motivation/api/v1/motivationDetail"] = "{}"
        open(loggedIn = true)
        // Starts at one activity worth 120 kcal.
        awaitMain { texts().contains("120 kcal") }

        // One click on the tagged counter button raises the steps from 1 to 2, so 2 × 120 kcal
        // gives 240 kcal and the label turns to Runden.
        WindowRoots.click(counterButton("CalorieButtonDetails"))
        awaitMain { texts().contains("240 kcal") }
        assertTrue(texts().toString(), texts().any { it.contains("2") && it.contains("Runden") })

        WindowRoots.click(described("Erfassen").single())
        awaitMain { posted.any { it.startsWith("/motivation/api/v1/motivationDetail") } }
        val record = posted.single { it.startsWith("/motivation/api/v1/motivationDetail") }
        // The record carries the step count and the calorie total that the page showed.
        assertTrue(record, record.contains("\"stepCount\":2") && record.contains("\"totalCalorie\":240"))
        // After the record, totalActivities goes from the detail's 2 to 3: one more activity, not
        // two more steps.
        awaitMain { model.contentUiStateFlow.value.totalActivities == 3 }

        // The floating counter's dashboard button (default label) leads to the dashboard.
        awaitMain { dashboardButton() != null }
        // Found in the unmerged tree by searching the clickable's subtree for Zum Dashboard.
        WindowRoots.click(dashboardButton()!!)
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("dashboard:${MotivationDashboardScreenType.DashBoard}"), calls)
    }

    @Test
    fun aMemberTapsTheBookmarkIconToSaveTheActivity() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        open(loggedIn = true)
        awaitMain { tagged("MotivationDetailsBookMarkIcon").isNotEmpty() }

        // The bookmark image's tag is inside its clickable, so the clickable ancestor gets the
        // click.
        WindowRoots.click(clickableAround(tagged("MotivationDetailsBookMarkIcon").single()))

        awaitMain { posted.any { it.startsWith("/motivation/api/v1/motivationBookmark") } }
        val sent = posted.single { it.startsWith("/motivation/api/v1/motivationBookmark") }
        // Only checks that the id 7 appears in the bookmark POST.
        assertTrue(sent, sent.contains("7"))
    }

    @Test
    fun foodsTheCaloriesDoNotCoverAreShownLockedUnderTheNutritionTextAndCoveredOnesWithTheirPortions() {
        replies["/motivation/api/v2/getMotivationDetail"] = detail
        // Two foods: Apfel at 200 kcal and Pizza at 800 kcal.
        replies["/motivation/api/v1/getFoodRecommendations"] =
            """[{"id":"apfel","foodCalorie":200,"portionText":"Apfel"},{"id":"pizza","foodCalorie":800,"portionText":"Pizza"}]"""
        open(loggedIn = true)

        // 120 kcal cover neither food: both are locked, under the nutrition text.
        awaitMain { tagged("MotivationDetailsTLockedFoodCardText").size == 2 }
        assertTrue(tagged("MotivationDetailsTFoodCardText").isEmpty())
        assertTrue(texts().contains("Das entspricht"))

        // One more activity (240 kcal) covers the apple: it shows unlocked with its portion count, the pizza is left out.
        WindowRoots.click(counterButton("CalorieButtonDetails"))
        // 240 / 200 = 1.2 apples, shown with a decimal comma as 1,2 Apfel; Pizza at 800 is still
        // above 240.
        awaitMain { tagged("MotivationDetailsTFoodCardText").flatMap { it.texts() } == listOf("1,2 Apfel") }
        // At 240 kcal no locked cards remain: the pizza is dropped, not shown locked.
        assertTrue(tagged("MotivationDetailsTLockedFoodCardText").isEmpty())
    }

    /**
     * Walks from the node up through its parents to the first one with a click action, and fails
     * if none has one.
     */
    private fun clickableAround(node: SemanticsNode): SemanticsNode =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Merged tree; the first clickable node with the tag.
     */
    private fun counterButton(tag: String): SemanticsNode =
        WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Unmerged tree, so the label may sit in a child text node rather than on the clickable
     * itself.
     */
    private fun dashboardButton(): SemanticsNode? = WindowRoots.nodes(merged = false).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && node.hasTextInside("Zum Dashboard")
    }

    /**
     * Depth-first check of the node's own texts, then each child's.
     */
    private fun SemanticsNode.hasTextInside(text: String): Boolean =
        texts().any { it.contains(text) } || children.any { it.hasTextInside(text) }

    // Tags inside a clickable (the bookmark image, the card texts) are only kept in the unmerged tree.
    private fun tagged(tag: String) = WindowRoots.nodes(merged = false).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Unlike tagged, this reads the merged tree and adds content descriptions, so button and
     * dialog titles count as text.
     */
    private fun texts(): List<String> {
        host.idle()
        return WindowRoots.nodes().flatMap { it.texts() + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    // OCButton and the dialog title carry their texts as content descriptions ("Erfassen, button").
    private fun described(label: String): List<SemanticsNode> {
        host.idle()
        // Prefix match, so a description with a suffix after the label still matches the bare
        // label.
        return WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(label) } == true }
    }

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Fails after 30 s with the fetch state and the content state.
            check(System.currentTimeMillis() < deadline) { "timed out " + model.fetchResponseStateFlow.value + " " + model.contentUiStateFlow.value }
            // Each turn runs 16 ms of looper time, which is one frame at the set delay, then
            // requests a layout and sleeps so other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            host.root()?.view?.requestLayout()
            Thread.sleep(10)
        }
        // A final idle settles whatever the last turn left pending.
        host.idle()
    }
}

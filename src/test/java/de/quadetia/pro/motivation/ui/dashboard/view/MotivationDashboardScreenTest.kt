/*
 * Drives the motivation dashboard against a local HTTP server whose replies each test fills in by
 * path, and checks which buttons show and which navigation callback each one fires. setUp starts
 * the server and pauses the choreographer. open builds the network, analytics, config and
 * feature-flag objects, composes the view and waits for the first week's data. The tests then
 * click through WindowRoots and read the lambdas' records in calls. awaitMain moves the looper
 * clock so frames and posted work run while requests complete, and tearDown clears the composition
 * before stopping the server.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlagRepository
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
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepositoryImpl
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationDashboardViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowChoreographer

/** The motivation dashboard as its route wires it: the goal button's title, where each card's button leads, the activity cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationDashboardScreenTest {

    private lateinit var server: HttpServer
    private lateinit var host: ComposeHost
    private lateinit var model: MotivationDashboardViewModel
    /**
     * Reply body per request path; any path missing here gets a 404 with an empty JSON object.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Every requested path in arrival order, written from the server's own threads, hence the
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Records of the navigation lambdas, in the order they fire.
     */
    private val calls = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which open reads back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            asked += ex.requestURI.path
            val reply = replies[ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The body is written either way, so a 404 still carries an empty JSON object.
            ex.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The loader animates for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun tearDown() {
        // open may have failed before host was set; clearing the content disposes the composition
        // and its animating loader before the server goes away.
        if (::host.isInitialized) {
            host.setContent {}
            host.idle()
        }
        server.stop(0)
        // Puts the shared choreographer settings back to unpaused frames with no delay.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /**
     * Stubs the twelve-week history with one week holding the given calorie total and target; the
     * tests use target 0 for a week without a goal.
     */
    private fun week(total: Int, target: Int) {
        replies["/motivation/api/v2/getMotivationHisTwelveWeek"] =
            """{"motivationWeekTracking":[{"weekStartDate":"2026-12-14","weekEndDate":"2026-12-20","totalCalorie":$total,
                "targetCalorie":$target,"active":1,"weekCode":"KW51"}]}"""
    }

    private fun open(activityCards: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Points every request at the local server on the port it picked.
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
        // These titles are the labels that the button and card lookups below search for.
        val config = PluginConfigManager().apply {
            loadConfigs(
                JSONObject().put(
                    "de.quadetia.pro.motivation",
                    """{"motivationDashboardScreen":{"mainDashboardTitle":"Dashboard","setWeeklyGoalButtonTitle":"Ziel setzen",
                    "editWeeklyGoalButtonTitle":"Ziel bearbeiten","weekGoalCardEmptyViewButtonTitle":"Aktivitäten finden",
                    "perseveranceCardButtonTitle":"Verlauf ansehen","activityCardTitle":"Deine Aktivitäten",
                    "activityCardEmptyViewButtonTitle":"Erste Aktivität","activityCardButtonTitle":"Mehr Aktivitäten","calorieUnit":"kcal"}}"""
                ).toString()
            )
        }
        model = MotivationDashboardViewModel(
            MotivationCommonRepositoryImpl(manager, config, OCMasterDataManagerImpl()),
            MotivationDashboardRepositoryImpl(manager, config),
            Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, _ ->
                if (method.name == "isEnabled") activityCards else null
            } as FeatureFlagRepository,
            analytics
        )
        host = ComposeHost()
        host.setContent {
            MotivationDashboardView(
                onBackPressed = { calls += "back" },
                navigateToActivityHistory = { calls += "history" },
                NavigateToNextScreen = { calls += "next:$it" },
                navigateToFindActivityFlow = { calls += "find" },
                navigateToDetails = { id, isKomoot -> calls += "details:$id:$isKomoot" },
                viewModel = model,
            )
        }
        // Waits until the week list has loaded, the goal card has its config and the progress
        // overlay is gone, so each test starts from a settled screen.
        awaitMain {
            model.uiState.value.weeklyTrackingListState is WeeklyTrackingListState.Success &&
                model.uiState.value.weekGoalCardConfig != null && !model.uiState.value.showProgress
        }
    }

    @Test
    fun withoutAGoalTheButtonSetsOneAndEachCardLeadsOnToItsPage() {
        // Total and target 0 means no goal, so the goal button should read Ziel setzen; this case
        // stubs the v1 food list, the goal case below the v2 weekly-goal one.
        week(total = 0, target = 0)
        replies["/motivation/api/v1/getFoodRecommendations"] = "[]"
        replies["/motivation/api/v2/getMotivationGroupedHisByWeek"] =
            """{"motivationGroupedHisDetails":[{"motivationId":7,"title":"Radfahren","unitLabel":"Minuten","totalUnitCount":30,
                "motivationTotalCalorie":200,"isKomoot":true}]}"""
        open(activityCards = true)
        // The grouped history reply yields one activity card, whose click should carry
        // motivationId 7 and the flag true.
        awaitMain { activityCard("Radfahren") != null }
        assertTrue(texts().contains("14.12-20.12.2026"))
        assertTrue(button("Ziel bearbeiten") == null)

        // Five clicks in this order, matched by the expected list below: goal button, empty week
        // card button, perseverance card, activity card and the card's more-activities button.
        WindowRoots.click(button("Ziel setzen")!!)
        WindowRoots.click(button("Aktivitäten finden")!!)
        WindowRoots.click(button("Verlauf ansehen")!!)
        WindowRoots.click(activityCard("Radfahren")!!)
        WindowRoots.click(button("Mehr Aktivitäten")!!)

        // Waits for all five records before comparing their order.
        awaitMain { calls.size == 5 }
        assertEquals(
            listOf("next:${MotivationDashboardScreenType.WeeklyGoal}", "find", "history", "details:7:true", "find"),
            calls
        )
    }

    @Test
    fun withAGoalTheButtonEditsItAndAWeekWithoutActivitiesOffersTheFirstOne() {
        // 300 of 500 kcal means a goal is set, so the edit title should show instead of the set
        // title.
        week(total = 300, target = 500)
        replies["/motivation/api/v2/getFoodRecommendationsWeeklyGoal"] =
            """[{"id":"kuchen","portionText":"Kuchen","foodCalorie":500,"isSelected":true}]"""
        // An empty grouped history turns the activity card into its empty view with the Erste
        // Aktivität button.
        replies["/motivation/api/v2/getMotivationGroupedHisByWeek"] = """{"motivationGroupedHisDetails":[]}"""
        open(activityCards = true)
        awaitMain { button("Erste Aktivität") != null }
        assertTrue(button("Ziel setzen") == null)
        assertTrue(button("Mehr Aktivitäten") == null)

        WindowRoots.click(button("Ziel bearbeiten")!!)
        WindowRoots.click(button("Erste Aktivität")!!)

        awaitMain { calls.size == 2 }
        assertEquals(listOf("next:${MotivationDashboardScreenType.WeeklyGoal}", "find"), calls)
    }

    @Test
    fun withTheActivityFeatureOffTheDashboardShowsNoActivityCardsNorAsksForThem() {
        week(total = 0, target = 0)
        replies["/motivation/api/v1/getFoodRecommendations"] = "[]"
        open(activityCards = false)
        awaitMain { button("Verlauf ansehen") != null }

        // With the flag off, the activity card must neither render nor be requested: the title
        // text, the error-state tag in the unmerged tree and the server's path log are all
        // checked.
        assertFalse(texts().contains("Deine Aktivitäten"))
        assertTrue(WindowRoots.nodes(merged = false).none { it.config.getOrNull(SemanticsProperties.TestTag) == "MotivationActivityCardErrorState" })
        // The grouped history path never reached the server; the asked list is the failure
        // message.
        assertFalse(asked.toString(), "/motivation/api/v2/getMotivationGroupedHisByWeek" in asked)
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    // OCButton and OCTextButton carry their titles as content descriptions.
    private fun button(label: String): SemanticsNode? {
        // Each lookup idles the host first so the tree reflects the latest state; in the merged
        // tree the click action and the description sit on the same node.
        host.idle()
        return WindowRoots.nodes().firstOrNull {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(label) } == true
        }
    }

    // The activity card's clickable merges its title.
    private fun activityCard(title: String): SemanticsNode? {
        host.idle()
        return WindowRoots.nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.texts().contains(title) }
    }

    private fun texts(): List<String> {
        host.idle()
        // Unmerged tree, so every text node is listed on its own rather than folded into a
        // clickable parent.
        return WindowRoots.nodes(merged = false).flatMap { it.texts() }
    }

    private fun awaitMain(done: () -> Boolean) {
        // 30 s wall-clock limit; the failure message dumps the UI state, the callback records and
        // the requested paths.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out " + model.uiState.value + " " + calls + " " + asked }
            // Each turn advances the paused main looper by one 16 ms frame, asks the root view for
            // a new layout and sleeps briefly so work on other threads, such as the server's, can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            host.root()?.view?.requestLayout()
            Thread.sleep(10)
        }
        // A final idle settles whatever the last turn left pending.
        host.idle()
    }
}

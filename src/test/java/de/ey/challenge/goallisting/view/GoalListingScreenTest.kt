/*
 * Runs the goal listing route under Robolectric against a local HTTP server that answers from a
 * path-keyed reply map and logs each request it gets. setUp starts the server on a free port,
 * points the network manager at it, and loads a plugin config in which every goal listing text is
 * its own key and the sports plugin requires a consent. tearDown detaches the composition, stops
 * the server and resets shared singletons. Each test fills replies first, then calls show to build
 * a real GoalListingViewModel with stubbed tracker and feature flag dependencies. It then polls
 * with await until the screen or the recorded callbacks settle.
 */
package de.ey.challenge.goallisting.view

import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavOptions
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.foodie.showing
import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The goal listing route with its real view model, the challenge repository against a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalListingScreenTest {

    /**
     * Created anew in each setUp, so no two tests share a server or a port.
     */
    private lateinit var server: HttpServer
    /**
     * Each entry is "METHOD path". The list is thread-safe because the server's handler threads
     * add to it while the test thread reads it.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /** Path -> status and body; unknown paths answer 404. */
    private val replies = ConcurrentHashMap<String, Pair<Int, String>>()
    /**
     * Built per test over a store named for this class; tests use its configuration store both to
     * seed data and to check it.
     */
    private lateinit var managers: ChallengeTestManagers
    /**
     * Stays null until show runs; tearDown only detaches content when a screen was shown.
     */
    private var host: ComposeHost? = null
    /**
     * Callback log in call order, with entries such as "back", "consent:<plugin id>" or
     * "food:<options>"; written from the UI and read by await conditions.
     */
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Must equal the pluginId in the consent details loaded in setUp and the id expected in the
     * consent event.
     */
    private val sportsPluginId = "de.quadetia.pro.challenge.sports"

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val (status, body) = replies[ex.requestURI.path] ?: (404 to "")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells the server there is no body, so an unknown path answers 404
            // with nothing. Any other body is sent with a fixed length, for example 10 bytes for a
            // 10-character ASCII body.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response stream completes the exchange; without it the client would wait
            // for the body to end.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        managers = ChallengeTestManagers(app, "goal_listing_screen")
        // Every request the repositories make goes to the local server, so replies decides what
        // each path returns.
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every text of the goal listing config is its own key, so the screen shows which one it read.
        val texts = listOf("disconnectedFromKomoot", "connectedToKomoot", "komootErrorWhileTryingToConnect") +
            listOf("Sport", "Mental").flatMap { kind ->
                listOf("Title", "Intro", "FaqTitle", "FaqLinkText", "HeadlineActiveGoal", "HeadlineInactiveGoal",
                    "HeadlineHistory", "AvailabilityTitle", "AvailabilityDescription", "AvailabilityButtonTitle")
                    .map { "challenges${kind}Overview$it" }
            } +
            listOf("Description1", "Description2", "ConnectButtonTitle1", "ConnectButtonTitle2", "CloseButtonTitle1",
                "CloseButtonTitle2").map { "challengesSportOverviewBanner$it" } +
            listOf("challengesOverviewDoneOn", "challengesOverviewEndedOn")
        // These are placed under healthTracker with each key mapped to itself, like the goal
        // listing texts.
        val trackerTexts = listOf(
            "appConnectedStatus", "appleHealthInfoCardDescription", "descriptionAllConnected",
            "descriptionAppConnected", "descriptionDisconnected", "overviewConnectStatus",
            "overviewDescription", "overviewDisconnectedStatus", "overviewHeading",
            "overviewWearableDescription", "overviewWearableTitle", "pillTextAllConnected",
            "pillTextAppConnected", "pillTextDisconnected", "title",
        )
        // The plugin config is built as a JSON object, then the text maps are attached under
        // healthTracker and goalListing.
        val config = JSONObject(
            """{"healthTrackerList":{"androidDefaultSourceId":12},
            "healthTrackerApps":{"iOSTrackers":[],"androidTrackers":[]},
            "garlerexConfiguration":{"appId":"app-1","appSecret":"secret"}}"""
        ).put("healthTracker", JSONObject(trackerTexts.associateWith { it }))
            .put("goalListing", JSONObject(texts.associateWith { it }))
        // The sports challenge asks for consent version 2; the user (no transactions stored) has given none.
        val consents = JSONArray().put(JSONObject().put("pluginId", sportsPluginId).put("consentVersion", "2").put("contentVersion", "1"))
        // loadConfigs takes one JSON object whose values are JSON strings: the challenge config
        // under its plugin id and the consent list under pluginConsentDetails.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.challenge", config.toString()).put("pluginConsentDetails", consents.toString()).toString()
        )
    }

    @After
    fun tearDown() {
        // Replacing the content with a plain View disposes the composition, and idle lets that
        // disposal run before the server goes away.
        host?.let {
            it.activity.setContentView(View(it.activity))
            it.idle()
        }
        server.stop(0)
        // Robolectric runs every test in the same JVM. The plugin configs, the top bar title and a
        // paused choreographer left by the food test would otherwise leak into later tests.
        PluginConfigManager.instance.configs.clear()
        TopBarTypes.title = ""
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(0))
    }

    /**
     * The goal_type entry selects which listing the view model loads. The tracker stub returns
     * null for every token and URL, and every feature flag reads as off.
     */
    private fun viewModel(type: GoalListingTypes) = GoalListingViewModel(
        SavedStateHandle(mapOf("goal_type" to type)),
        FitnessTrackerRepositoryImpl(
            managers.networkManager,
            object : OCGarlerexManager {
                override fun initialize(appId: String, appSecret: String, serverUrl: String) {}
                override suspend fun getAccessToken(): String? = null
                override suspend fun getConnectDataSourceUrl(dataSourceId: Int): String? = null
                override suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String? = null
            },
            PluginConfigManager.instance,
            object : FeatureFlagRepository {
                override fun isEnabled(featureFlag: FeatureFlag) = false
                override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
                override suspend fun initialize() {}
                override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
                override suspend fun resetValue(featureFlag: FeatureFlag) {}
            },
        ),
        ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(
                managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
            )
        ),
        FoodieRepositoryImpl(managers.configurationManager, managers.networkManager),
        managers.analyticsManager,
    )

    /**
     * By default a food assessment call is logged as "food:<options>"; the food test passes its
     * own collector instead.
     */
    private fun show(type: GoalListingTypes, foodAssessment: (NavOptions?) -> Unit = { events += "food:$it" }) {
        val model = viewModel(type)
        host = ComposeHost().apply {
            setContent {
                GoalListingRoute(
                    onBackClick = { events += "back" }, onFAQClick = {}, onNavigateToGoalDetail = { _, _, _ -> },
                    onFitnessTrackerListClick = {}, onFitnessOverviewClick = {}, navigateToFoodAssessment = foodAssessment,
                    model = model, onNavigateToConsents = { events += "consent:$it" },
                )
            }
        }
    }

    /**
     * Polls for up to 30 s. Each round forces a layout and idles the main looper so network
     * results recompose and draw. On timeout it returns quietly, and the assertion that follows
     * reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host!!.root()?.view?.requestLayout()
            host!!.idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theFoodListingsMenuEntryDeletesTheFoodPreferencesAndOpensTheFoodAssessment() {
        // The food listing path comes from its enum entry; its one active goal "Essen" marks that
        // loading has finished.
        replies[GoalListingTypes.Food.goalOverviewPath] = 200 to """{"activeGoals":{"goals":[{"goalID":"f1","title":"Essen"}]}}"""
        runBlocking {
            // Seeds the stored food answers that the menu entry is expected to delete.
            managers.configurationManager.saveConfigToStore("vegan", "Food_Preference_Result")
            managers.configurationManager.saveConfigToStore(true, "Is_Food_Assessment_Completed")
        }
        // Gives the top bar menu entry this label, which the test then looks for in the popup
        // window.
        TopBarTypes.withConfig("Vorlieben zurücksetzen")
        // Collects every NavOptions the route passes to the food assessment callback, so a second
        // navigation would show as a second entry.
        val options = mutableListOf<NavOptions?>()
        show(GoalListingTypes.Food) { options += it }
        await { host!!.showing("Essen") > 0 }

        // The three-dots button is the top bar's control beside the back arrow.
        val listTop = host!!.byText("Essen").single().boundsInWindow.top
        // single() fails if anything other than one clickable node, apart from the back button,
        // lies above the first list row.
        val dots = host!!.nodes().single {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= listTop &&
                it.config.getOrNull(SemanticsProperties.TestTag) != "OCScaffoldBackButton"
        }
        // The menu pops up with an animation: from here frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // With frames paused, each frame needs 16 ms of clock time, so the polling in await steps
        // the popup animation forward.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        dots.config[SemanticsActions.OnClick].action!!.invoke()
        // The popup lives in its own window, so it is searched across all window roots and not in
        // the host's tree.
        await { WindowRoots.withText("Vorlieben zurücksetzen").isNotEmpty() }
        WindowRoots.click(WindowRoots.withText("Vorlieben zurücksetzen").single())
        // The food assessment callback runs only after the entry is tapped, so the assertions
        // below wait for it.
        await { options.isNotEmpty() }

        // The food assessment opens without navigation options, after the stored answers are gone.
        assertEquals(listOf<NavOptions?>(null), options)
        runBlocking {
            // A deleted key reads as one never stored.
            val unset = managers.configurationManager.getConfigFromStore("never_stored")
            assertEquals(unset, managers.configurationManager.getConfigFromStore("Food_Preference_Result"))
            assertEquals(unset, managers.configurationManager.getConfigFromStore("Is_Food_Assessment_Completed"))
        }
    }

    @Test
    fun aSportsListingSendsAUserWithoutTheSportsConsentToTheConsentScreenOthersStay() {
        // Both listings get an answer, so a missing consent event cannot come from a failed load.
        replies[GoalListingTypes.Sports.goalOverviewPath] = 200 to """{"activeGoals":{"goals":[{"goalID":"s1","title":"Laufen"}]}}"""
        replies[GoalListingTypes.Mental.goalOverviewPath] = 200 to """{"activeGoals":{"goals":[{"goalID":"m1","title":"Atmen"}]}}"""
        // The mental listing also asks this availability path; without a reply it would get a 404.
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":3}"""

        // The mental listing comes first and must fire no callbacks, since only the sports plugin
        // requires a consent.
        show(GoalListingTypes.Mental)
        await { host!!.showing("Atmen") > 0 }
        assertEquals(emptyList<String>(), events)
        // Detaches the mental route so that only the sports route is live when events is checked
        // next.
        host!!.activity.setContentView(View(host!!.activity))
        host!!.idle()

        show(GoalListingTypes.Sports)
        // Waits for both the goal and the consent event, because the redirect can come after the
        // list shows.
        await { host!!.showing("Laufen") > 0 && events.isNotEmpty() }
        assertEquals(listOf("consent:$sportsPluginId"), events)
    }

    @Test
    fun aFailedListingTakesTheLoadingOverlayDownAndBackArrowAndSystemBackLeave() {
        // A 404 with a JSON body shows how the listing handles a failed answer rather than a
        // missing path.
        replies[GoalListingTypes.Mental.goalOverviewPath] = 404 to """{"error":"down"}"""
        show(GoalListingTypes.Mental)
        // Both conditions are needed: before the request goes out the overlay may not be up yet,
        // so its absence alone proves nothing.
        await { requests.isNotEmpty() && host!!.showing("Bitte warten...") == 0 }

        // Exactly one GET was made, so the failure causes no retry and no other call.
        assertEquals(listOf("GET ${GoalListingTypes.Mental.goalOverviewPath}"), requests)
        assertEquals(0, host!!.showing("Bitte warten..."))

        // Taps the scaffold's back arrow through its semantics action, found by the scaffold's
        // test tag.
        host!!.byTag("OCScaffoldBackButton").config[SemanticsActions.OnClick].action!!.invoke()
        await { events.size == 1 }
        // System back goes through the activity's dispatcher, so "back" appearing a second time
        // means the route intercepts it too.
        host!!.activity.onBackPressedDispatcher.onBackPressed()
        await { events.size == 2 }
        assertEquals(listOf("back", "back"), events)
        // Both back paths only report to onBackClick; neither of them finishes the activity.
        assertTrue(host!!.activity.isFinishing.not())
    }
}

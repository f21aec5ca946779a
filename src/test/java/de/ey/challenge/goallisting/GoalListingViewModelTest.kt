/*
 * Drives GoalListingViewModel and the GoalListingRoute screen against a local HTTP server that
 * records every request and answers from a per-path reply table. setUp starts the server, points
 * the network manager at it and loads a plugin config whose texts equal their own keys, so state
 * values and on-screen text name the key that was used. The viewModel helper wires real
 * repositories to that server with a fake tracker manager and feature flags that are all off. Each
 * test fills the reply table, triggers fetchGoalListingData or composes the route, waits with
 * idleMainUntil, then checks the recorded request order, the UI state, the emitted events or the
 * callbacks.
 */
package de.ey.challenge.goallisting

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.goallisting.model.GoalListingEvent
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.foodie.clickOn
import de.ey.challenge.goallisting.view.GoalListingCardSelect
import de.ey.challenge.goallisting.view.GoalListingRoute
import de.ey.challenge.goallisting.view.GoalType
import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under Robolectric with a plain Application, so Android and Compose classes work in a local
 * JVM test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalListingViewModelTest {

    /**
     * A fresh server per test is started in setUp and stopped in tearDown, so replies and ports
     * never carry over between tests.
     */
    private lateinit var server: HttpServer
    /**
     * The server handles requests on its own thread while the test reads this list on the main
     * thread, hence the copy-on-write list; entries look like "GET /path" in arrival order.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /** Path -> status and body; unknown paths answer 404. */
    private val replies = ConcurrentHashMap<String, Pair<Int, String>>()
    /**
     * Test instances of the network, configuration and analytics managers, all built from the
     * application context.
     */
    private lateinit var managers: ChallengeTestManagers

    /**
     * The overview paths come from the enum, so reply keys and expected request strings follow
     * whatever path each listing type uses.
     */
    private val mentalPath = GoalListingTypes.Mental.goalOverviewPath
    private val foodPath = GoalListingTypes.Food.goalOverviewPath

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port on loopback, and backlog 0 keeps the system
        // default; the chosen port is read back below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A single root context receives every path, and the handler looks up the exact path in
        // replies.
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // Paths without an entry get a 404 with an empty body, which several tests use to make
            // a call fail.
            val (status, body) = replies[ex.requestURI.path] ?: (404 to "")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // For sendResponseHeaders a length of 0 means a chunked body and -1 means no body, so
            // an empty reply has to pass -1.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response body through use ends the exchange, so the client sees a
            // complete response.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        managers = ChallengeTestManagers(app, "goal_listing")
        // The base URL uses the port the system actually assigned, read from the running server.
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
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
        // associateWith { it } maps each key to itself, so for example
        // challengesMentalOverviewTitle is also the text shown; only bonusAppLink gets a real link
        // value.
        val goalListing = JSONObject(texts.associateWith { it }).put("bonusAppLink", "https://bonus.app")
        // The tracker part of the same plugin config, which the fitness tracker repository reads when built.
        val trackerTexts = listOf(
            "appConnectedStatus", "appleHealthInfoCardDescription", "descriptionAllConnected",
            "descriptionAppConnected", "descriptionDisconnected", "overviewConnectStatus",
            "overviewDescription", "overviewDisconnectedStatus", "overviewHeading",
            "overviewWearableDescription", "overviewWearableTitle", "pillTextAllConnected",
            "pillTextAppConnected", "pillTextDisconnected", "title",
        )
        // The remaining sections give the tracker list, empty tracker app lists and the Garlerex
        // credentials, next to the tracker texts and the goal listing texts.
        val config = JSONObject(
            """{"healthTrackerList":{"androidDefaultSourceId":12},
            "healthTrackerApps":{"iOSTrackers":[],"androidTrackers":[]},
            "garlerexConfiguration":{"appId":"app-1","appSecret":"secret"}}"""
        ).put("healthTracker", JSONObject(trackerTexts.associateWith { it })).put("goalListing", goalListing)
        // The whole challenge config is stored as a JSON string under the plugin key and loaded
        // into the shared PluginConfigManager before any view model is built.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", config.toString()).toString())
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * A null type leaves the SavedStateHandle empty, which the Food test shows falls back to the
     * Food listing; trackerToken is what the fake tracker manager returns as access token.
     */
    private fun viewModel(type: GoalListingTypes?, trackerToken: String? = null) = GoalListingViewModel(
        SavedStateHandle(if (type == null) emptyMap() else mapOf("goal_type" to type)),
        FitnessTrackerRepositoryImpl(
            managers.networkManager,
            object : OCGarlerexManager {
                override fun initialize(appId: String, appSecret: String, serverUrl: String) {}
                // Returns the token given to the helper, null unless a test passes one.
                override suspend fun getAccessToken(): String? = trackerToken
                override suspend fun getConnectDataSourceUrl(dataSourceId: Int): String? = null
                override suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String? = null
            },
            PluginConfigManager.instance,
            object : FeatureFlagRepository {
                // Every feature flag reads as off, both currently and by default.
                override fun isEnabled(featureFlag: FeatureFlag) = false
                override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
                override suspend fun initialize() {}
                override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
                override suspend fun resetValue(featureFlag: FeatureFlag) {}
            },
        ),
        ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(
                managers.networkManager,
                managers.configurationManager,
                PluginConfigManager.instance,
                OCMasterDataManagerImpl.instance,
            )
        ),
        FoodieRepositoryImpl(managers.configurationManager, managers.networkManager),
        managers.analyticsManager,
    )

    /** The events sent so far, in order (each emitEvent waits in the channel until received). */
    private fun GoalListingViewModel.events(): List<GoalListingEvent> =
        generateSequence { eventChannel.tryReceive().getOrNull() }.toList()

    /**
     * Shared listing: one active goal with progress 2 of 5, one inactive goal, and three history
     * goals in the states failed, completed and bonusCompleted, with showPopUp on.
     */
    private val listing = """{"faqLink":"https://faq","showPopUp":true,
        "activeGoals":{"goals":[{"goalID":"g1","goalDbID":"d1","title":"Atmen","goalState":"progress",
            "currentProgress":2,"totalProgress":5}]},
        "inactiveGoals":{"goals":[{"goalID":"g2","title":"Schlafen","goalState":"inActive"}]},
        "historyGoals":{"goals":[{"goalID":"g3","title":"Ruhe","goalState":"failed","completedDate":"01.02.2024"},
            {"goalID":"g4","title":"Fokus","goalState":"completed","completedDate":"03.04.2024"},
            {"goalID":"g5","title":"Pause","goalState":"bonusCompleted","completedDate":"05.06.2024"}]}}"""

    @Test
    fun mentalListingIsLoadedAndItsBonusPopupAcknowledged() {
        // The Mental flow needs three replies: the listing, the licence availability count and the
        // bonus popup update triggered by showPopUp.
        replies[mentalPath] = 200 to listing
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":3}"""
        replies["/mixedgoals/api/v1/goal/bonus/popup/update"] = 200 to """{"success":true}"""
        val viewModel = viewModel(GoalListingTypes.Mental)

        viewModel.fetchGoalListingData()
        // Waits for both the third request and the filled cards, since the PUT can still be on its
        // way after the cards appear.
        idleMainUntil { requests.size == 3 && viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }

        // The order is listing, then availability, then the popup update, and nothing else is
        // called.
        assertEquals(
            listOf("GET $mentalPath", "GET /mental-health/api/v1/user/availability", "PUT /mixedgoals/api/v1/goal/bonus/popup/update"),
            requests
        )
        val state = viewModel.uiState.value
        assertEquals("challengesMentalOverviewTitle", state.challengesOverviewTitle)
        assertEquals("challengesMentalOverviewFaqLinkText", state.faqLinkText)
        assertEquals("https://faq", state.faqLink)
        assertEquals("https://bonus.app", state.bonusAppLink)
        assertTrue(state.showBonusDialog)
        val cards = state.healthGoalCardConfiguration.orEmpty()
        // Cards keep the order active, inactive, then history, each group in response order.
        assertEquals(listOf("Atmen", "Schlafen", "Ruhe", "Fokus", "Pause"), cards.map { it.title })
        assertEquals(
            listOf(GoalType.Active, GoalType.Inactive, GoalType.History, GoalType.History, GoalType.History),
            cards.map { it.goalType }
        )
        assertEquals("challengesMentalOverviewHeadlineActiveGoal", cards[0].headerTitle)
        // The integer progress values from the JSON arrive as floats, 2 and 5.
        assertEquals(2f to 5f, cards[0].currentProgress to cards[0].totalProgress)
        // Only failed and completed history goals carry their date, behind the ended/done prefix.
        assertEquals(
            listOf("challengesOverviewEndedOn 01.02.2024", "challengesOverviewDoneOn 03.04.2024", ""),
            cards.drop(2).map { it.completionDate }
        )
        // Draining the channel after loading yields exactly Loading then Success.
        assertEquals(listOf(GoalListingEvent.Loading, GoalListingEvent.Success), viewModel.events())

        // resetUiState turns the bonus dialog flag back off once the dialog has been handled.
        viewModel.resetUiState()
        assertEquals(false, viewModel.uiState.value.showBonusDialog)
    }

    @Test
    fun aFailedBonusPopupAcknowledgementLeavesTheListingRunning() {
        replies[mentalPath] = 200 to listing
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":3}"""
        // No reply for the bonus popup update: the server answers it with 404.
        val crashes = CopyOnWriteArrayList<Throwable>()
        // The previous default handler is saved so it can be restored in finally, and meanwhile
        // every uncaught exception lands in crashes instead of ending the test run.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val viewModel = viewModel(GoalListingTypes.Mental)
            viewModel.fetchGoalListingData()
            idleMainUntil { requests.size == 3 && viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }
            // A 2 second window gives a failure from the 404 popup update time to surface as an
            // uncaught exception.
            val settled = System.currentTimeMillis() + 2_000
            // Stops early when a crash is captured, otherwise after the 2 seconds have passed.
            idleMainUntil { crashes.isNotEmpty() || System.currentTimeMillis() > settled }

            // The PUT was still sent and answered 404, and the run must finish with no captured
            // crash.
            assertEquals("PUT /mixedgoals/api/v1/goal/bonus/popup/update", requests.last())
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun foodIsTheDefaultListingAndReadsTheSportTexts() {
        // A minimal listing without showPopUp and with a single active goal.
        replies[foodPath] = 200 to """{"activeGoals":{"goals":[{"goalID":"f1","title":"Essen"}]}}"""
        val viewModel = viewModel(null)

        viewModel.fetchGoalListingData()
        idleMainUntil { viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }

        // No availability check and, without showPopUp, no bonus update.
        assertEquals(listOf("GET $foodPath"), requests)
        val state = viewModel.uiState.value
        // With no goal_type saved, the state reports Food and uses the Sport text keys.
        assertEquals(GoalListingTypes.Food, state.goalListingTypes)
        assertEquals("challengesSportOverviewTitle", state.challengesOverviewTitle)
        assertEquals("challengesSportOverviewHeadlineActiveGoal", state.healthGoalCardConfiguration!!.single().headerTitle)
        assertEquals(false, state.showBonusDialog)
    }

    @Test
    fun aGoalTeaserWithALineBreakKeepsItsLastLetter() {
        // The raw string passes a backslash and n to the JSON parser, which decodes them to a real
        // line break, so the expected teaser below holds an actual newline.
        replies[foodPath] = 200 to
            """{"activeGoals":{"goals":[{"goalID":"f1","title":"Essen","description":"Mehr Obst\nweniger Zucker"}]}}"""
        val viewModel = viewModel(null)

        viewModel.fetchGoalListingData()
        idleMainUntil { viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }

        // The teaser must equal the full description, up to its last letter.
        assertEquals("Mehr Obst\nweniger Zucker", viewModel.uiState.value.healthGoalCardConfiguration!!.single().teaserText)
    }

    @Test
    fun mentalWithoutAFreeLicenceListsOnlyTheHistory() {
        // showPopUp is switched off by string replacement so no popup update is requested, and a
        // count of 0 means no free licence.
        replies[mentalPath] = 200 to listing.replace("\"showPopUp\":true", "\"showPopUp\":false")
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":0}"""
        val viewModel = viewModel(GoalListingTypes.Mental)

        viewModel.fetchGoalListingData()
        idleMainUntil { viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }

        val state = viewModel.uiState.value
        // Without a licence the state says so and only the three history goals remain as cards.
        assertEquals(false, state.isLicenceAvailable)
        assertEquals(listOf("Ruhe", "Fokus", "Pause"), state.healthGoalCardConfiguration!!.map { it.title })

        // When the licences cannot be counted, the goals are still offered.
        replies.remove("/mental-health/api/v1/user/availability")
        val unchecked = viewModel(GoalListingTypes.Mental)
        unchecked.fetchGoalListingData()
        idleMainUntil { unchecked.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }
        assertEquals(listOf("Atmen", "Schlafen", "Ruhe", "Fokus", "Pause"), unchecked.uiState.value.healthGoalCardConfiguration!!.map { it.title })
    }

    @Test
    fun withoutAFreeMentalLicenceTheScreenSaysSoAndItsButtonLeadsBackToAnotherGoal() {
        replies[mentalPath] = 200 to listing.replace("\"showPopUp\":true", "\"showPopUp\":false")
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":0}"""
        // Counts calls of onBackClick, which the availability button is expected to trigger.
        var backs = 0
        val host = ComposeHost()
        host.setContent {
            GoalListingRoute(
                onBackClick = { backs++ }, onFAQClick = {}, onNavigateToGoalDetail = { _, _, _ -> },
                onFitnessTrackerListClick = {}, onFitnessOverviewClick = {}, navigateToFoodAssessment = {},
                model = viewModel(GoalListingTypes.Mental), onNavigateToConsents = {},
            )
        }
        // Waits for a history goal title, since history goals are the only cards shown without a
        // licence.
        idleMainUntil { host.byText("Ruhe").isNotEmpty() }

        // The availability title and description each appear exactly once, while the active goal
        // Atmen is not rendered.
        assertEquals(1, host.byText("challengesMentalOverviewAvailabilityTitle").size)
        assertEquals(1, host.byText("challengesMentalOverviewAvailabilityDescription").size)
        assertEquals(0, host.byText("Atmen").size)
        // Clicking the availability button calls onBackClick exactly once.
        host.clickOn("challengesMentalOverviewAvailabilityButtonTitle")
        assertEquals(1, backs)
    }

    @Test
    fun sportsListingHidesTheConnectBannerWhenAllTrackersAreConnected() {
        // Two active goals, only one of which sets isAnyDeviceRequiredChallengeActive.
        replies[GoalListingTypes.Sports.goalOverviewPath] = 200 to
            """{"activeGoals":{"goals":[{"goalID":"s0","title":"Gehen"},{"goalID":"s1","title":"Laufen","isAnyDeviceRequiredChallengeActive":true}]}}"""
        // The tracker user information lists one connected source with one device, which the state
        // reports as all connected.
        replies["/userchallenge/api/v1/user-challenge-sports/garlerex/userInformation"] = 200 to
            """[{"connectedSources":[{"dataSource":1,"connectedAt":"2024-01-01T10:00:00Z"}],
                "devices":[{"datasource":1,"connectedAt":"2024-01-01T10:00:00Z","deviceName":"Uhr"}]}]"""
        // The fake tracker manager hands out a token for this test.
        val viewModel = viewModel(GoalListingTypes.Sports, trackerToken = "token")

        viewModel.fetchGoalListingData()
        idleMainUntil { viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }

        val state = viewModel.uiState.value
        assertEquals(ConnectionStatus.ALL_CONNECTED, state.fitnessConnectedStatus)
        // One active goal that needs a tracker is enough for the banner.
        assertTrue(state.isAnyDeviceRequiredBanner)
        // The banner flag is set, yet the banner stays hidden because every tracker is connected.
        assertEquals(false, state.isBannerVisible)
    }

    @Test
    fun aFailedListingEndsInError() {
        // The listing call fails with 404 and an error body.
        replies[mentalPath] = 404 to """{"error":"down"}"""
        val viewModel = viewModel(GoalListingTypes.Mental)

        viewModel.fetchGoalListingData()
        val seen = mutableListOf<GoalListingEvent>()
        // events() consumes what it returns, so each poll appends the newly received events to
        // seen and stops once Error is among them.
        idleMainUntil { seen += viewModel.events(); GoalListingEvent.Error in seen }

        // After the failure neither availability nor popup calls follow, and no cards are set.
        assertEquals(listOf(GoalListingEvent.Loading, GoalListingEvent.Error), seen)
        assertEquals(listOf("GET $mentalPath"), requests)
        assertTrue(viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isEmpty())
    }

    @Test
    fun screenShowsTheFetchedGoalsAndItsLinksOpenTheGoalAndTheFaq() {
        // With showPopUp off only two requests are expected, the listing and the availability
        // check.
        replies[mentalPath] = 200 to listing.replace("\"showPopUp\":true", "\"showPopUp\":false")
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":3}"""
        val viewModel = viewModel(GoalListingTypes.Mental)
        val faqs = mutableListOf<ChallengeFAQType>()
        val goals = mutableListOf<Triple<String, String, GoalListingTypes>>()
        val host = ComposeHost()
        host.setContent {
            GoalListingRoute(
                onBackClick = {}, onFAQClick = { faqs += it }, onNavigateToGoalDetail = { id, dbId, type -> goals += Triple(id, dbId, type) },
                onFitnessTrackerListClick = {}, onFitnessOverviewClick = {}, navigateToFoodAssessment = {},
                model = viewModel, onNavigateToConsents = {},
            )
        }
        idleMainUntil { host.byText("Atmen").isNotEmpty() }

        assertEquals(listOf("GET $mentalPath", "GET /mental-health/api/v1/user/availability"), requests)
        assertEquals(1, host.byText("challengesMentalOverviewTitle").size)
        // Each goal title is rendered exactly once, and the title is passed as the assertion
        // message to point at the failing one.
        for (title in listOf("Atmen", "Schlafen", "Ruhe", "Fokus", "Pause")) assertEquals(title, 1, host.byText(title).size)

        // Tapping the active goal passes its goalID, goalDbID and the Mental type to
        // onNavigateToGoalDetail.
        host.clickOn("Atmen")
        assertEquals(listOf(Triple("g1", "d1", GoalListingTypes.Mental)), goals)
        // The FAQ link text opens the FAQ with the Mental FAQ type.
        host.clickOn("challengesMentalOverviewFaqLinkText")
        assertEquals(listOf(ChallengeFAQType.Mental), faqs)
    }

    @Test
    fun tappingAGoalCardTracksItsTrackingString() {
        replies[mentalPath] = 200 to listing.replace("\"showPopUp\":true", "\"showPopUp\":false")
        replies["/mental-health/api/v1/user/availability"] = 200 to """{"available_users_count":3}"""
        val viewModel = viewModel(GoalListingTypes.Mental)
        viewModel.fetchGoalListingData()
        idleMainUntil { viewModel.uiState.value.healthGoalCardConfiguration.orEmpty().isNotEmpty() }
        val state = viewModel.uiState.value
        val tracked = mutableListOf<Triple<String, String, String>>()
        val opened = mutableListOf<String>()

        // GoalListingCardSelect takes the tracking callback, the first card, the navigation
        // callback and the state, and returns a click action that is invoked right away by the
        // trailing call.
        GoalListingCardSelect({ a, b, c -> tracked += Triple(a, b, c) }, state.healthGoalCardConfiguration!![0], { id, _, _ -> opened += id }, state)()

        // The tracked string joins the goal's fields with ",|" separators, here "!g1", "Atmen" and
        // " progress" for goal g1 in state progress, followed by "0".
        assertEquals(listOf(Triple("Challenge_GoalList_GoalSelect_Action", "Card", "!g1,|Atmen,| progress,|0")), tracked)
        assertEquals(listOf("g1"), opened)
    }

    @Test
    fun theSportsTrackerStatusIconOpensTheTrackerList() {
        // A Sports listing with one active goal, rendered through the full route.
        replies[GoalListingTypes.Sports.goalOverviewPath] = 200 to """{"activeGoals":{"goals":[{"goalID":"s1","title":"Laufen"}]}}"""
        val viewModel = viewModel(GoalListingTypes.Sports)
        val opened = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            GoalListingRoute(
                onBackClick = {}, onFAQClick = {}, onNavigateToGoalDetail = { _, _, _ -> },
                onFitnessTrackerListClick = { opened += "list" }, onFitnessOverviewClick = { opened += "overview" },
                navigateToFoodAssessment = {}, model = viewModel, onNavigateToConsents = {},
            )
        }
        idleMainUntil { host.byText("Laufen").isNotEmpty() }

        // The tracker status icon is the right-most tappable control above the goal list (the back arrow is left).
        val listTop = host.byText("Laufen").single().boundsInWindow.top
        // Among those header controls the one with the largest horizontal center is taken as the
        // tracker status icon.
        val icon = host.nodes()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= listTop }
            .maxBy { it.boundsInWindow.center.x }
        // Invokes the node's click action directly instead of a simulated touch, then idles so the
        // callback runs.
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()

        // Only the tracker list callback fires, not the fitness overview.
        assertEquals(listOf("list"), opened)
    }
}

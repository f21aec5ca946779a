/*
 * Runs the challenge detail route under Robolectric with its real view model and real
 * repositories, all talking to a local HTTP server that this test starts. setUp loads the plugin
 * config, starts the server and builds the view model. show() composes the route and sends
 * HotReload, which starts the detail load. Each test then pumps frames with idleMainUntil and
 * host.idle until the screen settles. The fields status and footer decide what the server answers;
 * requests, backs, resets and opened record what the screen did, and tearDown disposes the screen
 * and stops the server.
 */
package de.ey.challenge.challengedetail.view

import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl
import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl
import de.ey.challenge.foodie.showing
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.opencontract.module.garlerex.core.OCGarlerexManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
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

/** The challenge detail route with its real view model, the challenge repositories against a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeDetailScreenTest {

    private lateinit var server: HttpServer
    /**
     * The server handler adds to this on the server's own thread while the test reads it on the
     * main thread, so it uses a concurrent list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Sent for every path, not only the detail one, and read at request time, so a test must set
     * it before show() triggers the load.
     */
    private var status = 200
    private lateinit var viewModel: ChallengeDetailViewModel
    /**
     * Null until show() runs, so tearDown only disposes a screen that was actually composed.
     */
    private var host: ComposeHost? = null
    /**
     * Counters and list filled by the route's callbacks, letting tests check that exactly one
     * callback fired.
     */
    private var backs = 0
    private var resets = 0
    private val opened = mutableListOf<ExerciseDetailsNavigationData>()

    /**
     * Interpolated into challengeActionStatus each time detail is read, so changing it and
     * fetching again serves a new footer status.
     */
    private var footer = "button"
    /**
     * A getter, so the JSON is rebuilt on every request; tab1 holds two tiles, activity 7 with two
     * sub-activities and activity 8 with none.
     */
    private val detail get() = """{"challengeStatus":"active","id":"d1","challengesDetailTitle":"Lauf-Challenge",
        "challengeActionStatus":"$footer","pillList":[{"title":"4 Wochen","type":"info"}],
        "infoCard":{"title":"Laufen","activityId":"a1","imageURL":"https://img/1"},
        "challengeStatusDetails":{"completionStatus":"pending"},"segmentControl":["Training","Verlauf"],
        "tab1":{"title":"Plan","infoCardList":[],"thumbnailList":[
            {"activityId":7,"thumbnailId":"0","title":"Woche 1","isWearableRequired":false,
              "subActivities":[{"title":"Einlaufen","isWearableRequired":false},{"title":"Intervalle","isWearableRequired":false}]},
            {"activityId":8,"thumbnailId":"1","title":"Woche 2","isWearableRequired":false}]},
        "tab2":[{"title":"Mo","activityId":"7","thumbnailId":"0","completionState":"ready"}]}"""

    @Before
    fun setUp() {
        // Each key maps to its own suffix, e.g. challengesSportChallengeDetailInitialWarningText
        // to InitialWarningText, so tests can find a config text on screen by that suffix.
        val sport = listOf(
            "InstructionTitle", "FindOutMoreTitle", "FindOutMoreText", "InitialStartButtonTitle", "ActiveCaption",
            "AttemptedStartButtonTitle", "CheckPendingWarningText", "FailedCaption", "CompletedCaption",
            "RestartButtonTitle", "StatusCardPendingTitle", "StatusCardPendingDescription",
            "InitialWarningText", "NoRestartWarningText",
        ).joinToString(",") { "\"challengesSportChallengeDetail$it\":\"$it\"" }
        // The fitness tracker repository reads its part of the config when it is built.
        val tracker = listOf(
            "appConnectedStatus", "appleHealthInfoCardDescription", "descriptionAllConnected",
            "descriptionAppConnected", "descriptionDisconnected", "overviewConnectStatus",
            "overviewDescription", "overviewDisconnectedStatus", "overviewHeading",
            "overviewWearableDescription", "overviewWearableTitle", "pillTextAllConnected",
            "pillTextAppConnected", "pillTextDisconnected", "title",
        ).joinToString(",") { "\"$it\":\"$it\"" }
        // Loaded before any repository is built, since the fitness tracker repository reads its
        // config in its constructor.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"challengeDetail":{"title":"Challenge",$sport,"goalAndChallengeInactiveWarningText":"Ziel inaktiv",
                "challengesNonRepeatableChallengeWarningText":"Nicht wiederholbar"},"komoot":{},
                "healthTrackerList":{"androidDefaultSourceId":12},"healthTracker":{$tracker},
                "healthTrackerApps":{"iOSTrackers":[],"androidTrackers":[]},"garlerexConfiguration":{"appId":"app-1","appSecret":"secret"}}"""
            ).toString()
        )
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path
            // Only the challenge detail path gets the detail body; every other path answers with
            // an empty JSON object under the same status.
            val bytes = (if (ex.requestURI.path == "/mixedgoals/api/v1/challenge/detail") detail else "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length must match the bytes written, or the client would wait for more body.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            // Closing the body completes the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val managers = ChallengeTestManagers(app, "challenge_detail_screen")
        // Points all network calls of the managers at the local server.
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every feature flag reads as off, and writes are ignored.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The ids here come back in the navigation data that the training tile test expects: goal
        // g1, db d1, challenge c1, type Sports.
        viewModel = ChallengeDetailViewModel(
            SavedStateHandle(mapOf("goal_id" to "g1", "challenge_id" to "c1", "db_id" to "d1", "goal_type" to GoalListingTypes.Sports)),
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
                )
            ),
            FitnessTrackerRepositoryImpl(managers.networkManager, OCGarlerexManagerImpl(app), PluginConfigManager.instance, flags),
            ChallengeInfoRepositoryImpl(),
            managers.analyticsManager,
            UserCommonRepositoryImpl(
                managers.networkManager, managers.analyticsManager, managers.configurationManager, app,
                OCMasterDataManagerImpl.instance, MainScope(), Dispatchers.IO, OCPushServiceImpl(),
            ),
            PluginConfigManager.instance,
            flags,
            ChallengesFailedRepositoryImpl(managers.configurationManager, OCMasterDataManagerImpl.instance),
            managers.configurationManager,
        )
        // thumbnails is shared across instances, so it is cleared here to keep one test's
        // handed-over list from leaking into the next.
        ChallengeRepositoryMixedImpl.thumbnails = emptyList()
    }

    @After
    fun tearDown() {
        // Take the screen down and run its last frame, so the next test gets frames.
        host?.let {
            // Replacing the content view removes the composition from the activity.
            it.activity.setContentView(View(it.activity))
            it.idle()
        }
        // Stops at once, with no delay for open exchanges.
        server.stop(0)
    }

    /** Shows the route and sends HotReload, as the destination does when it opens without a consent result. */
    private fun show(): ComposeHost {
        // The loading spinner animates forever: frames come only as the clock moves (ComposeHost.idle).
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, each 16 ms of clock time gives one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Kept in the field so tearDown can dispose it.
        val host = ComposeHost().also { host = it }
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = { backs++ }, onChallengeResetNavigation = { resets++ }, onExerciseClick = { opened += it },
                onInfoPressed = {}, onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        // Before any event the screen is loading.
        assertEquals(1, host.showing("Bitte warten..."))
        // Starts the detail request; the failed-load test shows that this is the only request
        // made.
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        return host
    }

    /** The top bar's back arrow calls the route's back callback, and only that one. */
    @Test
    fun theTopBarsBackArrowCallsTheRoutesBackCallback() {
        val host = show()
        // Each poll advances the clock so the spinner and data load get frames.
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }
        assertEquals(1, host.byText("4 Wochen").size)

        host.tap(host.byTag("OCScaffoldBackButton"))
        idleMainUntil { host.idle(); backs > 0 }
        // Compared as a pair, so a reset call would fail this too.
        assertEquals(1 to 0, backs to resets)
        assertEquals(emptyList<ExerciseDetailsNavigationData>(), opened)
    }

    /** A failed load takes the spinner down and leaves only the top bar: no content, no retry. */
    @Test
    fun aFailedLoadShowsNeitherSpinnerNorContentAndDoesNotRetry() {
        // Set before show() so the first and only detail request already fails.
        status = 404
        val host = show()
        // Waits for the spinner to disappear rather than for content, since no content should
        // arrive.
        idleMainUntil { host.idle(); host.showing("Bitte warten...") == 0 }

        assertEquals(0, host.showing("Bitte warten..."))
        listOf("Lauf-Challenge", "4 Wochen", "Training", "Verlauf").forEach { assertEquals(it, 0, host.showing(it)) }
        // The back arrow is still there to leave the screen; the detail was asked for once only.
        host.byTag("OCScaffoldBackButton")
        // Extra frames give any retry a chance to fire before the request list is checked.
        repeat(3) { host.idle() }
        assertEquals(listOf("/mixedgoals/api/v1/challenge/detail"), requests.toList())
    }

    /**
     * A tile of the training tab's carousel opens its exercise: the callback gets the challenge's ids and
     * type, and the details screen's list (a tile's sub-activities in its place, else the tile) is handed over.
     */
    @Test
    fun aTrainingTabTileOpensItsExerciseWithItsSubActivities() {
        val host = show()
        idleMainUntil { host.idle(); host.byText("Woche 2").isNotEmpty() }
        // Sorted by left edge so index 0 is Woche 1 and index 1 is Woche 2, whatever the semantics
        // tree order.
        fun tiles() = host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Tab1ImageScroll" }
            .sortedBy { it.boundsInWindow.left }
        assertEquals(2, tiles().size)

        // Runs the tile's click action directly instead of a touch gesture.
        tiles()[0].config[SemanticsActions.OnClick].action!!.invoke()
        idleMainUntil { host.idle(); opened.isNotEmpty() }
        // No training is selected on the screen, so no activity id is passed and it is not the current one.
        assertEquals(
            listOf(ExerciseDetailsNavigationData(ValidatorType.GARLEREX, "g1", "d1", "c1", GoalListingTypes.Sports, "", false)),
            opened,
        )
        // Woche 1 has sub-activities, so they are handed over in place of the tile.
        assertEquals(listOf("Einlaufen", "Intervalle"), ChallengeRepositoryMixedImpl.thumbnails.map { it.title })

        tiles()[1].config[SemanticsActions.OnClick].action!!.invoke()
        idleMainUntil { host.idle(); opened.size > 1 }
        assertEquals(2, opened.size)
        // Woche 2 has none, so the tile itself is handed over, replacing the earlier list.
        assertEquals(listOf("Woche 2"), ChallengeRepositoryMixedImpl.thumbnails.map { it.title })
    }

    /**
     * A warning footer shows the warning box, with the config text of its status in place of the button:
     * warningText the initial warning, and the no-restart, inactive and non-repeatable ones theirs.
     */
    @Test
    fun aWarningFooterShowsTheConfigTextOfItsStatus() {
        // Set before show() so the first load already carries this footer status.
        footer = "warningTextInactive"
        val host = show()
        // Null when the banner is missing or appears more than once; otherwise its text parts are
        // joined into one string.
        fun banner() = host.nodes().singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "FooterTextChallengesDetailInReviewExerciseBanner" }
            ?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        idleMainUntil { host.idle(); banner() == "Ziel inaktiv" }
        assertEquals("Ziel inaktiv", banner())
        // The start button's config text is absent while a warning is shown.
        assertEquals(0, host.showing("InitialStartButtonTitle"))

        listOf(
            "warningText" to "InitialWarningText", "warningTextNoRestart" to "NoRestartWarningText",
            "warningTextNonRepeatable" to "Nicht wiederholbar",
        ).forEach { (status, text) ->
            footer = status
            // Fetches again directly; the detail getter picks up the new footer value.
            runBlocking { viewModel.fetchChallengeDetailData() }
            idleMainUntil { host.idle(); banner() == text }
            // The status is the failure message, naming the case that went wrong.
            assertEquals(status, text, banner())
        }
    }
}

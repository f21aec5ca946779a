/*
 * Checks the "your domain" screens end to end under Robolectric. A loopback HttpServer records
 * each request and answers it from replies (or "{}") with a shared status, and can hold answers
 * back behind a latch. User data comes from UserTransactions stored in the master data singleton.
 * Each test loads its own plugin config, builds view models through small factories that give each
 * dependency a fresh temp DataStore, and records navigation in opened. Helpers wait by advancing
 * the main looper, click through semantics actions or real MotionEvents, and reach dialog windows
 * through reflection on WindowManagerGlobal. tearDown resets every singleton and static flag the
 * tests change.
 */
package de.ey.scalablenavigation.ui.yourdomain

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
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
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepositoryImpl
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.ConcernDetailsScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view.ConcernsResultScreen
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.view.YourDomainFavoritesScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.YourFavoriteViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainHistoryPageRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainMotivationHistoryPage
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListEmpty
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.view.MoreInfoScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.MoreInfoViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.view.MotivationBookMarkSection
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.view.YourDomainRecentPage
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListLoading
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainMotivationBookmarkState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageViewModel
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowChoreographer

/** The "your domain" screens as the user sees them, with their data from a local server and the stored transactions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YourDomainPagesTest {

    private lateinit var server: HttpServer
    /**
     * Thread-safe because the server's handler threads append to it.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the server thread reads it; one status applies to every path until a test
     * changes it.
     */
    @Volatile private var status = 200
    /**
     * Reply bodies keyed by request path; a path with no entry gets "{}". Tests fill it before the
     * view model makes its request.
     */
    private val replies = mutableMapOf<String, String>()
    private lateinit var manager: OCNetworkManager
    /**
     * Shared singleton, so every value a test stores here is restored in tearDown.
     */
    private val master = OCMasterDataManagerImpl.instance
    /**
     * Routes handed to navigateToPlugin and similar callbacks, in call order.
     */
    private val opened = mutableListOf<String>()
    /** While set, the server holds every answer until the latch opens. */
    @Volatile private var held: CountDownLatch? = null
    /**
     * Every host created through host(), so tearDown can empty it.
     */
    private val hosts = mutableListOf<ComposeHost>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // Blocks only the handler thread, for up to 30 s. The request is recorded before the
            // wait, so a test can see it arrived while its answer is still held.
            held?.await(30, TimeUnit.SECONDS)
            // Looks the reply up by path only; the query string plays no part.
            val reply = (replies[ex.requestURI.path] ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        // A new network manager per test, pointed at this server's port and sending the device
        // header.
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device-1"))
    }

    @After
    fun tearDown() {
        // A page left up keeps its effects running (the history list waits 2 s on another thread
        // before its feedback check); one that resumes after the test's looper is cleared leaves
        // Compose's shared main dispatcher waiting for good, and later tests get no frames.
        hosts.forEach { it.setContent {} }
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        // Puts back an empty transactions object and logged-out state, because master outlives the
        // test instance.
        master.put(UserTransactions(), "USER_TRANSACTIONS")
        master.putBoolean("IS_LOGGED_IN", false)
        // Overwrites the identifier that the motivation history test sets.
        master.putString("", "SELECTED_AOK_IDENTIFIER")
        // Undoes the paused choreographer and 16 ms frame delay that two tests set, so later tests
        // get frames without pacing.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        // Static analytics switches that some tests turn on.
        OCAdobeAnalyticsService.trackingEnabled = false
        OCAdobeAnalyticsService.experienceCloudId = null
    }

    @Test
    fun recentsShowTheUsersVideoConsultationAndOpenIt() {
        // config() nests this JSON under yourDomain inside the plugin entry.
        config("""{"recents":{"recentsPageVideoConsultationTitle":"Videosprechstunden"}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        // One active video consultation with id v1.
        master.put(
            UserTransactions(
                active = UserTransactions.Active(
                    videoConsultation = listOf(UserTransactions.Active.VideoConsultation(id = "v1", doctorName = "Dr. Weber"))
                )
            ),
            "USER_TRANSACTIONS"
        )
        val host = host()
        host.setContent {
            YourDomainRecentPage(
                viewModel = recents(), navigateToPlugin = { opened += it }, navigateToChallenges = { opened += it },
                setConsentDeepLink = {}, onNavigateToConsents = {}, navigateToExaminationDetails = { opened += it }
            )
        }
        assertTrue(host.showing("Videosprechstunden"))

        // click waits for the text, then clicks the node or its nearest clickable ancestor.
        host.click("Dr. Weber")
        // The consultation id travels as the vc_id query parameter of the route passed to
        // navigateToExaminationDetails.
        assertEquals(listOf("videoconsultation/detail?vc_id=v1"), opened)
    }

    @Test
    fun recentsShowTheGuestOrTheEmptyTextsAndTheInfoCardOpensItsLink() {
        config(
            """{"recents":{"recentsPageGuestTitle":"Melde dich an","recentsPageGuestText":"Mit Konto siehst du mehr",
            "recentsPageEmptyStateTitle":"Noch nichts da","recentsPageEmptyStateText":"Starte etwas Neues",
            "recentsPageEmptyInfoCards":[{"text":"Ärzte finden","button":"Suchen","deepLinkURI":"doctorsearch"}]}}"""
        )
        // Builds a new host and view model on each call, so the second page reads the login flag
        // as it is when it is created.
        fun page() = host().apply {
            setContent {
                YourDomainRecentPage(
                    viewModel = recents(), navigateToPlugin = { opened += it }, navigateToChallenges = {},
                    setConsentDeepLink = {}, onNavigateToConsents = {}, navigateToExaminationDetails = {}
                )
            }
        }

        // Logged out here, because tearDown leaves IS_LOGGED_IN false, so the guest texts show and
        // the empty-state texts do not.
        val guest = page()
        assertTrue(guest.showing("Melde dich an") && guest.showing("Mit Konto siehst du mehr") && !guest.showing("Noch nichts da"))
        guest.click("Suchen")
        // The info card's button hands its deepLinkURI to navigateToPlugin unchanged.
        assertEquals(listOf("doctorsearch"), opened)

        // Logged in with no stored transactions, the page switches to the empty-state texts.
        master.putBoolean("IS_LOGGED_IN", true)
        val empty = page()
        assertTrue(empty.showing("Noch nichts da") && empty.showing("Starte etwas Neues") && !empty.showing("Melde dich an"))
    }

    @Test
    fun historyListsTheUsersEntriesAndOpensTheTappedOne() {
        // The page state is configured as Filled.
        config("""{"history":{"pageState":"Filled","historyPageTitle":"Meine Anliegen","historyPageMotivationTitle":"Aktiv im Alltag"}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        master.put(
            UserTransactions(healthHistory = listOf(UserDomainHistoryModel(id = "h1", title = "Migräne"))),
            "USER_TRANSACTIONS"
        )
        val host = host()
        host.setContent {
            YourDomainHistoryPageRoute(
                viewModel = history(), navigateToPlugin = { opened += it }, resultId = null,
                navigateToChallenges = {}, navigateToInAppFeedback = {}
            )
        }

        // No await here, because click waits for the text itself.
        host.click("Migräne")
        // An entry built with only an id and a title opens the meineanliegen route with its id as
        // history_id and type=symptomcheck.
        assertEquals(listOf("scalablenavigation/meineanliegen?history_id=h1&type=symptomcheck"), opened)
        // The list is headed by the history title; the motivation title belongs to its own section.
        assertTrue(host.showing("Meine Anliegen") && !host.showing("Aktiv im Alltag"))
    }

    @Test
    fun historyChallengeCardsShowWhenTheyWereDoneOrEndedAndOpenTheirGoal() {
        config("""{"history":{"pageState":"Filled","challengesOverviewDoneOn":"Geschafft am","challengesOverviewEndedOn":"Beendet am"}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        // Common base for the three challenge entries: the challenge type and a steps goal; each
        // copy varies the ids, state and completion time.
        val challenge = UserDomainHistoryModel(type = "de.quadetia.pro.challenge", goalType = "steps")
        master.put(
            UserTransactions(
                healthHistory = listOf(
                    challenge.copy(id = "c1", goalID = "7", goalDbID = "db7", goalState = "completed", completedDate = "2026-12-01 10:00:00"),
                    challenge.copy(id = "c2", goalID = "8", goalDbID = "db8", goalState = "failed", completedDate = "2026-11-20 09:00:00"),
                    challenge.copy(id = "c3", goalID = "9", goalDbID = "db9", goalState = "expired", completedDate = "2026-10-15 08:00:00")
                )
            ),
            "USER_TRANSACTIONS"
        )
        val challenges = mutableListOf<String>()
        val host = host()
        host.setContent {
            YourDomainHistoryPageRoute(
                viewModel = history(), navigateToPlugin = { opened += it }, resultId = null,
                navigateToChallenges = { challenges += it }, navigateToInAppFeedback = {}
            )
        }

        // Waits until the first card label shows, since the cards come from a view model that
        // loads off the main thread.
        host.await("Geschafft am")
        // The stored completion time is shown as a dd.MM.yyyy date after the configured prefix:
        // "completed" uses the done prefix and "failed" uses the ended prefix.
        assertTrue(host.showing("Geschafft am 01.12.2026"))
        assertTrue(host.showing("Beendet am 20.11.2026"))
        // A state the app doesn't know ends like a failed one.
        assertTrue(host.showing("Beendet am 15.10.2026"))
        // Clicks the completed card by its full label.
        host.click("Geschafft am 01.12.2026")
        // The goal route carries goal id, goal type, db id and state; challenges go through
        // navigateToChallenges and never through navigateToPlugin.
        assertEquals(listOf("challenge/goal_detail?goal_id=7&goal_type=steps&goal_db_id=db7&goal_state=completed"), challenges)
        assertTrue(opened.isEmpty())
    }

    @Test
    fun historyGuestCardOpensItsLinkAndTracksItsButtonText() {
        // Logged out, with only an info card configured.
        config("""{"history":{"historyPageEmptyInfoCards":[{"text":"Symptome prüfen","button":"Jetzt starten","deepLinkURI":"symptomcheck"}]}}""")
        val logged = CopyOnWriteArrayList<String>()
        // Captures every Timber message so the analytics debug output can be searched.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // With tracking and debug logging on, the analytics service writes its events through
        // Timber, which is what the assertion reads.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            val host = host()
            host.setContent {
                YourDomainHistoryPageRoute(
                    viewModel = history(), navigateToPlugin = { opened += it }, resultId = null,
                    navigateToChallenges = {}, navigateToInAppFeedback = {}
                )
            }
            host.click("Jetzt starten")

            assertEquals(listOf("symptomcheck"), opened)
            // single fails if the tap event was logged zero times or more than once.
            val tap = logged.single { "Info_Card_Tap_Action" in it }
            assertTrue(tap, "contentTypeValue=Jetzt starten" in tap && "displayType=Button/Link" in tap)
        } finally {
            // Reset even when an assertion fails; trackingEnabled is reset in tearDown.
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }

    @Test
    fun historyBackFromADeletedEntryDropsItAndConfirmsWithTheSnackbar() {
        // Paced frames, as in the favourites loader test; tearDown restores both settings.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        config("""{"history":{"pageState":"Filled","historyPageSnackBarSuccessText":"Eintrag gelöscht","historyPageSnackBarSuccessButton":"OK"}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        master.put(
            UserTransactions(healthHistory = listOf(UserDomainHistoryModel(id = "h1", title = "Migräne"), UserDomainHistoryModel(id = "h2", title = "Husten"))),
            "USER_TRANSACTIONS"
        )
        val viewModel = history()
        // State read inside the composition, so changing it recomposes the route with a new
        // resultId.
        val resultId = mutableStateOf<String?>(null)
        val host = host()
        host.setContent {
            YourDomainHistoryPageRoute(
                viewModel = viewModel, navigateToPlugin = {}, resultId = resultId.value,
                navigateToChallenges = {}, navigateToInAppFeedback = {}
            )
        }
        // Waits for the loaded list before the result arrives.
        host.await("Migräne")
        assertTrue(host.showing("Migräne"))

        // A resultId equal to an entry's id drops that entry from the list and shows the
        // configured success snackbar.
        resultId.value = "h1"
        host.idle()
        assertTrue(!host.showing("Migräne") && host.showing("Husten"))
        // No loader text is showing alongside the snackbar.
        assertTrue(host.showing("Eintrag gelöscht") && !host.showing("Bitte warten"))
        // The snackbar's configured button dismisses it.
        host.click("OK")
        assertTrue(!host.showing("Eintrag gelöscht"))
    }

    @Test
    fun historyFeedbackPromptOpensTheFeedbackLinkForGoodOrAsksAgainLater() = runBlocking {
        config(
            """{"history":{"pageState":"Filled","inAppFeedback":{"feedbackEnabled":true,"title":"Wie war die Challenge?",
            "feedbackButtonTitle":"Feedback geben","remindFeedbackButtonTitle":"Später","feedbackLink":"https://127.0.0.1/iaf"}}}"""
        )
        master.putBoolean("IS_LOGGED_IN", true)
        // The only stored entry: completed and tagged Foodie.
        val foodie = UserDomainHistoryModel(
            id = "g1", title = "Gesund essen", goalState = "Completed",
            tags = listOf(UserDomainHistoryModel.Tag(null, null, null, null, "Foodie"))
        )
        master.put(UserTransactions(healthHistory = listOf(foodie)), "USER_TRANSACTIONS")
        val feedback = mutableListOf<String>()
        // Builds a fresh configuration store, view model and page, waits for the prompt in a
        // dialog window, clicks the named button or its nearest clickable ancestor, waits for the
        // dialog to close and returns the count stored under the popup key. Each call has its own
        // store, so the two answers' counts are independent, not cumulative.
        suspend fun answer(button: String): Any? {
            val configuration = configuration()
            val viewModel = YourDomainHistoryPageViewModel(
                repository(), DomainMotivationRepositoryImpl(manager), analytics(), configuration,
                FeatureFlagRepositoryImpl(ApplicationProvider.getApplicationContext(), configuration)
            )
            val host = host()
            host.setContent {
                YourDomainHistoryPageRoute(
                    viewModel = viewModel, navigateToPlugin = {}, resultId = null,
                    navigateToChallenges = {}, navigateToInAppFeedback = { feedback += it }
                )
            }
            fun prompted() = dialogNodes(host).any { it.says("Wie war die Challenge?") }
            // Unlike awaitMain, it never fails at the deadline and advances the looper clock 16 ms
            // per step; the assertions that follow it report a timeout.
            fun until(done: () -> Boolean) {
                val deadline = System.currentTimeMillis() + 30_000
                while (!done() && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                    Thread.sleep(10)
                }
            }
            // The prompt comes 2 s after the list.
            until { prompted() }
            val dialog = dialogNodes(host)
            // On failure, the message lists the dialog nodes' semantics configurations.
            assertTrue(dialog.map { it.config }.toString(), dialog.any { it.says("Wie war die Challenge?") })
            // Picks the first dialog node whose text or description contains the button label.
            val node = dialog.first { it.says(button) }
            (generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null })
                .config[SemanticsActions.OnClick].action!!.invoke()
            until { !prompted() }
            assertFalse(prompted())
            // Returned as Any?, so the assertions match only when the store holds the count as an
            // Int.
            return configuration.getConfigFromStore("KEY_IAF3_POPUP_SHOW_COUNT")
        }

        // "Later" counts one showing; giving feedback opens the link and uses up every showing.
        assertEquals(1, answer("Später"))
        assertTrue(feedback.isEmpty())
        assertEquals(3, answer("Feedback geben"))
        assertEquals(listOf("https://127.0.0.1/iaf"), feedback)
    }

    @Test
    fun motivationHistoryPageListsEveryWeekAndOpensTheTappedOne() {
        config(
            """{"history":{"historyPageMotivationTitle":"Aktiv im Alltag","historyPageMotivationWeekText":"Woche",
            "historyPageMotivationEverydayActivitiesText":"Alltagsaktivitäten","historyPageMotivationCalorieUnit":"kcal",
            "historyPageMotivationViewAllButtonTitle":"Alle anzeigen"}}"""
        )
        // Four weeks, newest first, each with a start date, an end date and a calorie total.
        replies["/motivation/api/v2/getMotivationHisByWeek"] = """{"motivationHistory":[
            {"weekStartDate":"2026-12-07","weekEndDate":"2026-12-13","totalCalorie":90},
            {"weekStartDate":"2026-11-30","weekEndDate":"2026-12-06","totalCalorie":80},
            {"weekStartDate":"2026-11-23","weekEndDate":"2026-11-29","totalCalorie":70},
            {"weekStartDate":"2026-11-16","weekEndDate":"2026-11-22","totalCalorie":60}]}"""
        // Set before the view model is created.
        master.putString("aoknw", "SELECTED_AOK_IDENTIFIER")
        val viewModel = motivationHistory()
        // Waits on the view model before composing, so the page draws the loaded list from its
        // first frame.
        awaitMain { viewModel.stateFlow.value is MotivationHistoryListSuccess }
        val weeks = mutableListOf<Pair<String, String>>()
        var backs = 0
        val host = host()
        // onItemClick records the start and end strings of the tapped week.
        host.setContent { YourDomainMotivationHistoryPage(onBack = { backs++ }, model = viewModel, onItemClick = { from, to -> weeks += from to to }) }
        host.await("Aktiv im Alltag")

        // The full page shows the fourth week too, so it offers no "view all".
        assertTrue(host.showing("Woche 07.12-13.12.2026") && host.showing("Woche 16.11-22.11.2026") && host.showing("~60 kcal"))
        assertFalse(host.showing("Alle anzeigen"))
        host.click("Woche 30.11-06.12.2026")
        // The tapped week hands back its raw start and end strings from the reply.
        assertEquals(listOf("2026-11-30" to "2026-12-06"), weeks)
        // tap sends real touch events to the back button found by its content description.
        host.tap(host.byDescription("Back").single())
        assertEquals(1, backs)

        // Without a history the page stays blank under its back button.
        status = 400
        val failed = motivationHistory()
        awaitMain { failed.stateFlow.value == MotivationHistoryListEmpty }
        val empty = host()
        empty.setContent { YourDomainMotivationHistoryPage(model = failed) }
        // The back button appearing shows the page has composed, even though it shows no title.
        awaitMain { empty.byDescription("Back").isNotEmpty() }
        assertFalse(empty.showing("Aktiv im Alltag"))
    }

    @Test
    fun bookmarkSectionShowsThreeBookmarksAndRoutesTheirTapsRemovalAndGoal() {
        // The values are positional: id, "m" plus the id, the title, three other values and a
        // calorie count of 100 plus the id. For example, motivation(2, "Rad") carries 102 and
        // shows "~102 kcal".
        fun motivation(id: Int, title: String) = DomainMotivationModel(id, "m$id", title, "", "", true, 100 + id)
        // Four bookmarks; the section shows only the first three, so the fourth, Tanzen, must not
        // appear.
        val bookmarks = listOf(motivation(1, "Treppe"), motivation(2, "Rad"), motivation(3, "Garten"), motivation(4, "Tanzen"))
        // Starts as loading, when the section shows no title.
        val state = mutableStateOf<YourDomainMotivationBookmarkState>(MotivationBookmarkListLoading)
        val calls = mutableListOf<String>()
        val host = host()
        host.setContent {
            MotivationBookMarkSection(
                state = state.value,
                config = YourDomainRecentPageUiState(
                    recentPageMotivationTitle = "Gemerkt", recentPageMotivationCalorieUnit = "kcal", recentPageMotivationShowMoreButton = "Alle Merkzettel",
                    recentPageSetweeklygoalSetButtonTitle = "Ziel setzen", recentPageSetweeklygoalEditButtonTitle = "Ziel ändern"
                ),
                trackDeleteBookMark = { calls += "track" }, deleteBookMark = { calls += "delete ${it.motivationId}" },
                onCardClick = { calls += "card" }, navigateToPlugin = { calls += it }
            )
        }
        assertFalse(host.showing("Gemerkt"))

        // A target of 0 makes the goal button read "Ziel setzen".
        state.value = MotivationBookmarkListSuccess(DomainMotivationBookMarkModel(bookmarks, targetCalorieCount = 0))
        host.await("Gemerkt")
        assertTrue(host.showing("Treppe") && host.showing("Garten") && host.showing("~102 kcal") && !host.showing("Tanzen"))
        host.click("Rad")
        // The remove icon is found by its tag together with its parent's text, which picks
        // Garten's card (id 3).
        val remove = host.nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.TestTag) == "MotivationCardIconButton" && node.parent?.says("Garten") == true
        }
        remove.config[SemanticsActions.OnClick].action!!.invoke()
        host.click("Alle Merkzettel")
        host.click("Ziel setzen")
        // Tapping a card fires onCardClick before its details route with motivation_id. Removal
        // tracks before it deletes. The show-more and goal buttons each hand their route to
        // navigateToPlugin.
        assertEquals(
            listOf("card", "motivation/details?motivation_id=2", "track", "delete 3", "motivation/bookmarks", "motivation/weekly_goal"),
            calls
        )

        // With a weekly target set, the button edits it.
        state.value = MotivationBookmarkListSuccess(DomainMotivationBookMarkModel(bookmarks, targetCalorieCount = 300))
        // A non-zero target switches the label to the edit text.
        host.await("Ziel ändern")
        assertTrue(host.showing("Ziel ändern") && !host.showing("Ziel setzen"))
    }

    @Test
    fun resultDeleteDialogDeletesOnlyWhenConfirmed() {
        // The dialog's visibility is a MutableState that the screen reads and the test inspects;
        // either button sets it back to false.
        val asking = mutableStateOf(true)
        var deletes = 0
        val host = host()
        host.setContent {
            ConcernsResultScreen(
                onBackPressed = {}, navigateToRoute = {},
                symptomResultsScreenConfig = ConcernsResultUiConfig(
                    meineAnliegenDeleteDialogTitle = "Eintrag entfernen?", meineAnliegenDeleteDialogMessage = "Das geht nicht rückgängig",
                    meineAnliegenDeleteDialogConfirmButton = "Ja, weg damit", meineAnliegenDeleteDialogCancelButton = "Behalten"
                ),
                symptomResultsState = UserDomainHistoryModel(id = "h1"),
                isContextMenuVisible = mutableStateOf(false), showDialogDeleteConfirmation = asking,
                showDeleteFailedToast = mutableStateOf(false), showProgress = mutableStateOf(false),
                deleteHistory = { deletes++ }, symptomIdArg = "h1", trackAction = { _, _, _ -> }
            )
        }
        // Searches only the dialog windows, not the host's own content.
        fun dialogSays(text: String) = dialogNodes(host).any { it.says(text) }
        // Waits for the text in a dialog, then runs the click action of the first node with that
        // text or of its nearest clickable ancestor.
        fun tapInDialog(text: String) {
            awaitMain { dialogSays(text) }
            val node = dialogNodes(host).first { it.says(text) }
            generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }

        awaitMain { dialogSays("Eintrag entfernen?") }
        assertTrue(dialogSays("Das geht nicht rückgängig"))
        tapInDialog("Behalten")
        // Cancelling closes the dialog without calling deleteHistory.
        awaitMain { !asking.value && !dialogSays("Behalten") }
        assertEquals(0, deletes)

        // Reopens the same dialog for the confirm path.
        asking.value = true
        tapInDialog("Ja, weg damit")
        // Confirming calls deleteHistory once and closes the dialog.
        awaitMain { deletes == 1 && !asking.value }
        awaitMain { !dialogSays("Ja, weg damit") }
        assertEquals(1, deletes)
    }

    @Test
    fun favouritesListTheBookmarkedDoctorsAndOpenTheTappedOne() {
        config("""{"favourites":{"pageState":"Filled","favoritesPageTitle":"Meine Ärzte"}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        // The doctor's id is the string "12".
        val doctor = UserTransactions.Favourites.MyDoctors.Speciality.Doctor(id = "12", name = "Dr. Berg", address = "Hauptstr. 1")
        master.put(
            UserTransactions(
                favourites = UserTransactions.Favourites(
                    UserTransactions.Favourites.MyDoctors(listOf(UserTransactions.Favourites.MyDoctors.Speciality(listOf(doctor), "Hausarzt")))
                )
            ),
            "USER_TRANSACTIONS"
        )
        val details = mutableListOf<Int>()
        val host = host()
        host.setContent {
            YourDomainFavoritesScreenRoute(viewModel = favourites(), navigateToPlugin = {}, onNavigateToDoctorSearchDetails = { id, _ -> details += id })
        }
        // The speciality name heads the doctor's group.
        assertTrue(host.showing("Hausarzt"))

        host.click("Dr. Berg")
        // The string id reaches onNavigateToDoctorSearchDetails as the Int 12.
        assertEquals(listOf(12), details)
    }

    @Test
    fun favouritesShowTheLoaderWhileABookmarkIsBeingRemoved() {
        config("""{"favourites":{"pageState":"Filled","favoritesPageTitle":"Meine Ärzte"}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        val doctor = UserTransactions.Favourites.MyDoctors.Speciality.Doctor(id = "12", name = "Dr. Berg", address = "Hauptstr. 1")
        master.put(
            UserTransactions(
                favourites = UserTransactions.Favourites(
                    UserTransactions.Favourites.MyDoctors(listOf(UserTransactions.Favourites.MyDoctors.Speciality(listOf(doctor), "Hausarzt")))
                )
            ),
            "USER_TRANSACTIONS"
        )
        // Frames at a fixed pace, so the loader's endless spinner cannot hold the looper.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = host()
        host.setContent { YourDomainFavoritesScreenRoute(viewModel = favourites(), navigateToPlugin = {}, onNavigateToDoctorSearchDetails = { _, _ -> }) }
        // Waits for the stored doctor to show before any answer is held.
        host.await("Dr. Berg")
        // From here on the server holds its answers: the removal stays under way.
        val answer = CountDownLatch(1)
        held = answer
        try {
            // The card exposes its favourite toggle as a custom accessibility action labelled
            // Favorite; invoking it starts the removal request, which the server now holds.
            val card = host.nodes().first { node -> node.config.getOrNull(SemanticsActions.CustomActions)?.any { it.label == "Favorite" } == true }
            card.config[SemanticsActions.CustomActions].first { it.label == "Favorite" }.action()
            // The loader text must show while the answer is held back.
            host.await("Bitte warten")
            assertTrue(host.showing("Bitte warten"))
        } finally {
            // Releasing the latch and emptying the content in finally lets the held server thread
            // answer and stops the spinner, even when the assertion fails.
            answer.countDown()
            host.setContent {}
        }
    }

    @Test
    fun concernDetailsOfferMoreInfoOrShowTheErrorWhenTheBackendHasNone() {
        config(
            """{"meineAnliegen":{"concernDetailsScreen":{"meineAnliegenDetailsInfoCardErrorTitle":"Keine Details",
            "meineAnliegenDetailsMoreInfoButtonText":"Mehr erfahren"}}}"""
        )
        // Entry h1 holds one selfcare symptom with a single code; concernDetails() points the view
        // model at h1 and the first symptom.
        master.put(
            UserTransactions(
                healthHistory = listOf(
                    UserDomainHistoryModel(id = "h1", jsonContent = JsonContent(symptom = listOf(Symptom(title = "Husten", type = "selfcare", code = listOf("R05")))))
                )
            ),
            "USER_TRANSACTIONS"
        )
        // The ICD details reply that gives the page its details, so no error title shows.
        replies["/common/api/v1/user-common/icd-details"] = """{"name":"Husten","pathophysiology":"Eine Reizung der Atemwege"}"""
        val viewModel = concernDetails()
        // Waits until the view model has left Loading before composing.
        awaitMain { viewModel.state.value !is ConcernDetailsResponseState.Loading }
        val host = host()
        host.setContent { ConcernDetailsScreenRoute(onBackPressed = {}, viewModel = viewModel, navigateToRoute = { opened += it }) }

        assertTrue(!host.showing("Keine Details"))
        host.click("Mehr erfahren")
        // The more info button routes to the symptom check more-info route.
        assertEquals(listOf("scalablenavigation/meineanliegen/symptom_check_more_info"), opened)

        // Every request now gets a 404, so the next view model ends with the error card.
        status = 404
        val failed = concernDetails()
        awaitMain { failed.state.value !is ConcernDetailsResponseState.Loading }
        val errorHost = host()
        errorHost.setContent { ConcernDetailsScreenRoute(onBackPressed = {}, viewModel = failed, navigateToRoute = {}) }
        assertTrue(errorHost.showing("Keine Details"))
    }

    @Test
    fun concernDetailsKeepTheHeaderAtTheLeftAndCentreMoreInfo() {
        config(
            """{"meineAnliegen":{"concernDetailsScreen":{"meineAnliegenDetailsMoreInfoButtonText":"Mehr erfahren",
            "meineAnliegenDetailsRecommendedTreatmentTextSelf":"${"Ruhe und viel trinken hilft. ".repeat(8)}"}}}"""
        )
        master.put(
            UserTransactions(healthHistory = listOf(UserDomainHistoryModel(id = "h1", jsonContent = JsonContent(symptom = listOf(Symptom(title = "Husten", type = "selfcare")))))),
            "USER_TRANSACTIONS"
        )
        val viewModel = concernDetails()
        awaitMain { viewModel.state.value !is ConcernDetailsResponseState.Loading }
        val host = host()
        host.setContent { ConcernDetailsScreenRoute(onBackPressed = {}, viewModel = viewModel, navigateToRoute = {}) }
        host.await("Mehr erfahren")

        // The node with no parent is the root, and its width is the content width.
        val width = host.nodes().first { it.parent == null }.boundsInRoot.width
        val title = host.byTag("MeineAnliegenSymptomCheckDetailsTitle").boundsInRoot
        // The title starts within the first eighth of the width.
        assertTrue("title at $title in $width", title.left < width / 8)
        val button = host.byTag("MeineAnliegenDetailsMoreInfoButtonText")
        // The button's centre must lie within 2 px of the middle; with a width of 400, that is
        // between 198 and 202.
        assertEquals(width / 2, button.positionInRoot.x + button.size.width / 2f, 2f)
    }

    @Test
    fun moreInfoShowsTheConfiguredTextsOpensItsLinkThroughTheViewModelAndGoesBack() {
        config(
            """{"meineAnliegen":{"informationDetail":{"meineAnliegenInfoTitle":"Wie geht es weiter?",
            "meineAnliegenInfoDescription":"<a href='https://127.0.0.1/info'>Mehr lesen</a>"}}}"""
        )
        val analytics = analytics()
        // analytics goes to both the user repository and the view model.
        val viewModel = MoreInfoViewModel(users(analytics), analytics, repository())
        // The link is formatted by the common repository: a tracked prefix gets the ecid.
        analytics.pendingEvents += "https://127.0.0.1"
        // With tracking on and this id set, the opened URL gets ?ecid=ecid-1 appended.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.experienceCloudId = "ecid-1"
        var backs = 0
        val host = host()
        host.setContent { MoreInfoScreenRoute(onBackPressed = { backs++ }, model = viewModel) }

        assertTrue(host.showing("Wie geht es weiter?"))
        // Robolectric draws a line's text within its first 10 px, so the link is tapped at its start.
        val link = host.byText("Mehr lesen").single().boundsInWindow
        // tapAt takes window coordinates and converts them into the root view's own before
        // dispatching.
        host.tapAt(link.left + 2, link.center.y)
        // The link opens an ACTION_VIEW intent on the activity instead of calling onBackPressed or
        // any route.
        val opened = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://127.0.0.1/info?ecid=ecid-1", opened.dataString)
        host.tap(host.byDescription("Back").single())
        assertEquals(1, backs)
    }

    @Test
    fun moreInfoStartsTheLinesOfItsDescriptionAtTheLeft() {
        // The <br> is rendered as a line break, so the text node holds two lines.
        config("""{"meineAnliegen":{"informationDetail":{"meineAnliegenInfoDescription":"Kurz<br>Eine deutlich längere Zeile"}}}""")
        val analytics = analytics()
        val host = host()
        host.setContent { MoreInfoScreenRoute(onBackPressed = {}, model = MoreInfoViewModel(users(analytics), analytics, repository())) }

        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult appends the node's layout to the list; a left offset of 0 for the
        // first line means it starts at the left edge.
        host.byText("Kurz\nEine deutlich längere Zeile").single().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(0f, layouts.single().getLineLeft(0))
    }

    /**
     * Matches a substring in the text or in the content description, so merged icon labels also
     * count.
     */
    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    /**
     * Every host goes into hosts, so tearDown can empty it.
     */
    private fun host() = ComposeHost().also { hosts += it }

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(host: ComposeHost): List<SemanticsNode> {
        // Depth-first search for the first ViewRootForTest below a window's root view.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reflection into WindowManagerGlobal's mViews list, which holds every root view attached
        // in the process, dialog windows included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Dropping the activity's own decor view leaves the other windows; their merged semantics
        // nodes are returned together.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun ComposeHost.showing(text: String) = nodes().any { it.says(text) }

    /** Runs frames until [text] shows: the view models load their data on background threads. */
    private fun ComposeHost.await(text: String) {
        // Returns without failing after 45 s; the caller's assertion then reports the missing
        // text.
        val deadline = System.currentTimeMillis() + 45_000
        while (System.currentTimeMillis() < deadline) {
            if (showing(text)) return
            // Advances the looper clock 16 ms per step, so delayed work and paced frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    /** Runs the click action of the (merged) node that shows [text], or of its nearest clickable parent. */
    private fun ComposeHost.click(text: String) {
        val clickable = { node: SemanticsNode -> node.config.getOrNull(SemanticsActions.OnClick) != null }
        await(text)
        // Prefers a node that both shows the text and is clickable; otherwise it climbs from the
        // first match to its nearest clickable ancestor. first(clickable) throws if there is none.
        val node = nodes().firstOrNull { it.says(text) && clickable(it) }
            ?: generateSequence(nodes().first { it.says(text) }) { it.parent }.first(clickable)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Nests the given JSON under yourDomain inside the plugin entry, which is where these screens
     * read their config.
     */
    private fun config(yourDomain: String) {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject().put("yourDomain", JSONObject(yourDomain))
            ).toString()
        )
    }

    /**
     * Each factory builds its dependencies anew, so every call gets its own configuration stores.
     */
    private fun recents() = YourDomainRecentPageViewModel(repository(), DomainMotivationRepositoryImpl(manager), analytics(), master)

    /**
     * Even within one call, the view model and the feature flag repository get separate
     * configuration stores.
     */
    private fun history() = YourDomainHistoryPageViewModel(
        repository(), DomainMotivationRepositoryImpl(manager), analytics(), configuration(),
        FeatureFlagRepositoryImpl(ApplicationProvider.getApplicationContext(), configuration())
    )

    private fun motivationHistory() =
        YourDomainMotivationHistoryViewModel(repository(), DomainMotivationRepositoryImpl(manager), analytics())

    private fun favourites() = YourFavoriteViewModel(users(), analytics(), repository())

    private fun concernDetails() = ConcernDetailsViewModel(
        SavedStateHandle(mapOf("history_id" to "h1", "symptom_position" to 0)), repository(), analytics(), users()
    )

    private fun configuration(): OCConfigurationManagerImpl {
        val dir = Files.createTempDirectory("yourdomainpages").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    private fun repository() = ScalableNavigationRepositoryImpl(manager, configuration(), master)

    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration())

    /**
     * Uses MainScope, so the repository's scope runs on the main dispatcher that the helpers
     * drive; analytics can be passed in to share one instance with the caller.
     */
    private fun users(analytics: OCAnalyticsManager = analytics()) = UserCommonRepositoryImpl(
        manager, analytics, configuration(), ApplicationProvider.getApplicationContext(), master,
        MainScope(), Dispatchers.IO, OCPushServiceImpl()
    )

    private fun ComposeHost.tapAt(x: Float, y: Float) {
        // root()!! throws if the host has nothing composed.
        val view = root()!!.view
        // Window coordinates minus the view's window offset give the view-local point the events
        // need.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // A down event and an up event at the same point 10 ms apart form one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0))
        idle()
    }

    /**
     * Five passes over the main looper's queued tasks.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Unlike the other wait loops, it requests no layout and does not advance the looper clock.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

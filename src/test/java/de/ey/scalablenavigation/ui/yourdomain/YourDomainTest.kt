/*
 * Exercises the "your domain" view models and screens under Robolectric against a JDK HttpServer
 * on a random loopback port, so every repository built here sends real HTTP requests to it. Each
 * test sets the shared singletons first (master data, plugin config, localization), then builds
 * view models through the small factory helpers at the bottom. It then waits for their main-looper
 * work with awaitMain or renders them in a ComposeHost. The server's reply per path comes from
 * replies, its status from status, and each request's method and path land in requests for
 * assertions. tearDown stops the server and resets the singletons so one test's login, identifier
 * or transactions cannot leak into the next.
 */
package de.ey.scalablenavigation.ui.yourdomain

import android.app.Application
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.JsonContent
import de.ey.commons.models.Symptom
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.data.model.response.RemoveBookMarkRequestModel
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepositoryImpl
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.Article
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common.TipsAndInspirationView
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view.ConcernsCheckResultScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view.ConcernsResultScreen
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel.ConcernsResultViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.YourFavoriteViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainMotivationHistoryDetailPageRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryDetailsListEmpty
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryDetailsListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListEmpty
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryDetailPageViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view.HomeRemedyInfoScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListEmpty
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListLoading
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageEvent
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view.VideoConsultationResultScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.VideoConsultationResultViewModel
import de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel.YourDomainTapViewModel
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

/**
 * The "your domain" tab's pages (tabs, recents, history, favourites) and the "Meine Anliegen"
 * result pages, through their view models and screens against a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YourDomainTest {

    /**
     * Bound to port 0 in setUp, so the system picks a free port; the base URL is built from
     * server.address.port after binding.
     */
    private lateinit var server: HttpServer
    /**
     * Thread-safe list because the server handler thread appends while the test thread reads;
     * entries look like "POST /path", with the query string left out.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Status code for every reply from the catch-all context; tests switch it to 400, 404 or 500
     * to drive failure paths. It starts at 200 again for each test because JUnit makes a new
     * instance per test method.
     */
    private var status = 200
    /**
     * Reply bodies keyed by exact request path; a path with no entry gets "{}".
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Built in setUp and shared by every repository the helpers create, so all their calls reach
     * the local server.
     */
    private lateinit var manager: OCNetworkManager
    /**
     * A process-wide singleton, so values put here outlive the test; tearDown writes back the
     * logged-out, no-identifier, empty-transactions defaults.
     */
    private val master = OCMasterDataManagerImpl.instance

    @Before
    fun setUp() {
        // Backlog 0 lets the system choose its default queue length.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The "/" context matches every path no more specific context claims; the delayed-reply
        // test adds one for icd-details that takes precedence.
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // Looks up by path only, so the same body answers a path whatever its query
            // parameters.
            val reply = (replies[ex.requestURI.path] ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Headers must go out before the body; the length given must match the bytes written
            // below.
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        // Default health-history reply for any test that triggers a fetch or delete of it.
        replies["/common/api/v1/user-common/health-history"] =
            """{"id":1,"tenantId":"t","pluginId":"p","date":"2026-12-14","title":"Migräne"}"""
        server.start()
        // One network manager for the whole test, with the crash-reporting exception handler wired
        // in.
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Adds the header interceptor with a fixed device id to every outgoing request.
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device-1"))
        // Labels the tab, favourites and result-page tests assert on; config wraps this under the
        // scalable navigation plugin's "yourDomain" key.
        config(
            """{"domainPage":{"domainPageTitle":"Mein Bereich","segmentedControlLabel1":"Zuletzt",
            "segmentedControlLabel2":"Verlauf","segmentedControlLabel3":"Favoriten"},
            "favourites":{"favoritesPageGuestTitle":"Gast","favoritesPageEmptyStateTitle":"Leer"},
            "meineAnliegen":{"householdRemediesDetail":{"meineAnliegenHomeRemediesPageTitle":"Hausmittel bei",
              "meineAnliegenHomeRemediesErrorText":"Keine Hausmittel"},
              "videoConsultationResultScreen":{"meineAnliegenVideoConsultationTreatingSpecialistTitle":"Behandelnd"},
              "concernsResultsScreen":{"meineAnliegenSymptomCheckTitle":"Meine Anliegen"}}}"""
        )
    }

    @After
    fun tearDown() {
        // Delay 0 stops the server at once without waiting for open exchanges.
        server.stop(0)
        // Plugin configs are a singleton map; tests that add entries such as pluginConsentDetails
        // rely on this clear.
        PluginConfigManager.instance.configs.clear()
        master.put(UserTransactions(), "USER_TRANSACTIONS")
        master.putString("", "SELECTED_AOK_IDENTIFIER")
        master.putBoolean("IS_LOGGED_IN", false)
    }

    /**
     * The tab title and labels come straight from plugin config; fetching the user's transactions
     * only calls the server when the master data says logged in.
     */
    @Test
    fun tabShowsTheConfiguredLabelsAndChecksTheUsersTermsOnlyWhenLoggedIn() {
        val viewModel = YourDomainTapViewModel(users(), analytics(), repository())

        assertEquals("Mein Bereich", viewModel.uiState.value.domainPageTitle)
        assertEquals("Favoriten", viewModel.uiState.value.segmentedControlLabel3)

        viewModel.fetchUserTransactions()
        // Drains the main looper so any launched fetch would have run before the empty check.
        idle()
        assertTrue(requests.isEmpty())

        master.putBoolean("IS_LOGGED_IN", true)
        viewModel.fetchUserTransactions()
        // After login one fetch reaches the server; awaitMain waits because the reply comes back
        // on the server thread.
        awaitMain { requests.size == 1 }
    }

    /**
     * Bookmarks only load for the BW and NW identifiers; another identifier leaves the state at
     * Loading with no request sent.
     */
    @Test
    fun recentsLoadBookmarksForBwAndNwOnlyAndAFailureEmptiesThem() {
        replies["/motivation/api/v2/getMotivations"] = """{"motivationItems":[{"motivationId":4,"title":"Treppe"}]}"""
        master.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        val other = recents()
        idle()
        assertEquals(MotivationBookmarkListLoading, other.bookmarkState.value)
        assertTrue(requests.isEmpty())

        master.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        val viewModel = recents()
        // Construction alone starts the bookmark load here; the view model holds the single
        // motivation item from the reply.
        awaitMain { viewModel.bookmarkState.value is MotivationBookmarkListSuccess }
        assertEquals("Treppe", (viewModel.bookmarkState.value as MotivationBookmarkListSuccess).motivationModel.bookmarkList.single().title)

        // A failed fetch shows the empty list.
        status = 400
        val failed = recents()
        awaitMain { failed.bookmarkState.value == MotivationBookmarkListEmpty }
    }

    /**
     * The reply holds two items and a targetCalorie of 300; deleting the first should shrink the
     * list to one while targetCalorieCount stays 300.
     */
    @Test
    fun removingABookmarkKeepsTheWeeklyCalorieTarget() {
        replies["/motivation/api/v2/getMotivations"] =
            """{"motivationItems":[{"motivationId":4,"title":"Treppe"},{"motivationId":5,"title":"Rad"}],"motivationStatus":{"targetCalorie":300}}"""
        master.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        val viewModel = recents()
        awaitMain { viewModel.bookmarkState.value is MotivationBookmarkListSuccess }
        val loaded = (viewModel.bookmarkState.value as MotivationBookmarkListSuccess).motivationModel

        // Deletes the "Treppe" item, leaving "Rad" as the only bookmark.
        viewModel.deleteBookmarkMotivation(loaded.bookmarkList.first())
        awaitMain { (viewModel.bookmarkState.value as MotivationBookmarkListSuccess).motivationModel.bookmarkList.size == 1 }
        // The goal button still reads "edit": the user's weekly target is unchanged by the removal.
        assertEquals(300, (viewModel.bookmarkState.value as MotivationBookmarkListSuccess).motivationModel.targetCalorieCount)
    }

    @Test
    fun recentsPageStateAndChallengeLinksFollowLoginTransactionsAndConsent() {
        val viewModel = recents()
        master.put(UserTransactions(active = UserTransactions.Active(goal = listOf(UserTransactions.Active.Goal()))), "USER_TRANSACTIONS")
        // Not logged in gives Guest even though a goal is present.
        assertEquals(YourDomainPageState.Guest, viewModel.computePageState())

        master.putBoolean("IS_LOGGED_IN", true)
        // Logged in with an active goal gives Filled; logged in with empty transactions gives
        // Empty.
        assertEquals(YourDomainPageState.Filled, viewModel.computePageState())
        master.put(UserTransactions(), "USER_TRANSACTIONS")
        assertEquals(YourDomainPageState.Empty, viewModel.computePageState())

        // A challenge link opens the challenge, unless the sports consent the plugin asks for is missing.
        assertEquals(YourDomainRecentPageEvent.NavigateToChallenges("challenge/goal_detail"), challengeLink(viewModel))
        // Adds a consent entry for the sports challenge plugin; with it present the same link
        // yields ShowConsent in place of navigation.
        PluginConfigManager.instance.configs["pluginConsentDetails"] =
            """[{"pluginId":"de.quadetia.pro.challenge.sports","consentVersion":"2","contentVersion":"1"}]"""
        assertEquals(YourDomainRecentPageEvent.ShowConsent, challengeLink(viewModel))
    }

    /**
     * Returns the single event the view model emits for a challenge link.
     */
    private fun challengeLink(viewModel: YourDomainRecentPageViewModel): YourDomainRecentPageEvent {
        var event: YourDomainRecentPageEvent? = null
        // Dispatchers.Main.immediate starts the collector at once on the main thread, so it is
        // already collecting when navigateBasedOnConsent emits; first() takes one event and ends
        // the collection.
        CoroutineScope(Dispatchers.Main.immediate).launch { event = viewModel.events.first() }
        viewModel.navigateBasedOnConsent("challenge/goal_detail")
        awaitMain { event != null }
        return event!!
    }

    @Test
    fun historyAndMotivationHistoryLoadTheWeeksAndTheStoredHealthHistory() {
        // One week whose totalCalorie of 90 is checked after parsing.
        replies["/motivation/api/v2/getMotivationHisByWeek"] =
            """{"motivationHistory":[{"weekStartDate":"2026-12-07","weekEndDate":"2026-12-13","totalCalorie":90}]}"""
        master.putString("aoknw", "SELECTED_AOK_IDENTIFIER")
        master.putBoolean("IS_LOGGED_IN", true)
        history(UserDomainHistoryModel(id = "h1"))
        // Construction starts the week load; the NW identifier plus login make it reach the
        // server.
        val history = YourDomainHistoryPageViewModel(
            repository(), DomainMotivationRepositoryImpl(manager), analytics(), configuration(),
            FeatureFlagRepositoryImpl(ApplicationProvider.getApplicationContext(), configuration())
        )
        awaitMain { history.motivationHistoryFlow.value is MotivationHistoryListSuccess }
        val weeks = (history.motivationHistoryFlow.value as MotivationHistoryListSuccess).motivationHistoryModel.motivationHistory!!
        assertEquals(90, weeks.single().totalCalorie)

        // The card list is published before the feedback check waits.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { history.fetchHistoryCardList() }
        assertEquals(listOf("h1"), history.uiStateFlow.value.healthHistoryList.map { it.id })
        job.cancel()

        // The full motivation history page ("view all" from the history page) loads for NW too.
        val full = motivationHistory()
        awaitMain { full.stateFlow.value is MotivationHistoryListSuccess }
        // For BW a failure leaves it empty.
        master.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        // With the BW identifier and status 400 the full history view model falls back to
        // MotivationHistoryListEmpty.
        status = 400
        val failed = motivationHistory()
        awaitMain { failed.stateFlow.value == MotivationHistoryListEmpty }

        // A week's detail page lists its activities; a week without any shows the empty page.
        status = 200
        // One grouped activity, "Rad", which the rendered detail page must show exactly once.
        replies["/motivation/api/v2/getMotivationGroupedHisByWeek"] =
            """{"motivationGroupedHisDetails":[{"motivationId":1,"title":"Rad","motivationStepCount":1200}],"totalCalorie":90}"""
        val details = weekDetails()
        awaitMain { details.detailsStateFlow.value is MotivationHistoryDetailsListSuccess }
        val host = ComposeHost()
        host.setContent { YourDomainMotivationHistoryDetailPageRoute(onBackPressed = {}, viewModel = details) }
        assertEquals(1, host.byText("Rad").size)

        // An empty activity list gives MotivationHistoryDetailsListEmpty, not a success with no
        // rows.
        replies["/motivation/api/v2/getMotivationGroupedHisByWeek"] = """{"motivationGroupedHisDetails":[]}"""
        val empty = weekDetails()
        awaitMain { empty.detailsStateFlow.value == MotivationHistoryDetailsListEmpty }
    }

    @Test
    fun historyAsksForFeedbackAfterACompletedFoodieChallengeAtMostOnceADayUntilItIsGiven() = runBlocking {
        // Turns the feedback prompt on in plugin config; without it shouldShowIaf is not
        // exercised.
        config("""{"history":{"inAppFeedback":{"feedbackEnabled":true}}}""")
        master.putBoolean("IS_LOGGED_IN", true)
        val configuration = configuration()
        // A completed goal tagged "foodie" in the tag's fifth field, the only kind of card that
        // should trigger the prompt.
        val foodie = UserDomainHistoryModel(id = "g1", goalState = "COMPLETED", tags = listOf(UserDomainHistoryModel.Tag(null, null, null, null, "foodie")))
        // Builds a fresh page view model with the given cards written straight into _uiState,
        // skipping the network load. Every page shares one configuration, so timestamps recorded
        // by one page are seen by the next.
        fun page(vararg cards: UserDomainHistoryModel) = YourDomainHistoryPageViewModel(
            repository(), DomainMotivationRepositoryImpl(manager), analytics(), configuration,
            FeatureFlagRepositoryImpl(ApplicationProvider.getApplicationContext(), configuration)
        ).apply { _uiState.value = uiStateFlow.value.copy(healthHistoryList = cards.toList()) }
        // Stores a last-shown time in the past. For 23 h 59 min that is (23·60+59)·60,000 =
        // 86,340,000 ms, just under one day (86,400,000 ms); 24 h 1 min gives 86,460,000 ms, just
        // over.
        suspend fun lastShown(hoursAgo: Long, minutesAgo: Long = 0) = configuration.saveConfigToStore(
            (System.currentTimeMillis() - (hoursAgo * 60 + minutesAgo) * 60_000).toString(), "KEY_IAF3_SESSIONS_RECORDED_TIME_STAMP"
        )

        // Only a completed Foodie challenge asks.
        assertFalse(page(foodie.copy(goalState = "Active"), UserDomainHistoryModel(id = "g2", goalState = "Completed")).shouldShowIaf())
        val first = page(foodie)
        assertTrue(first.shouldShowIaf())

        // "Later" waits a full day.
        first.recordIafDialogShow(false)
        assertFalse(page(foodie).shouldShowIaf())
        lastShown(hoursAgo = 23, minutesAgo = 59)
        assertFalse(page(foodie).shouldShowIaf())
        lastShown(hoursAgo = 24, minutesAgo = 1)
        val again = page(foodie)
        assertTrue(again.shouldShowIaf())

        // Once feedback is given it never asks again.
        again.recordIafDialogShow(true)
        // After feedback is recorded as given, even a 48-hour-old timestamp keeps the prompt off.
        lastShown(hoursAgo = 48)
        assertFalse(page(foodie).shouldShowIaf())
    }

    /**
     * Week detail view model whose start and end dates come from SavedStateHandle; each call
     * triggers a fresh grouped-history fetch.
     */
    private fun weekDetails() = YourDomainMotivationHistoryDetailPageViewModel(
        repository(), DomainMotivationRepositoryImpl(manager), analytics(),
        SavedStateHandle(mapOf("start_date" to "2026-12-07", "end_date" to "2026-12-13"))
    )

    @Test
    fun favouritesRemoveTheDoctorsBookmarkAndTellGuestsFromEmptyPages() {
        val viewModel = YourFavoriteViewModel(users(), analytics(), repository())
        var success: Boolean? = null

        // Sends the unbookmark request for "doc-1"; the callback gets the outcome, which the test
        // expects to be true with a 200 reply.
        viewModel.updateDoctorBookMarked(RemoveBookMarkRequestModel(favorites = "doc-1", status = "false")) { success = it }
        awaitMain { success != null }

        assertTrue(success!!)
        // Passing the request log as the message shows every recorded call when the POST is
        // missing.
        assertTrue(requests.toString(), requests.contains("POST /common/api/v1/user-common/bookMark"))
        // The empty-state title follows the page state: the configured empty title for Empty and
        // the guest title for Guest.
        assertEquals("Leer", viewModel.createEmptyModel(YourDomainPageState.Empty).title)
        assertEquals("Gast", viewModel.createEmptyModel(YourDomainPageState.Guest).title)
    }

    @Test
    fun favouritesInfoCardButtonShowsItsLocalizedText() {
        // The info card holds localization keys, not display text; the view model resolves them
        // through OCLocalizationManager.
        config("""{"favourites":{"favoritesPageEmptyInfoCards":[{"text":"fav_text","button":"fav_button"}]}}""")
        // localeData belongs to a singleton, so it is saved here and restored in finally even if
        // the assertion fails.
        val before = OCLocalizationManager.instance.localeData
        OCLocalizationManager.instance.localeData = JSONObject().put("fav_text", "Ärzte merken").put("fav_button", "Arzt suchen")
        try {
            val card = YourFavoriteViewModel(users(), analytics(), repository()).createEmptyModel(YourDomainPageState.Empty).itemList.single()
            assertEquals("Arzt suchen", card.buttonText)
        } finally {
            OCLocalizationManager.instance.localeData = before
        }
    }

    @Test
    fun homeRemediesShowTheConcernsAdviceOrTheErrorWhenTheBackendHasNone() {
        history(UserDomainHistoryModel(id = "h1", jsonContent = JsonContent(symptom = listOf(Symptom(title = "Husten", code = listOf("R05"))))))
        replies["/common/api/v1/user-common/icd-details"] = """{"name":"Husten","advice":"Viel trinken"}"""
        val host = ComposeHost()
        val viewModel = ConcernDetailsViewModel(
            SavedStateHandle(mapOf("history_id" to "h1", "symptom_position" to 0)), repository(), analytics(), users()
        )
        // Waits for the details request to finish before composing, so the screen renders the
        // loaded state.
        awaitMain { viewModel.state.value !is ConcernDetailsResponseState.Loading }
        host.setContent { HomeRemedyInfoScreenRoute(onBackPressed = {}, model = viewModel) }

        // "Hausmittel bei" from config plus the symptom title "Husten".
        assertEquals(1, host.byText("Hausmittel bei Husten").size)
        assertEquals(1, host.byText("Viel trinken").size)

        // With 404 the details load fails and the screen shows the configured error text.
        status = 404
        val failed = ConcernDetailsViewModel(
            SavedStateHandle(mapOf("history_id" to "h1", "symptom_position" to 0)), repository(), analytics(), users()
        )
        awaitMain { failed.state.value !is ConcernDetailsResponseState.Loading }
        val errorHost = ComposeHost()
        errorHost.setContent { HomeRemedyInfoScreenRoute(onBackPressed = {}, model = failed) }
        assertEquals(1, errorHost.byText("Keine Hausmittel").size)
    }

    @Test
    fun homeRemediesOpenedWhileTheDetailsLoadShowTheAdviceOnceTheyArrive() {
        history(UserDomainHistoryModel(id = "h1", jsonContent = JsonContent(symptom = listOf(Symptom(title = "Husten", code = listOf("R05"))))))
        val answer = CountDownLatch(1)
        // This more specific context wins over "/" for icd-details; the handler blocks on the
        // latch for up to 30 s, keeping the view model in Loading.
        server.createContext("/common/api/v1/user-common/icd-details") { ex ->
            answer.await(30, TimeUnit.SECONDS)
            val reply = """{"name":"Husten","advice":"Viel trinken"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        val viewModel = ConcernDetailsViewModel(
            SavedStateHandle(mapOf("history_id" to "h1", "symptom_position" to 0)), repository(), analytics(), users()
        )
        val host = ComposeHost()
        host.setContent { HomeRemedyInfoScreenRoute(onBackPressed = {}, model = viewModel) }
        assertTrue(viewModel.state.value is ConcernDetailsResponseState.Loading)

        // Releases the blocked handler so the reply is sent.
        answer.countDown()
        awaitMain { viewModel.state.value !is ConcernDetailsResponseState.Loading }
        // Lets the composition pick up the new state before the text lookup.
        host.idle()
        // The page follows the details it was opened before: the advice replaces the error.
        assertEquals(1, host.byText("Viel trinken").size)
    }

    @Test
    fun videoConsultationResultShowsTheAppointmentAndGoesBackOnceDeleted() {
        // Title and treating specialist stored in the history entry the screen is expected to
        // show.
        history(UserDomainHistoryModel(id = "v1", title = "Videosprechstunde", treatingSpecialist = "Dr. Weber"))
        val viewModel = VideoConsultationResultViewModel(
            SavedStateHandle(mapOf("history_id" to "v1")), repository(), analytics(), master
        )
        val deleted = mutableListOf<String>()
        val host = ComposeHost()
        // onDeleteBackInit receives the id of each entry the screen reports as deleted.
        host.setContent { VideoConsultationResultScreenRoute(onBackPressed = {}, model = viewModel, onDeleteBackInit = { deleted += it }) }

        assertEquals(1, host.byText("Videosprechstunde").size)
        assertEquals(1, host.byText("Dr. Weber").size)
        assertEquals(1, host.byText("Behandelnd").size)

        // A 500 on delete sets deleteError and must not trigger the back callback.
        status = 500
        runBlocking { viewModel.deleteHistory() }
        assertTrue(viewModel.deleteError.value)
        assertTrue(deleted.isEmpty())

        status = 200
        runBlocking { viewModel.deleteHistory() }
        // The callback runs from composition, so the host must settle before deleted is checked.
        host.idle()
        assertEquals(listOf("v1"), deleted)
        // The last request is the delete of the health-history entry.
        assertEquals("DELETE /common/api/v1/user-common/health-history", requests.last())
    }

    @Test
    fun concernsResultScreenShowsTheResultAndReportsTheDeletedEntry() {
        history(UserDomainHistoryModel(id = "h1", jsonContent = JsonContent(symptom = listOf(Symptom(title = "Migräne", code = listOf("G43"))))))
        val viewModel = ConcernsResultViewModel(SavedStateHandle(mapOf("history_id" to "h1")), repository(), analytics(), master)
        val deleted = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            ConcernsCheckResultScreenRoute(onBackPressed = {}, model = viewModel, navigateToRoute = {}, onDeleteBackInit = { deleted += it })
        }

        // Text is gathered from every semantics node, joined, so the title is found even when
        // merged with other text.
        val texts = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(texts.toString(), texts.any { it.contains("Meine Anliegen") })

        viewModel.deleteHistory()
        // Either condition ends the wait; the final asserts then check which one the screen left
        // behind.
        awaitMain { viewModel.isDeleted.value || deleted.isNotEmpty() }
        host.idle()
        assertEquals(listOf("h1"), deleted)
        // After reporting the deletion the flag is expected back at false, so returning to the
        // screen does not report it again.
        assertFalse(viewModel.isDeleted.value)
    }

    @Test
    fun concernsResultDeleteFailureSnackbarTracksItsButtonLabel() {
        val tracked = mutableListOf<List<String>>()
        // Starting at true forces the failure snackbar to show; tapping its button must set it
        // back to false.
        val failed = mutableStateOf(true)
        val host = ComposeHost()
        host.setContent {
            ConcernsResultScreen(
                onBackPressed = {}, navigateToRoute = {},
                symptomResultsScreenConfig = ConcernsResultUiConfig(
                    meineAnliegenDeleteDialogFailureMessage = "Löschen fehlgeschlagen",
                    meineAnliegenDeleteDialogFailureSnackBarButton = "Verstanden"
                ),
                symptomResultsState = UserDomainHistoryModel(id = "h1"),
                isContextMenuVisible = mutableStateOf(false), showDialogDeleteConfirmation = mutableStateOf(false),
                showDeleteFailedToast = failed, showProgress = mutableStateOf(false),
                deleteHistory = {}, symptomIdArg = "h1",
                trackAction = { action, label, type -> tracked += listOf(action, label, type) }
            )
        }

        // The snackbar button is looked up by content description.
        host.tap(host.byDescription("Verstanden").first())

        assertFalse(failed.value)
        // Exactly one tracking call, with the snackbar action name, the button label and the
        // "Button/Link" type.
        assertEquals(
            listOf(listOf("ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResult_SnackBar_Action", "Verstanden", "Button/Link")),
            tracked
        )
    }

    @Test
    fun concernsResultWithoutSymptomsShowsTheNoIllnessTextAndItsCardOpensItsRoute() {
        val routes = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            ConcernsResultScreen(
                onBackPressed = {}, navigateToRoute = { routes += it },
                symptomResultsScreenConfig = ConcernsResultUiConfig(
                    meineAnliegenSymptomCheckDescriptionText = "Mögliche Ursachen",
                    meineAnliegenSymptomCheckDescriptionTextNoIllness = "Keine Ursache gefunden",
                    meineAnliegenNoIllnessInfoCardArray = listOf(
                        InfoCardElement(description = "Lass dich beraten", buttonText = "Arzt finden", deeplink = "doctorsearch", icon = "unbekannt")
                    )
                ),
                symptomResultsState = UserDomainHistoryModel(id = "h1"),
                isContextMenuVisible = mutableStateOf(false), showDialogDeleteConfirmation = mutableStateOf(false),
                showDeleteFailedToast = mutableStateOf(false), showProgress = mutableStateOf(false),
                deleteHistory = {}, symptomIdArg = "h1", trackAction = { _, _, _ -> }
            )
        }
        // Matches text or content description, since the card may expose its label either way.
        fun says(node: androidx.compose.ui.semantics.SemanticsNode, text: String) =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

        assertTrue(host.nodes().any { says(it, "Keine Ursache gefunden") })
        assertFalse(host.nodes().any { says(it, "Mögliche Ursachen") })
        // Walks up from the "Arzt finden" node to the nearest ancestor with a click action and
        // invokes it directly; the card's deeplink should arrive in navigateToRoute.
        generateSequence(host.nodes().first { says(it, "Arzt finden") }) { it.parent }
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        assertEquals(listOf("doctorsearch"), routes)
    }

    @Test
    fun aTipsArticleOpensTheHealthMagazineDetailsOfThatArticle() {
        lateinit var nav: NavHostController
        val host = ComposeHost()
        host.setContent {
            // nav is assigned during composition, before the lambda below can call it.
            nav = rememberNavController()
            NavHost(nav, startDestination = "concern") {
                composable("concern") {
                    TipsAndInspirationView(
                        ConcernDetailsPluginConfig(),
                        ConcernDetailsDataModel(articles = listOf(Article(teaserHeadlineText = "Schlaf gut", id = "a1"))),
                        navigateToRoute = { nav.navigateToRoute(it, null) }
                    )
                }
                // The health magazine's details destination, under the route its graph registers.
                composable(
                    "healthmagazin/details?article_id={article_id}&filterTags={filter}",
                    arguments = listOf(
                        navArgument("article_id") { type = NavType.StringType },
                        navArgument("filter") { type = NavType.StringType; defaultValue = ""; nullable = true }
                    )
                ) { Text("Artikel " + it.arguments?.getString("article_id")) }
            }
        }

        // Taps the teaser headline whether it is exposed as text or as a description.
        host.tap((host.byText("Schlaf gut") + host.byDescription("Schlaf gut")).first())

        // The details destination renders the article id from the route, proving "a1" was passed.
        assertEquals(1, host.byText("Artikel a1").size)
    }

    @Test
    fun aTipsArticleCardShowsItsTeaserAsPlainText() {
        // The teaser holds HTML markup and an entity; the card must show the decoded plain text.
        val screen = ComposeScreen {
            TipsAndInspirationView(
                ConcernDetailsPluginConfig(),
                ConcernDetailsDataModel(articles = listOf(Article(teaserHeadlineText = "Darm", teaserText = "<p>Tipps f&uuml;r Dich</p>", id = "a1"))),
                navigateToRoute = {}
            )
        }
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.any { it.contains("Tipps für Dich") })
        assertTrue(texts.toString(), texts.none { it.contains("&uuml;") || it.contains("<p>") })
    }

    /**
     * Replaces the stored transactions with one that holds only the given history entry.
     */
    private fun history(entry: UserDomainHistoryModel) = master.put(UserTransactions(healthHistory = listOf(entry)), "USER_TRANSACTIONS")

    /**
     * Places the given JSON under the scalable navigation plugin id and its "yourDomain" key
     * before loading.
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
     * A new view model per call, so each test sees the server state at the moment of construction.
     */
    private fun recents() = YourDomainRecentPageViewModel(repository(), DomainMotivationRepositoryImpl(manager), analytics(), master)

    private fun motivationHistory() =
        YourDomainMotivationHistoryViewModel(repository(), DomainMotivationRepositoryImpl(manager), analytics())

    /**
     * Each call gets its own temp directory and preferences file, so no two DataStore instances
     * share one file.
     */
    private fun configuration(): OCConfigurationManagerImpl {
        val dir = Files.createTempDirectory("yourdomain").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    /**
     * Each repository gets its own configuration store but shares the network manager and master
     * data.
     */
    private fun repository() = ScalableNavigationRepositoryImpl(manager, configuration(), master)

    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration())

    private fun users() = UserCommonRepositoryImpl(
        manager, analytics(), configuration(), ApplicationProvider.getApplicationContext(), master,
        MainScope(), Dispatchers.IO, OCPushServiceImpl()
    )

    /**
     * Runs every task queued on the paused Robolectric main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** View models run on the main looper: let it run until [done] holds (the server answers on its own thread). */
    private fun awaitMain(done: () -> Boolean) {
        // Polls for up to 30 s, draining the main looper and sleeping 10 ms per round until done()
        // holds.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }
}

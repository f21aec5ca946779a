/*
 * Tests the motivation dashboard and weekly-goal view models against a local server, plus a few
 * rendering and date-format checks. The server replies by path only, answers unknown paths with
 * 404, and records every POST body with its whitespace removed. For each test, the main dispatcher
 * is replaced with UnconfinedMain and restored afterwards, and the food recommendations reply is
 * stored in setUp. dashboard stores a twelve-week reply, builds a fresh view model, starts the
 * fetch and blocks until a goal card appears. The rendering tests count the pixels drawn for a
 * text. The last test checks which year a week is assigned to.
 */
package de.quadetia.pro.komootmotivation

import de.quadetia.pro.komootmotivation.analytics.formatYearWeek
import java.util.Calendar
import java.util.Locale
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.UnconfinedMain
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
import de.ey.opencontract.uicomponents.drawnTextPixels
import de.ey.opencontract.uicomponents.idleUntil
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeekGoalCardType
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalActionState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalListState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationDashboardViewModel
import de.quadetia.pro.komootmotivation.ui.dashboard.view.KomootMotivationDashboardScreen
import de.quadetia.pro.komootmotivation.ui.dashboard.view.MotivationSetGoalStaggeredGridView
import de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationSetWeeklyGoalViewModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import de.quadetia.pro.komootmotivation.ui.details.view.NonlazyGrid
import java.io.File
import java.time.Duration
import java.lang.reflect.Proxy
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode

/**
 * setMain and resetMain need the experimental coroutines test API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootMotivationDashboardViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager
    private lateinit var analytics: OCAnalyticsManager
    /**
     * Reply bodies keyed by request path only, so the method and the query do not affect which
     * body is sent.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Bodies are stored without whitespace, so substring checks such as "\"target\":400" do not
     * depend on JSON formatting.
     */
    private val posted = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // This runs before any view model is built, so work they launch on Dispatchers.Main goes
        // to UnconfinedMain.
        Dispatchers.setMain(UnconfinedMain)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The request body is read before the reply is sent. Removing whitespace also removes any
        // spaces inside string values.
        server.createContext("/") { ex ->
            if (ex.requestMethod == "POST") posted += ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
            val reply = replies[ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every request goes through HeaderInterceptor with the device id "test-device".
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "test-device"))
        analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // The temporary file is deleted straight away, so DataStore starts empty at a
                    // unique path.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // Of the two foods, kuchen is marked selected with 400 calories. The goal card image and
        // the saved target both come from it.
        replies["/motivation/api/v2/getFoodRecommendationsWeeklyGoal"] =
            """[{"id":"apfel","image":"apfel.png","foodCalorie":80},{"id":"kuchen","image":"kuchen.png","foodCalorie":400,"isSelected":true}]"""
    }

    @After
    fun tearDown() {
        // UnconfinedMain is stopped first, then the server, and only then is the real main
        // dispatcher restored.
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * The twelve-week reply always holds one active current week. laterWeeks is a raw JSON
     * fragment that must start with a comma. config reaches only the dashboard repository.
     */
    private fun dashboard(total: Int, target: Int, laterWeeks: String = "", config: PluginConfigManager = PluginConfigManager()) = runBlocking {
        // Overwritten on every call, so calling dashboard twice in one test serves the second set
        // of numbers.
        replies["/motivation/api/v2/getMotivationHisTwelveWeek"] =
            """{"motivationWeekTracking":[{"weekStartDate":"2026-12-14","weekEndDate":"2026-12-20","totalCalorie":$total,
                "targetCalorie":$target,"active":1,"weekCode":"KW51"}$laterWeeks]}"""
        // The proxy answers isEnabled with false and every other FeatureFlagRepository method with
        // null.
        val model = KomootMotivationDashboardViewModel(
            KomootMotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl()),
            KomootMotivationDashboardRepositoryImpl(manager, config),
            Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, _ ->
                if (method.name == "isEnabled") false else null
            } as FeatureFlagRepository,
            analytics
        )
        model.fetchWeeklyTrackingList()
        // Blocks until the first state that has a goal card configuration. After 30 seconds it
        // throws and fails the test.
        withTimeout(30_000) { model.uiState.first { it.weekGoalCardConfig != null } }
    }

    @Test
    fun dashboardShowsTheWeekAndTheGoalCardOfTheChosenFood() {
        val open = dashboard(total = 300, target = 500)
        // The range joins the start's day.month to the end's day.month.year.
        assertEquals("14.12-20.12.2026", open.currentWeekRange)
        assertTrue((open.weeklyTrackingListState as WeeklyTrackingListState.Success).cardState is PerseveranceCardState.BarChart)
        // A total of 300 against a target of 500 gives the progress card.
        assertEquals(OCWeekGoalCardType.WithProgress, open.weekGoalCardConfig!!.config.type)
        assertEquals("kuchen.png", open.weekGoalCardConfig!!.imageURL)

        val reached = dashboard(total = 600, target = 500)
        // A total of 600 against a target of 500 counts as reached.
        assertEquals(OCWeekGoalCardType.CompletionState, reached.weekGoalCardConfig!!.config.type)
    }

    @Test
    fun reachedGoalCardIsTitledLikeTheOtherGoalCards() {
        // A fresh PluginConfigManager carrying only the goal-card titles. "##[ARG]##" is left as a
        // placeholder.
        val config = PluginConfigManager().apply {
            configs["de.quadetia.pro.komootmotivation"] =
                """{"dashboardScreen":{"weekGoalCard":{"progressTitle":"Dein Fortschritt","remainingThisWeekTitle":"Noch ##[ARG]## Tage"}}}"""
        }
        val reached = dashboard(total = 600, target = 500, config = config)
        // The reached card takes progressTitle, like the other goal cards.
        assertEquals("Dein Fortschritt", reached.weekGoalCardConfig!!.config.model.title)
    }

    @Test
    fun perseveranceCardTellsOfTwoInactiveWeeksWhenTheLastTwoEntriesAreInactive() {
        // Two entries with active 0 follow the current week.
        val state = dashboard(total = 300, target = 500, laterWeeks = """,{"active":0,"weekCode":"KW50"},{"active":0,"weekCode":"KW49"}""")
        assertTrue((state.weeklyTrackingListState as WeeklyTrackingListState.Success).cardState is PerseveranceCardState.LastTwoActiveCountsEmpty)
    }

    @Test
    fun aFailedDashboardLoadEndsTheLoader() {
        // No twelve-week reply: the request fails and the list ends Empty.
        val model = KomootMotivationDashboardViewModel(
            KomootMotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl()),
            KomootMotivationDashboardRepositoryImpl(manager, PluginConfigManager()),
            Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, _ ->
                if (method.name == "isEnabled") false else null
            } as FeatureFlagRepository,
            analytics
        )
        // The loader animates for ever: frames come only as the clock moves (ComposeHost.idle).
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, a frame comes only once the clock has moved 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // finally restores the choreographer settings even if waiting fails, so later tests are
        // not left paused.
        try {
            val host = ComposeHost()
            host.setContent { KomootMotivationDashboardScreen(model, null, {}, {}, {}, {}, { _, _ -> }, {}) }
            // Pumps until the failed load has left the list Empty, and then one more idle follows.
            host.idleUntil { model.uiState.value.weeklyTrackingListState == WeeklyTrackingListState.Empty }
            host.idle()
            // Taken down before the check, so a loader left up cannot keep the main looper busy.
            host.setContent {}
        } finally {
            ShadowChoreographer.setPaused(false)
            ShadowChoreographer.setFrameDelay(Duration.ZERO)
        }

        assertEquals(WeeklyTrackingListState.Empty, model.uiState.value.weeklyTrackingListState)
        // The message names the fault if the progress flag is still set.
        assertFalse("the full-screen loader stays up", model.uiState.value.isShowProgressView)
    }

    @Test
    fun weeklyGoalIsSavedForTheChosenFoodAndAFailedDeleteIsReported() = runBlocking {
        // Only the save path gets a stored body. The test expects the later delete to end as
        // DeleteFailure.
        replies["/motivation/api/v2/motivationWeeklyGoal"] = "{}"
        val model = KomootMotivationSetWeeklyGoalViewModel(KomootMotivationDashboardRepositoryImpl(manager, PluginConfigManager()), analytics)
        // Waits until the foods stored in setUp have loaded into the list.
        val list = withTimeout(30_000) { model.uiStateFlow.first { it.weeklyGoalListState is WeeklyGoalListState.Success } }
        // last() is kuchen, the second food in the reply.
        val cake = (list.weeklyGoalListState as WeeklyGoalListState.Success).motivationWeeklyGoal.last()

        model.saveWeeklyGoal(cake)
        assertEquals(WeeklyGoalActionState.SaveSuccess, withTimeout(30_000) { model.actionFlow.first() })
        // single() also asserts that exactly one POST was made. The target 400 comes from kuchen's
        // foodCalorie, and kuchen's id is sent as foodRecommendations.
        assertTrue(posted.single().contains("\"target\":400") && posted.single().contains("\"foodRecommendations\":\"kuchen\""))

        model.handleConfirmDeleteButtonClick()
        // actionFlow is read again, and the test expects its next emission to report the failed
        // delete.
        assertEquals(WeeklyGoalActionState.DeleteFailure, withTimeout(30_000) { model.actionFlow.first() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theWeeklyGoalListTitleShowsOnItsSection() {
        val config = PluginConfigManager().apply {
            configs["de.quadetia.pro.komootmotivation"] = """{"weeklyGoalScreen":{"cardListTitle":"Unsere Vorschläge"}}"""
        }
        val model = KomootMotivationSetWeeklyGoalViewModel(KomootMotivationDashboardRepositoryImpl(manager, config), analytics)
        // The count of pixels that the helper attributes to the text must be positive for the
        // title to count as visible.
        val drawn = drawnTextPixels("Unsere Vorschläge") { MotivationSetGoalStaggeredGridView(model, emptyList(), {}, {}) }
        assertTrue("the list title stands out from its section: $drawn pixels", drawn > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLockedFoodCardShowsItsLockTextOnTheDarkCover() {
        val drawn = drawnTextPixels("Noch gesperrt") {
            // One locked card built from a single food with only its id set.
            NonlazyGrid(
                columns = 1, locked = true,
                detailUiConfig = KomootMotivationDetailUiConfig(recommendationLockedText = "Noch gesperrt"),
                foodRecommendations = listOf(KomootMotivationFoodRecommendationModel(id = "1")),
            )
        }
        assertTrue("the lock text stands out from the dark cover: $drawn pixels", drawn > 0)
    }

    @Test
    fun theGoalWeekOfALateDecemberDayInWeekOneCarriesTheNextYear() {
        // Monday 30.12.2024 opens week 1 of 2025.
        val monday = Calendar.getInstance(Locale.GERMANY).apply { clear(); set(2024, Calendar.DECEMBER, 30) }
        // Locale.GERMANY makes weeks start on Monday and requires four days in week 1, so the
        // week's year can differ from the calendar year of the day. The expected text has the form
        // year, " + ", week number.
        assertEquals("2025 + 1", formatYearWeek(monday))
    }
}

/*
 * Checks the motivation dashboard and weekly-goal screens against a local HttpServer that answers
 * only the twelve-week history path, from the weeks field. Every other path gets a 404.
 * refreshed() builds a dashboard view model with real repositories and a proxy feature-flag
 * repository, refreshes it and reduces the outcome to the perseverance card class or the
 * non-success list state. The weekly-goal tests use a hand-written repository that counts deletes.
 * Other tests capture analytics output through Timber, watch Coil fetch icons from the server, and
 * check the calendar-week helper. Main is swapped to UnconfinedMain in setUp and restored in
 * tearDown.
 */
package de.quadetia.pro.motivation

import de.quadetia.pro.motivation.analytics.generateCalendarYearWeek
import java.util.Calendar
import java.util.Locale
import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import de.ey.opencontract.uicomponents.idleUntil
import de.quadetia.pro.motivation.data.model.dashboard.DomainHistoryMotivationDetailWeeklyModelResponse
import de.quadetia.pro.motivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationActivityCardsView
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationDashboardView
import java.nio.file.Files
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.quadetia.pro.motivation.data.model.dashboard.MotivationActivityHistoryResponse
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepository
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardModel
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig
import de.quadetia.pro.motivation.ui.dashboard.view.ConfirmWeeklyGoalDeleteAction
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationSetGoalStaggeredGridViewRoot
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalDeleteSuccess
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveWeeklyGoalRequest
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.utils.UnconfinedMain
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepositoryImpl
import de.quadetia.pro.motivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.motivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationDashboardViewModel
import java.io.File
import java.time.Duration
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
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
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationDashboardViewModelTest {

    /**
     * Shared by all tests. The icon test adds a second context to it.
     */
    private lateinit var server: HttpServer
    /**
     * Built once per test and reused by every repository and analytics instance, so all requests
     * go to the local server.
     */
    private lateinit var manager: OCNetworkManager
    /**
     * Written by the test thread and read on the server's handler thread, so it is volatile. Null
     * makes the twelve-week request fail with 404.
     */
    @Volatile
    private var weeks: String? = null

    @Before
    fun setUp() {
        // Set before any view model is built, so viewModelScope work on Main runs on
        // UnconfinedMain.
        Dispatchers.setMain(UnconfinedMain)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val reply = weeks?.let { """{"motivationWeekTracking":$it}""" }
                .takeIf { ex.requestURI.path == "/motivation/api/v2/getMotivationHisTwelveWeek" }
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
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "test-device"))
    }

    @After
    fun tearDown() {
        // UnconfinedMain is stopped before Main is reset, so no work still queued for it runs
        // after the swap.
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /** Weeks in the order the server lists them, each active or not; the first has no weekly target. */
    private fun weeks(vararg active: Boolean) = active.mapIndexed { i, a ->
        """{"weekStartDate":"2026-12-14","weekEndDate":"2026-12-20","totalCalorie":${if (a) 400 else 0},
            "targetCalorie":0,"active":${if (a) 1 else 0},"weekCode":"KW${51 - i}"}"""
    }.joinToString(prefix = "[", postfix = "]")

    /**
     * Each call creates a DataStore on a fresh temp path, so no stored configuration carries over
     * between models.
     */
    private fun analytics() = OCAnalyticsManager(
        OCAdobeAnalyticsService(),
        OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
    )

    /**
     * Returns the KClass of the perseverance card on success and the list state itself otherwise.
     * This lets each test compare against a class or a state object with one assertEquals.
     */
    private fun refreshed(): Any = runBlocking {
        val model = MotivationDashboardViewModel(
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl()),
            MotivationDashboardRepositoryImpl(manager, PluginConfigManager()),
            Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, _ ->
                if (method.name == "isEnabled") false else null
            } as FeatureFlagRepository,
            analytics()
        )
        model.refresh()
        // Suspends until the list leaves Loading. After 30 seconds withTimeout throws, which fails
        // the test instead of letting it hang.
        val state = withTimeout(30_000) { model.uiState.first { it.weeklyTrackingListState != WeeklyTrackingListState.Loading } }
        when (val list = state.weeklyTrackingListState) {
            is WeeklyTrackingListState.Success -> {
                // Taken from the first week's start and end dates in the fixture.
                assertEquals("14.12-20.12.2026", state.currentWeekLabel)
                list.cardState::class
            }
            else -> list
        }
    }

    @Test
    fun theWeeksDecideThePerseveranceCard() {
        // Twelve active weeks in a row give the completion card.
        weeks = weeks(*BooleanArray(12) { true })
        assertEquals(PerseveranceCardState.Completion::class, refreshed())

        // The first week active and the two after it inactive.
        weeks = weeks(true, false, false)
        assertEquals(PerseveranceCardState.LastTwoActiveCountsEmpty::class, refreshed())

        // The first week inactive and the two after it active.
        weeks = weeks(false, true, true)
        assertEquals(PerseveranceCardState.BarChart::class, refreshed())

        // Inactive weeks only.
        weeks = weeks(false, false)
        assertEquals(PerseveranceCardState.Empty::class, refreshed())
    }

    @Test
    fun noWeeksOrAFailedRequestShowTheEmptyList() {
        // An empty array and a failed request both end in Empty, not in an error state.
        weeks = "[]"
        assertEquals(WeeklyTrackingListState.Empty, refreshed())
        weeks = null
        assertEquals(WeeklyTrackingListState.Empty, refreshed())
    }

    @Test
    fun aFailedDashboardLoadEndsTheLoader() {
        // No weeks: the twelve-week request fails and the list ends Empty.
        weeks = null
        val model = MotivationDashboardViewModel(
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl()),
            MotivationDashboardRepositoryImpl(manager, PluginConfigManager()),
            Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, _ ->
                if (method.name == "isEnabled") false else null
            } as FeatureFlagRepository,
            analytics()
        )
        // The loader animates for ever: frames come only as the clock moves (ComposeHost.idle).
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, frames advance only when idle moves the clock. The
        // endless loader therefore cannot starve the idle loop.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        try {
            val host = ComposeHost()
            host.setContent { MotivationDashboardView({}, navigateToFindActivityFlow = null, navigateToDetails = { _, _ -> }, viewModel = model) }
            // Waits for the load to give up. The check after teardown then shows whether
            // showProgress was also cleared.
            host.idleUntil { model.uiState.value.weeklyTrackingListState is WeeklyTrackingListState.Empty }
            host.idle()
            // Taken down before the check, so a loader left up cannot keep the main looper busy.
            host.setContent {}
        } finally {
            // Both settings are global, so they are restored even if the composition fails.
            ShadowChoreographer.setPaused(false)
            ShadowChoreographer.setFrameDelay(Duration.ZERO)
        }

        assertTrue(model.uiState.value.weeklyTrackingListState is WeeklyTrackingListState.Empty)
        // The list can be Empty while the full-screen progress flag is still set. This assertion
        // separates the two.
        assertFalse("the full-screen loader stays up", model.uiState.value.showProgress)
    }

    @Test
    fun aWeekWithoutTargetTracksTheScreenWithoutACustomEvent() {
        val logged = CopyOnWriteArrayList<String>()
        // Collects every Timber message, including the analytics service's debug output, so the
        // test can inspect the screen event.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // Both flags are static and are reset in finally, so other tests see the defaults.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            weeks = weeks(true)
            refreshed()
            // single also proves the screen event was logged exactly once.
            val screen = logged.single { "Screen name: Motivation_Dashboard" in it }
            // The week from weeks(true) has target 0, so the logged screen call must carry no
            // custom events.
            assertFalse(screen, "customEvents" in screen)
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }

    @Test
    fun theWeeklyGoalDeleteIconAsksFirstAndSkippingKeepsTheGoal() {
        var deletes = 0
        // Counts deletes and always reports success, so any accidental delete would show up in the
        // counter. The config supplies the dialog labels the test clicks.
        val goals = object : MotivationDashboardRepository {
            override suspend fun fetchMotivationHistory(startDate: String, endDate: String): MotivationActivityHistoryResponse? = null
            override suspend fun fetchRecommendationsForWeeklyGoal() =
                listOf(MotivationFoodRecommendationModel(id = "f1", portionText = "Pizza", foodCalorie = 900, isSelected = true))
            override suspend fun saveWeeklyGoal(request: MotivationSaveWeeklyGoalRequest): Boolean? = false
            override suspend fun fetchMotivationTwelveWeekData(): MotivationDashboardModel? = null
            override suspend fun deleteWeeklyGoal(): Boolean? = true.also { deletes++ }
            override fun getDashboardUiConfig() = MotivationDashboardUiConfig()
            override fun getWeeklyGoalUiConfig() = MotivationWeeklyGoalUiConfig(saveButtonTitle = "Speichern", dialogDeleteButton = "Löschen", dialogSkipButton = "Behalten")
        }
        val common = MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl())
        val model = MotivationSetWeeklyGoalViewModel(common, goals, analytics())
        // The login prompt on the screen finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The same pre-seeding as in the detail test, for the prompt the screen may host.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { GuestLoginPromptDialogViewModel(common) } })[
            GuestLoginPromptDialogViewModel::class.java]
        val host = ComposeHost()
        host.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                MotivationSetGoalStaggeredGridViewRoot(model, {}, {}, {})
            }
        }

        // The set goal offers the toolbar's delete icon (the one untagged, unlabelled action), which only opens the confirmation.
        assertTrue(model.uiState.value.isDeleteButtonShow)
        // The delete icon is found as the only clickable node with no tag, text or content
        // description. single fails if another such node appears. Its action is invoked directly
        // through semantics.
        host.nodes().single {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.TestTag) == null &&
                it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        // Tapping the icon only opens the dialog. The repository is not called yet.
        assertEquals(0, deletes)
        assertTrue(model.uiState.value.isShowDeleteDialog)
        // Buttons are announced by their content description.
        WindowRoots.click(WindowRoots.nodes().first {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Behalten") == true
        })
        host.idle()

        assertEquals(0, deletes)
        // Skipping closes the dialog and keeps the goal: deletes is still 0.
        assertFalse(model.uiState.value.isShowDeleteDialog)
    }

    @Test
    fun confirmingTheWeeklyGoalDeleteRemovesTheGoalAndReportsIt() = runBlocking {
        var deletes = 0
        val goals = object : MotivationDashboardRepository {
            override suspend fun fetchMotivationHistory(startDate: String, endDate: String): MotivationActivityHistoryResponse? = null
            override suspend fun fetchRecommendationsForWeeklyGoal() = emptyList<MotivationFoodRecommendationModel>()
            override suspend fun saveWeeklyGoal(request: MotivationSaveWeeklyGoalRequest): Boolean? = false
            override suspend fun fetchMotivationTwelveWeekData(): MotivationDashboardModel? = null
            override suspend fun deleteWeeklyGoal(): Boolean? = true.also { deletes++ }
            override fun getDashboardUiConfig() = MotivationDashboardUiConfig()
            override fun getWeeklyGoalUiConfig() = MotivationWeeklyGoalUiConfig()
        }
        val model = MotivationSetWeeklyGoalViewModel(
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl()), goals, analytics()
        )
        // Started undispatched, so the collector is already waiting on saveEvents before the
        // confirmation emits.
        val event = async(start = CoroutineStart.UNDISPATCHED) { model.saveEvents.first() }

        // true stands for the confirming choice, which must call deleteWeeklyGoal once and emit
        // the success event.
        ConfirmWeeklyGoalDeleteAction(model).invoke(true)

        assertEquals(MotivationWeeklyGoalDeleteSuccess, withTimeout(30_000) { event.await() })
        assertEquals(1, deletes)
        assertFalse(model.uiState.value.isShowDeleteDialog)
    }

    @Test
    fun eachActivityCardIconIsLoadedFromItsOwnUrl() {
        // Icons come from the local server, which records each path asked for; Coil keeps them in a disk cache.
        val fetched = CopyOnWriteArrayList<String>()
        // HttpServer routes by the longest matching prefix, so icon paths come here while every
        // other path still reaches the "/" context.
        server.createContext("/icons/") { ex ->
            fetched += ex.requestURI.path
            // A fixed PNG body, returned for every icon path.
            val png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
            )
            ex.responseHeaders.add("Content-Type", "image/png")
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.use { it.write(png) }
        }
        val host = ComposeHost()
        // A fresh temp directory per run, so no earlier download can satisfy a request.
        val diskCache = DiskCache.Builder().directory(Files.createTempDirectory("icons").toFile()).build()
        // Cache headers are ignored because the server sends none, which lets images still reach
        // the disk cache. The loader is global and is reset in finally.
        Coil.setImageLoader(ImageLoader.Builder(host.activity).diskCache(diskCache).respectCacheHeaders(false).build())
        try {
            val icons = "http://127.0.0.1:${server.address.port}/icons"
            val config = MotivationDashboardUiConfig(
                activityCard = MotivationDashboardUiConfig.ActivityCard(
                    emptyViewImage = "$icons/empty", minutesIcon = "$icons/minutes", calorieIcon = "$icons/calorie"
                )
            )
            // Compose state, so assigning a new value below recomposes the cards without a second
            // setContent.
            var state by mutableStateOf<ActivityHistoryState>(ActivityHistoryState.Empty)
            host.setContent { MotivationActivityCardsView(config, state, { _, _ -> }) }
            // Until the empty view's picture is stored in the disk cache.
            host.idleUntil { diskCache.size > 0 }
            // The empty view asked for its own picture.
            assertTrue(fetched.toString(), "/icons/empty" in fetched)

            // An activity card shows its own minutes and calorie icons, not the empty view's picture.
            state = ActivityHistoryState.Success(
                MotivationActivityHistoryResponse(
                    listOf(DomainHistoryMotivationDetailWeeklyModelResponse(motivationId = 1, title = "Laufen", unitLabel = "Minuten"))
                )
            )
            // Waits until both card icons have been requested, whatever order they came in.
            host.idleUntil { "/icons/minutes" in fetched && "/icons/calorie" in fetched }
            // Set equality checks that exactly these three paths were fetched, with no other icon
            // requested.
            assertEquals(fetched.toString(), setOf("/icons/empty", "/icons/minutes", "/icons/calorie"), fetched.toSet())
        } finally {
            Coil.reset()
        }
    }

    @Test
    fun theGoalWeekOfALateDecemberDayInWeekOneCarriesTheNextYear() {
        // Monday 30.12.2024 opens week 1 of 2025.
        val monday = Calendar.getInstance(Locale.GERMANY).apply { clear(); set(2024, Calendar.DECEMBER, 30) }
        // The expected string pairs the following year with week 1, not the calendar year of the
        // day.
        assertEquals("2025 + 1", generateCalendarYearWeek(monday))
    }
}

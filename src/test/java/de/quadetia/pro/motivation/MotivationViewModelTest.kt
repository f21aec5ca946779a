/*
 * Drives the motivation view models and one Compose view against a local HttpServer with real
 * repositories, a real network manager, and an analytics manager backed by a temporary preference
 * DataStore. setUp replaces Dispatchers.Main with UnconfinedMain so view model coroutines run
 * without a looper. The server records each path with its whitespace-free body, plus the "filter"
 * request header, and replies 200 with a registered JSON body or 404 with "{}". Tests register
 * replies, build a view model, trigger an action, wait under withTimeout for the expected state on
 * a flow, then check recorded bodies. tearDown stops UnconfinedMain and the server before
 * restoring Main.
 */
package de.quadetia.pro.motivation

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.utils.UnconfinedMain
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.chips.OCChipStates
import de.quadetia.pro.motivation.data.repository.MotivationActivityRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDetailRepositoryImpl
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationActivityViewModel
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListLoading
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListSuccess
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListError
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListSuccess
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListLoading
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationSetGoalStaggeredGridView
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalSaveSuccess
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.viewmodel.MotivationDetailViewModel
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Pairs of request path and compacted body, written from server threads and read by
     * assertions, so a thread-safe list is used.
     */
    private val bodies = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Every request adds one entry, an empty string when no filter header was sent, so a test can
     * poll for a specific tag id.
     */
    private val filterHeaders = CopyOnWriteArrayList<String>()
    /**
     * A registered path is answered with 200 and its body; any other path gets 404 with "{}".
     */
    private val replies = mutableMapOf<String, String>()
    private lateinit var manager: OCNetworkManager
    private lateinit var analytics: OCAnalyticsManager
    /**
     * One master data instance is shared, so setLoggedIn in a test reaches every common repository
     * built later in that test.
     */
    private val masterData = OCMasterDataManagerImpl()

    @Before
    fun setUp() {
        // Main is replaced before any view model exists, since viewModelScope dispatches on
        // Dispatchers.Main.
        Dispatchers.setMain(UnconfinedMain)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Request bodies are pretty-printed JSON; whitespace is dropped to compare them.
        server.createContext("/") { ex ->
            // The network layer sends an OCRequestable's queryParams as request headers.
            filterHeaders += ex.requestHeaders.getFirst("filter").orEmpty()
            bodies += ex.requestURI.path to ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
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
        // The app's own header interceptor sets the JSON content type that request bodies need.
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "test-device"))
        analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // The temporary file is deleted at once, leaving a unique unused path for the
                    // DataStore behind the configuration vault.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
    }

    @After
    fun tearDown() {
        // The custom main dispatcher is stopped before the server and the Main reset, so no queued
        // view model work outlives the test.
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * The motivation_id entry stands in for the route argument the details destination receives.
     */
    private fun detailModel() = MotivationDetailViewModel(
        SavedStateHandle(mapOf("motivation_id" to "7")),
        MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
        MotivationDetailRepositoryImpl(manager, PluginConfigManager()),
        analytics
    )

    /**
     * Registers a detail whose single activity burns 120 kcal with plural step text "Runden",
     * together with the given food list. It then loads the detail and returns the first state with
     * a non-empty food list. If that state never comes, withTimeout fails the test after thirty
     * seconds.
     */
    private fun detailWithFoods(foods: String) = runBlocking {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":7,"title":"Radfahren","activities":[{"stepText":"Runde","stepTextPlural":"Runden","stepCalorie":120}]}}"""
        replies["/motivation/api/v1/getFoodRecommendations"] = foods
        val model = detailModel()
        model.fetchMotivationDetails()
        withTimeout(30_000) { model.contentUiStateFlow.first { it.foodList.isNotEmpty() } }
    }

    @Test
    fun detailShowsTheFoodsItsCaloriesCoverWithTheirScore() {
        val state = detailWithFoods(
            """[{"id":"apple","foodCalorie":80},{"id":"pizza","foodCalorie":800},{"id":"nuts","foodCalorie":120}]"""
        )

        // One activity of 120 kcal covers the apple 1.5 times and the nuts once; the pizza is left out.
        assertEquals(120, state.calculatedCalories)
        // At least one food is covered by the 120 kcal, so the list is shown unlocked.
        assertFalse(state.isFoodsLocked)
        assertEquals(listOf("apple" to 1.5, "nuts" to 1.0), state.foodList.map { it.id to it.imageScore })
    }

    @Test
    fun detailWithNoCoveredFoodShowsTheTwoLowestLockedWithTheActivitiesNeeded() {
        val state = detailWithFoods(
            """[{"id":"pizza","foodCalorie":800},{"id":"cake","foodCalorie":300},{"id":"bar","foodCalorie":200}]"""
        )

        // With every food above 120 kcal, the two cheapest are kept lowest first and the 800 kcal
        // pizza is dropped. 200 / 120 = 1.67 and 300 / 120 = 2.5 are rounded up to the counts
        // checked below.
        val foods = state.foodList
        assertTrue(state.isFoodsLocked)
        assertEquals(listOf("bar", "cake"), foods.map { it.id })
        // 200 / 120 needs 2 activities, 300 / 120 needs 3, so the plural step text is used.
        assertEquals(listOf(2, 3), foods.map { it.requiredActivityCount })
        assertEquals(listOf("Runden", "Runden"), foods.map { it.stepUnitText })
    }

    @Test
    fun bookmarkingAsGuestOpensTheLoginDialogInstead() {
        val model = detailModel()

        // No login was set, so the master data reports a guest. The dialog flag is set and no
        // bookmark request reaches the server.
        model.toggleBookmark()

        assertTrue(model.contentUiStateFlow.value.showLoginDialog)
        assertTrue(bodies.none { it.first == "/motivation/api/v1/motivationBookmark" })
    }

    @Test
    fun weeklyGoalIsSavedForTheChosenFoodWhenLoggedIn() = runBlocking {
        replies["/motivation/api/v2/motivationWeeklyGoal"] = "{}"
        // Login is set before the view model is built, so the save is not diverted to the login
        // dialog.
        masterData.setLoggedIn(true)
        val model = MotivationSetWeeklyGoalViewModel(
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
            MotivationDashboardRepositoryImpl(manager, PluginConfigManager()),
            analytics
        )

        model.saveWeeklyGoal(MotivationFoodRecommendationModel(id = "cake", foodCalorie = 300))
        // The first save event is awaited, so the assertions run only after the request has been
        // answered.
        val event = withTimeout(30_000) { model.saveEvents.first() }

        assertEquals(MotivationWeeklyGoalSaveSuccess, event)
        val body = bodies.single { it.first == "/motivation/api/v2/motivationWeeklyGoal" }.second
        // The chosen food's 300 kcal is sent as the target and its id as the food recommendation.
        assertTrue(body.contains("\"target\":300") && body.contains("\"foodRecommendations\":\"cake\""))
        assertFalse(model.uiState.value.showLoginDialog)
    }

    @Test
    fun tappingAWeeklyGoalCardPicksItsFood() {
        val model = MotivationSetWeeklyGoalViewModel(
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
            MotivationDashboardRepositoryImpl(manager, PluginConfigManager()),
            analytics
        )
        val foods = listOf(
            MotivationFoodRecommendationModel(id = "cake", portionText = "Ein Stück Kuchen"),
            MotivationFoodRecommendationModel(id = "ice", portionText = "Eine Kugel Eis")
        )
        val host = ComposeHost()
        // The two no-op lambdas leave navigation out of this test; only the grid's own selection
        // is checked.
        host.setContent { MotivationSetGoalStaggeredGridView(model, foods, {}, {}) }

        // Without images the cards have no size yet, so the second card's click action is run.
        host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "MotivationDashboardSetWeeklyGridCard" }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the selection recompose before the selected portion text is read.
        host.idle()

        val portion = host.byTag("MotivationWeeklySelectedGoalPortionText").config[SemanticsProperties.Text]
        // The second card's food, not the first, must now fill the selected-portion text.
        assertEquals("Eine Kugel Eis", portion.single().text)
    }

    @Test
    fun tappingAFilterChipSelectsItAndReloadsTheListFilteredByIt() = runBlocking {
        // Two chips are offered. The list reply sets an activity count of 1, which marks the
        // reload as finished.
        replies["/motivation/api/v1/getFilterTags"] = """[{"tagId":3,"tagName":"Draussen"},{"tagId":4,"tagName":"Drinnen"}]"""
        replies["/motivation/api/v1/getMotivations"] = """{"motivationStatus":{"motivationCount":1}}"""
        val model = MotivationActivityViewModel(
            SavedStateHandle(),
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
            MotivationActivityRepositoryImpl(manager, PluginConfigManager()),
            analytics
        )
        // The chips arrive from the load started when the view model is created, so the test waits
        // for them before tapping.
        val chips = withTimeout(30_000) { model.overviewState.first { it.filterChip.isNotEmpty() }.filterChip }

        model.onFilterChange(chips[0])

        // The chip state changes at once, with no wait: the tapped chip is Selected and the other
        // stays Enabled.
        assertEquals(listOf(OCChipStates.Selected, OCChipStates.Enabled), model.overviewState.value.filterChip.map { it.state })
        // The reload is detected through the request header carrying the tag id "3", polled every
        // 20 ms.
        withTimeout(30_000) { while ("3" !in filterHeaders) delay(20) }
        withTimeout(30_000) { model.overviewState.first { it.activityCount == 1 } }
        // Tapping the now-selected chip again turns it back to Enabled.
        model.onFilterChange(model.overviewState.value.filterChip[0])
        assertEquals(OCChipStates.Enabled, model.overviewState.value.filterChip[0].state)
    }

    @Test
    fun overviewThatCannotBeLoadedShowsTheErrorState() = runBlocking {
        val model = MotivationActivityViewModel(
            SavedStateHandle(),
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
            MotivationActivityRepositoryImpl(manager, PluginConfigManager()),
            analytics
        )

        // No replies are registered, so every call gets 404. The first state after Loading must be
        // the error, not an empty list.
        model.refresh()

        assertEquals(MotivationListError, withTimeout(30_000) { model.listState.first { it != MotivationListLoading } })
    }

    @Test
    fun recordingAnActivityWhenLoggedInAddsItsCaloriesAndOneActivityToTheTotals() = runBlocking {
        masterData.setLoggedIn(true)
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":7,"activities":[{"stepCalorie":120}]},"motivationStatus":{"motivationCount":2,"totalCalCount":300}}"""
        replies["/motivation/api/v1/motivationDetail"] = "{}"
        val model = detailModel()
        model.fetchMotivationDetails()
        // The initial load is awaited through the count of 2 from motivationStatus before the
        // counter is changed.
        withTimeout(30_000) { model.contentUiStateFlow.first { it.totalActivities == 2 } }

        // The counter is raised to two activities of 120 kcal, then recorded.
        model.fetchFoodRecommendations(2, 240)
        model.saveMotivation()

        // The save adds one activity, whatever the step count, and its calories: 2 + 1 = 3
        // activities and 300 + 240 = 540 kcal. The body still carries a stepCount of 2.
        val state = withTimeout(30_000) { model.contentUiStateFlow.first { it.totalActivities == 3 } }
        assertEquals(540 to 240, state.totalCaloriesBurned to state.caloriesAdded)
        assertTrue(bodies.single { it.first == "/motivation/api/v1/motivationDetail" }.second.contains("\"stepCount\":2"))
    }

    @Test
    fun theBookmarksArgumentOpensTheBookmarkTabFilledWithAMembersBookmarks() = runBlocking {
        masterData.setLoggedIn(true)
        replies["/motivation/api/v1/getMotivations"] = """{"motivationItems":[{"motivationId":5,"title":"Treppen","isBookmarked":true}]}"""
        val model = MotivationActivityViewModel(
            SavedStateHandle(mapOf("selected_tab" to "BookMarks")),
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
            MotivationActivityRepositoryImpl(manager, PluginConfigManager()),
            analytics
        )
        // The "BookMarks" argument selects tab index 1 at construction, before any request is
        // made.
        assertEquals(1, model.overviewState.value.selectedTab)

        model.refresh()
        val bookmarks = withTimeout(30_000) { model.bookmarkListState.first { it is MotivationBookmarkListSuccess } }
        // The single bookmarked item from the list reply fills the bookmark tab.
        assertEquals(listOf(5), (bookmarks as MotivationBookmarkListSuccess).motivationList.map { it.motivationId })
    }

    @Test
    fun aBookmarkTheServerRefusesIsShownAtOnceAndThenTakenBack() = runBlocking {
        // The list reply has a single item, while the bookmark path has no reply and gets 404.
        replies["/motivation/api/v1/getMotivations"] = """{"motivationItems":[{"motivationId":5,"title":"Treppen"}]}"""
        val model = MotivationActivityViewModel(
            SavedStateHandle(),
            MotivationCommonRepositoryImpl(manager, PluginConfigManager(), masterData),
            MotivationActivityRepositoryImpl(manager, PluginConfigManager()),
            analytics
        )
        model.fetchMotivation()
        val item = withTimeout(30_000) { model.listState.first { it is MotivationListSuccess } as MotivationListSuccess }.motivationList.single()
        // Records every bookmark state in the order it is seen.
        val seen = CopyOnWriteArrayList<Any>()
        // The unconfined collector records each emission at once. A conflating StateFlow collector
        // on another dispatcher could skip the short-lived optimistic state.
        val watch = launch(Dispatchers.Unconfined) { model.bookmarkListState.collect { seen += it } }

        // The bookmark call gets no reply (404), so both optimistic changes are undone.
        model.addBookmark(item)
        // The collector first gets the current Loading value, then the optimistic success, and
        // then Empty once the refused call is undone. The wait ends on Empty.
        withTimeout(30_000) { while (MotivationBookmarkListEmpty !in seen) delay(20) }
        // The collector is a child of runBlocking, which would never return while it kept
        // collecting.
        watch.cancel()

        assertEquals(listOf(MotivationBookmarkListLoading, MotivationBookmarkListSuccess(listOf(item.copy(isBookmarked = true))), MotivationBookmarkListEmpty), seen)
        // The overview list's bookmark flag is rolled back to false as well.
        assertFalse((model.listState.value as MotivationListSuccess).motivationList.single().isBookmarked)
    }
}

/*
 * Exercises the detail view model against a local HttpServer: loading, the starting counter, food
 * recommendations, saving records and bookmarking. setUp replaces Main with UnconfinedMain, starts
 * the server with per-path replies, and records each POST as its path plus its whitespace-free
 * body in posted. analytics is built once per test over a temporary preferences store. detailModel
 * builds a model for motivation 4 with extra navigation arguments and, optionally, logged-in
 * master data. loaded and counter block until loading settles and the counter shows calories;
 * background posts are awaited by polling posted or by reading a private field through reflection.
 */
package de.quadetia.pro.komootmotivation

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationRecordType
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Failure
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.KomootMotivationDetailViewModel
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Loading
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Success
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootMotivationViewModelTest {

    private lateinit var server: HttpServer
    private val replies = mutableMapOf<String, String>()
    /**
     * Written from the server thread and read from the test thread, hence a copy-on-write list.
     */
    private val posted = java.util.concurrent.CopyOnWriteArrayList<String>()
    private lateinit var manager: OCNetworkManager
    private lateinit var analytics: OCAnalyticsManager

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedMain)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val reply = replies[ex.requestURI.path]
            // Only POST requests are recorded; GET and DELETE calls leave no entry in posted.
            if (ex.requestMethod == "POST") posted += ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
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
        analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * The extra pairs are spread after motivation_id, and in mapOf a later duplicate key wins, so
     * a passed "motivation_id" would replace "4".
     */
    private fun detailModel(vararg args: Pair<String, String>, loggedIn: Boolean = false) = KomootMotivationDetailViewModel(
        SavedStateHandle(mapOf("motivation_id" to "4", *args)),
        KomootMotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl().apply { if (loggedIn) setLoggedIn(true) }),
        KomootMotivationDetailRepositoryImpl(manager, PluginConfigManager()),
        analytics
    )

    /**
     * Returns the first state after Loading, either Success or Failure.
     */
    private fun loaded(model: KomootMotivationDetailViewModel) = runBlocking {
        model.fetchMotivationDetails()
        withTimeout(30_000) { model.responseState.first { it != Loading } }
    }

    private fun counter(model: KomootMotivationDetailViewModel) = runBlocking {
        // Waits for a positive calculatedCalories, then returns the pair of step count and kcal.
        withTimeout(30_000) { model.contentState.first { it.calculatedCalories > 0 } }.let { it.noOfSteps to it.calculatedCalories }
    }

    @Test
    fun detailStartsAtTheMinimumPortionOrAtTheWholeUnitsOfAPassedTotal() {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,"unitValue":1000,"sport":"hike"}]}}"""

        val fresh = detailModel()
        // Compares classes because Success carries the loaded detail.
        assertEquals(Success::class, loaded(fresh)::class)
        // Two units of 1000 steps at 250 kcal each.
        assertEquals(2000 to 500, counter(fresh))

        // 760 kcal covers three whole units, so the counter shows 3000 steps worth 750 kcal.
        val recorded = detailModel("total_calorie" to "760")
        loaded(recorded)
        assertEquals(3000 to 750, counter(recorded))
    }

    @Test
    fun withNoAffordableFoodTheTwoCheapestShowLockedAndARecordAddsTheCaloriesToTheTotal() = runBlocking {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,
                "unitValue":1000,"sport":"hike","stepText":"Einheit","stepTextPlural":"Einheiten"}]},"motivationStatus":{"motivationCount":3,"totalCalCount":640}}"""
        replies["/motivation/api/v1/getFoodRecommendations"] =
            """[{"id":"pizza","foodCalorie":900},{"id":"kuchen","foodCalorie":600},{"id":"eis","foodCalorie":1200}]"""
        replies["/motivation/api/v1/motivationDetail"] = """{"id":7}"""
        val model = detailModel(loggedIn = true)
        loaded(model)

        // 2000 steps give 500 kcal, less than any food: the two cheapest are shown locked with the units still needed.
        val foods = withTimeout(30_000) { model.contentState.first { it.foodList.isNotEmpty() } }
        assertTrue(foods.isFoodsLocked)
        // Sorted by calories with the rest dropped: kuchen at 600 kcal needs 3 units of 250 (2.4
        // rounded up), pizza at 900 needs 4 (3.6 rounded up), and eis at 1200 is left out.
        assertEquals(listOf("kuchen" to 3, "pizza" to 4), foods.foodList.map { it.id to it.requiredActivityCount })
        // The entries carry the stepTextPlural text from the detail.
        assertEquals("Einheiten", foods.foodList.first().stepUnitText)

        model.saveMotivation(KomootMotivationRecordType.Completed)
        // 640 from the loaded status plus 500 from the default two units gives 1140; caloriesAdded
        // reports the 500.
        val recorded = withTimeout(30_000) { model.contentState.first { it.totalCaloriesBurned == 1140 } }
        assertEquals(500, recorded.caloriesAdded)
    }

    /**
     * Polls posted every 20 ms until count matching entries exist or 30 s pass, then returns them
     * in arrival order; after a timeout it returns fewer, and indexing into the result throws.
     */
    private fun postedTo(path: String, count: Int): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        while (posted.count { it.startsWith(path) } < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return posted.filter { it.startsWith(path) }
    }

    @Test
    fun anActivityStartedInKomootCountsNoCaloriesUntilItsRecordIsCompleted() = runBlocking {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,"unitValue":1000}]}}"""
        replies["/motivation/api/v1/motivationDetail"] = """{"id":7}"""
        val model = detailModel(loggedIn = true)
        loaded(model)
        counter(model)

        model.saveMotivation(KomootMotivationRecordType.InProgress)
        // The first post to the record path is the in-progress save.
        val started = postedTo("/motivation/api/v1/motivationDetail", 1)[0]
        assertTrue(started, started.contains("\"totalCalorie\":0"))
        // Completing it later finishes the same record, with the calories.
        withTimeout(30_000) { model.contentState.first { !it.isLoadingOnSuccess } }
        // The loading flag drops on the client's thread just before the record id is kept: wait for the id.
        val kept = model.javaClass.getDeclaredField("activityId").apply { isAccessible = true }
        val deadline = System.currentTimeMillis() + 30_000
        // If the id never arrives, the loop ends at the deadline and the assertion below fails.
        while (kept.get(model) != "7" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        model.saveMotivation(KomootMotivationRecordType.Completed)
        val completed = postedTo("/motivation/api/v1/motivationDetail", 2)[1]
        // The second post carries id 7 from the first reply, so it completes the same record, with
        // 2 units × 250 = 500 kcal.
        assertTrue(completed, completed.contains("\"id\":7") && completed.contains("\"totalCalorie\":500"))
    }

    @Test
    fun theBookmarkIconAddsANewBookmarkAndTurnsOn() = runBlocking {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,"unitValue":1000}]}}"""
        val model = detailModel(loggedIn = true)
        loaded(model)

        // No reply is mapped for the bookmark path, so the server answers 404; the assertion runs
        // right after the call and reads the state the toggle set.
        model.toggleBookmark()
        assertTrue((model.responseState.value as Success).activityDetails.isBookmarked)
        val sent = postedTo("/motivation/api/v1/motivationBookmark", 1).single()
        assertTrue(sent, sent.contains("\"isBookmarked\":true"))
    }

    @Test
    fun aLoadedDetailHasAddedNoCaloriesYet() = runBlocking {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,"unitValue":1000}]},
                "motivationStatus":{"motivationCount":3,"totalCalCount":640}}"""
        val model = detailModel()
        loaded(model)

        // Waits until the status total of 640 has been applied before reading caloriesAdded.
        val state = withTimeout(30_000) { model.contentState.first { it.totalCaloriesBurned == 640 } }
        // The floating counter shows caloriesAdded as "+N kcal"; the activity count is no calorie figure.
        assertEquals(0, state.caloriesAdded)
    }

    @Test
    fun detailThatCannotBeLoadedShowsTheErrorState() {
        // No detail reply is mapped, so the load gets a 404 and ends in Failure, which the test
        // compares as a single value.
        assertEquals(Failure, loaded(detailModel()))
    }
}

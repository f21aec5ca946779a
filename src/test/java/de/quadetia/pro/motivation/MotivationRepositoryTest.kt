/*
 * Tests the four motivation repositories against a local JDK HttpServer, so calls pass through the
 * real OCNetworkManager and the app's header interceptor. setUp starts the server on a free port.
 * Each request's method, path and whitespace-free body is recorded in requests, and the reply is
 * looked up in replies by path, falling back to 404 with "{}". Each test registers replies, calls
 * a repository, then checks both the mapped result and the recorded requests. Both collections are
 * instance fields, so each test starts with them empty, and tearDown stops the server after every
 * test.
 */
package de.quadetia.pro.motivation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.repository.MotivationActivityRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDetailRepositoryImpl
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveActivityRequest
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveWeeklyGoalRequest
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationRepositoryTest {

    /**
     * One recorded HTTP exchange. The body is already stripped of whitespace so tests can search
     * for compact JSON fragments.
     */
    private data class Request(val method: String, val path: String, val body: String)

    private lateinit var server: HttpServer
    /**
     * The handler runs on the server's own threads while the assertions read on the test thread,
     * so a thread-safe list is used.
     */
    private val requests = CopyOnWriteArrayList<Request>()
    /**
     * Keyed by request path. Tests fill it before making the calls that read it, and a missing key
     * means a 404 reply.
     */
    private val replies = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // base URL is built. Backlog 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Request bodies are pretty-printed JSON; whitespace is dropped to compare them.
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            requests += Request(ex.requestMethod, path, ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() })
            // Any unregistered path, including every path in the failure test, gets status 404
            // with an empty JSON object.
            val (status, body) = replies[path] ?: (404 to "{}")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the exact byte count of the body. Closing the stream through
            // use completes the exchange.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // The base URL points at the port actually bound, so repository paths resolve against the
        // local server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The app's own header interceptor sets the JSON content type that request bodies need.
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "test-device"))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun bookmarkIsPostedAndRemovedWithItsFlag() = runBlocking {
        replies["/motivation/api/v1/motivationBookmark"] = 200 to "{}"
        val repository = MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl())

        // Both calls return the id they were given on success. Both post to the same path and
        // differ only in the isBookmarked flag checked below.
        assertEquals(5, repository.postBookMark(5))
        assertEquals(5, repository.removeBookmark(5))

        assertEquals(listOf("POST", "POST"), requests.map { it.method })
        assertTrue(requests[0].body.contains("\"isBookmarked\":true"))
        assertTrue(requests[0].body.contains("\"motivationId\":5"))
        assertTrue(requests[1].body.contains("\"isBookmarked\":false"))
    }

    @Test
    fun failedCallsGiveNullOrFalse() = runBlocking {
        // Nothing is registered, so every call is answered with 404.
        val common = MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl())
        val dashboard = MotivationDashboardRepositoryImpl(manager, PluginConfigManager())

        // With only 404 replies, lookups return null and the weekly-goal save returns false
        // instead of throwing.
        assertNull(common.postBookMark(5))
        assertNull(common.getFilters())
        assertNull(dashboard.fetchMotivationTwelveWeekData())
        assertFalse(dashboard.saveWeeklyGoal(MotivationSaveWeeklyGoalRequest(100, "f1")))
    }

    @Test
    fun filtersAndRecommendationsAreFetchedOnceAndThenServedFromMemory() = runBlocking {
        replies["/motivation/api/v1/getFilterTags"] = 200 to """[{"tagId":3,"tagName":"Laufen"}]"""
        replies["/motivation/api/v1/getFoodRecommendations"] = 200 to
            """[{"id":"f1","portionText":"1 Apfel","foodCalorie":80}]"""
        val repository = MotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl())

        // Two rounds of the same calls produce only two requests in total, one per endpoint in the
        // first round. The second round must be served from memory. The numeric tagId 3 comes back
        // as the string "3".
        repeat(2) {
            val chip = repository.getFilters()!!.single()
            assertEquals("3" to "Laufen", chip.id to chip.name)
            val food = repository.fetchRecommendations()!!.single()
            assertEquals(80, food.foodCalorie)
            assertEquals("1 Apfel", food.portionText)
        }
        assertEquals(2, requests.size)
    }

    @Test
    fun weeklyGoalIsSavedDeletedAndTwelveWeeksAreRead() = runBlocking {
        replies["/motivation/api/v2/motivationWeeklyGoal"] = 200 to "{}"
        replies["/motivation/api/v2/deleteMotivationWeeklyGoal"] = 200 to "{}"
        replies["/motivation/api/v2/getMotivationHisTwelveWeek"] = 200 to
            """{"motivationWeekTracking":[{"weekStartDate":"2026-12-14","weekEndDate":"2026-12-20","totalCalorie":300,"targetCalorie":500,"active":1,"weekCode":"KW51"}]}"""
        val repository = MotivationDashboardRepositoryImpl(manager, PluginConfigManager())

        // Save, delete and read run in this order, which the method list later checks as POST,
        // DELETE and GET.
        assertTrue(repository.saveWeeklyGoal(MotivationSaveWeeklyGoalRequest(500, "f1")))
        assertTrue(repository.deleteWeeklyGoal())
        // Both the outer result and its week list are nullable, hence the non-null assertions
        // before single().
        val week = repository.fetchMotivationTwelveWeekData()!!.motivationWeekTracking!!.single()

        assertEquals(listOf("POST", "DELETE", "GET"), requests.map { it.method })
        assertTrue(requests[0].body.contains("\"foodRecommendations\":\"f1\""))
        // The integer 500 in the JSON is read into a float field, so it is compared as 500f.
        assertEquals(500f, week.targetCalorie)
        assertEquals("KW51", week.weekCode)
    }

    @Test
    fun detailIsMappedFromItsFirstActivityAndAnActivityIsSaved() = runBlocking {
        // The detail model takes its step texts, step calorie and unit from the first activity
        // only; the second activity is dropped. The activity count and burned calories come from
        // motivationStatus, 3 and 360 here.
        replies["/motivation/api/v2/getMotivationDetail"] = 200 to
            """{"motivationItem":{"motivationId":7,"title":"Radfahren","isBookmarked":true,
               "activities":[{"stepText":"Runde","stepTextPlural":"Runden","stepCalorie":120,"unitLabel":"km"},
                             {"stepText":"ignored"}]},
               "motivationStatus":{"motivationCount":3,"totalCalCount":360}}"""
        replies["/motivation/api/v1/motivationDetail"] = 200 to "{}"
        val repository = MotivationDetailRepositoryImpl(manager, PluginConfigManager())

        val detail = repository.fetchMotivationDetails("7")!!
        // The positional request is sent as the activity save body; its 240 must appear there as
        // totalCalorie.
        val saved = repository.saveMotivationActivity(
            MotivationSaveActivityRequest(true, "2026-12-14", 7, 120, 2, "Radfahren", 240, "km")
        )

        assertEquals(listOf("Radfahren", "Runde", "Runden", "km"), listOf(detail.title, detail.stepText, detail.stepTextPlural, detail.unitLabel))
        assertEquals(listOf(7, 120, 3, 360), listOf(detail.motivationId, detail.stepCalorie, detail.activityCount, detail.caloriesBurned))
        assertTrue(detail.isBookmarked)
        assertTrue(saved)
        assertEquals("/motivation/api/v1/motivationDetail", requests.last().path)
        assertTrue(requests.last().body.contains("\"totalCalorie\":240"))
    }

    @Test
    fun activitiesAndBookmarksAreReadFromTheMotivationList() = runBlocking {
        replies["/motivation/api/v1/getMotivations"] = 200 to
            """{"motivationItems":[{"motivationId":1,"title":"Laufen","isBookmarked":false,"stepCalorie":90,"tags":[{"tagId":3,"tagName":"Outdoor"}]}],
               "motivationStatus":{"motivationCount":2,"totalCalCount":180,"targetCalorie":500}}"""
        val repository = MotivationActivityRepositoryImpl(manager, PluginConfigManager())

        // Both the filtered load and the bookmark fetch hit getMotivations, so the same reply
        // serves both and each yields the one item.
        val result = repository.loadMotivationResults(listOf("3", "7"))!!
        val bookmarks = repository.fetchMotivationResult()!!

        assertEquals(listOf("/motivation/api/v1/getMotivations", "/motivation/api/v1/getMotivations"), requests.map { it.path })
        // The counts come from motivationStatus, 2, 180 and 500, and the tag's numeric id is
        // turned into the string "3".
        assertEquals(listOf(2, 180, 500), listOf(result.activityCount, result.caloriesBurned, result.targetCalorie))
        val item = result.motivationList.single()
        assertEquals("Laufen", item.title)
        assertEquals("3" to "Outdoor", item.tags.single().tagId to item.tags.single().tagName)
        assertEquals(1, bookmarks.motivationList.size)
    }
}

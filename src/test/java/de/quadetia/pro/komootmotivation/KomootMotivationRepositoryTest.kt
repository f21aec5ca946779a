/*
 * Checks each repository's requests and its parsing of replies against a local HttpServer whose
 * answers are set per path in the replies map. The handler records the method, path and
 * whitespace-free body of every request. It answers 200 with the mapped body, or 404 with "{}" for
 * a path that has no entry. Each test builds a repository on the shared OCNetworkManager, calls
 * it, then asserts on both the returned values and the recorded requests in arrival order.
 */
package de.quadetia.pro.komootmotivation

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
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationActivityRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveActivityRequest
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveWeeklyGoalRequest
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
class KomootMotivationRepositoryTest {

    /**
     * One captured request; comparisons like "\"isKomoot\":true" only match because the stored
     * body has no whitespace.
     */
    private data class Request(val method: String, val path: String, val body: String)

    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<Request>()
    /**
     * Keyed by path alone, so neither the query string nor the HTTP method selects a reply.
     */
    private val replies = mutableMapOf<String, String>()
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Request bodies are pretty-printed JSON; whitespace is dropped to compare them.
        server.createContext("/") { ex ->
            requests += Request(ex.requestMethod, ex.requestURI.path, ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() })
            // A missing entry gives null and therefore a 404; the weekly-goal test relies on this
            // to produce failures.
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
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun komootBookmarksArePostedWithTheKomootFlag() = runBlocking {
        replies["/motivation/api/v1/motivationBookmark"] = "{}"
        val repository = KomootMotivationCommonRepositoryImpl(manager, PluginConfigManager(), OCMasterDataManagerImpl())

        // On success both calls return the id that was passed in.
        assertEquals(9, repository.postBookMark(9))
        assertEquals(9, repository.removeBookmark(9))

        // The destructuring needs at least two recorded requests: the add is first and the remove
        // second, in call order.
        val (add, remove) = requests.map { it.body }
        assertTrue(add.contains("\"isKomoot\":true") && add.contains("\"isBookmarked\":true"))
        assertTrue(remove.contains("\"isBookmarked\":false"))
    }

    @Test
    fun komootActivitiesAreReadFromTheV2List() = runBlocking {
        replies["/motivation/api/v2/getMotivations"] =
            """{"motivationItems":[{"motivationId":4,"title":"Wandern","stepCalorie":250,"isBookmarked":true}],
               "motivationStatus":{"motivationCount":1,"totalCalCount":250,"targetCalorie":1000}}"""
        val repository = KomootMotivationActivityRepositoryImpl(manager, PluginConfigManager())

        // !! turns a null result into a NullPointerException that fails the test.
        val result = repository.fetchMotivations()!!

        // single() also asserts that exactly one request was made.
        assertEquals("/motivation/api/v2/getMotivations", requests.single().path)
        // Expected mapping: motivationCount to activityCount, totalCalCount to caloriesBurned,
        // targetCalorie to targetCalorie.
        assertEquals(listOf(1, 250, 1000), listOf(result.activityCount, result.caloriesBurned, result.targetCalorie))
        val item = result.motivationList.single()
        // Compared as strings so the Int and Boolean fields fit into one list.
        assertEquals(listOf("4", "Wandern", "250", "true"), listOf(item.motivationId, item.title, item.stepCalorie, item.isBookmarked).map { it.toString() })
    }

    @Test
    fun komootDetailKeepsTheUnitRangeAndASavedActivityReturnsItsRecordId() = runBlocking {
        replies["/motivation/api/v2/getMotivationDetail"] =
            """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":250,"minValue":2,"maxValue":20,"unitValue":1000,"sport":"hike"}]}}"""
        // The save posts to the v1 motivationDetail path; the id 77 in this reply is expected back
        // as recordId.
        replies["/motivation/api/v1/motivationDetail"] = """{"id":77}"""
        val repository = KomootMotivationDetailRepositoryImpl(manager, PluginConfigManager())

        val detail = repository.fetchMotivationDetails("4")!!
        val saved = repository.saveMotivationActivity(
            KomootMotivationSaveActivityRequest(
                id = null, bookmarkedMotivation = false, date = "2026-12-14", motivationId = 4, stepCalorie = 250,
                stepCount = 2, title = "Wandern", totalCalorie = 500, unitLabel = "km", minValue = 2,
                maxValue = 20, unitValue = 1000, isKomoot = true, status = "COMPLETED"
            )
        )

        // The detail exposes the activity's minValue, maxValue, unitValue and sport directly on
        // the result.
        assertEquals(listOf(2, 20, 1000), listOf(detail.minValue, detail.maxValue, detail.unitValue))
        assertEquals("hike", detail.sport)
        assertTrue(saved.isSuccess)
        assertEquals(77, saved.recordId)
        // The last request is the save, and its body carries the status given in the request
        // object.
        assertTrue(requests.last().body.contains("\"status\":\"COMPLETED\""))
    }

    @Test
    fun komootWeeklyGoalIsSavedAndDeletedAndFailuresAreReported() = runBlocking {
        val repository = KomootMotivationDashboardRepositoryImpl(manager, PluginConfigManager())
        // Not registered yet: 404.
        assertFalse(repository.saveWeeklyGoal(KomootMotivationSaveWeeklyGoalRequest(700, "f2")))
        assertNull(repository.fetchMotivationTwelveWeekData())

        replies["/motivation/api/v2/motivationWeeklyGoal"] = "{}"
        replies["/motivation/api/v2/deleteMotivationWeeklyGoal"] = "{}"
        assertTrue(repository.saveWeeklyGoal(KomootMotivationSaveWeeklyGoalRequest(700, "f2")))
        // The delete is sent as DELETE, which is checked on the last recorded request below.
        assertTrue(repository.deleteWeeklyGoal())

        assertEquals("DELETE", requests.last().method)
        // The first request is the failed save from before any reply was mapped; its body already
        // carries the target 700.
        assertTrue(requests.first().body.contains("\"target\":700"))
    }
}

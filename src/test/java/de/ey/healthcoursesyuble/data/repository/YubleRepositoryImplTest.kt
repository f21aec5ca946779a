/*
 * Runs YubleRepositoryImpl against a local JDK HttpServer on a free port, through a real
 * OCNetworkManager whose base URL points at that server. Each test sets the reply body and status,
 * calls the repository, and then checks two things: the decoded path and query that the handler
 * recorded, and the mapped result. JUnit creates a new instance for each test, so uris, status and
 * reply start fresh every time.
 */
package de.ey.healthcoursesyuble.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.healthcoursesyuble.ui.overview.model.HealthCoursesYubleSearchQuery
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YubleRepositoryImplTest {

    private lateinit var server: HttpServer
    /**
     * A CopyOnWriteArrayList is used because the handler adds to it on a server thread while the
     * test reads it on its own thread.
     */
    private val uris = CopyOnWriteArrayList<String>()
    /**
     * The handler reads status and reply when the request arrives, so a test must set them before
     * calling the repository.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var repository: YubleRepositoryImpl

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back when the base URL is set; a
        // backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            uris += URLDecoder.decode(ex.requestURI.rawPath + "?" + (ex.requestURI.rawQuery ?: ""), "UTF-8")
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The body length is known in advance and is sent as a fixed content length, so even a
            // 404 still carries the "{}" body.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            // Closing the response body completes the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        repository = YubleRepositoryImpl(manager)
    }

    @After
    fun tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun courseSearchSendsTheFiltersAndMapsThePage() = runBlocking {
        reply = """{"pagination":{"currentPage":2,"pageSize":10,"totalPages":5,"totalResults":31},
            "products":[{"code":"c1","name":"Yoga","averageRating":4.5,"courseProviderName":"Studio",
            "courseProviderAddress":"Dresden","numberOfReviews":7}]}"""

        // Requests page 2 with two categories, two location types and two weekdays.
        val result = repository.getCourses(
            HealthCoursesYubleSearchQuery(
                nextPage = 2,
                category = listOf("a", "b"),
                courseLocationType = listOf("APP", "ONLINE"),
                days = listOf("MON", "TUE")
            )
        )!!

        val uri = uris.single()
        assertTrue(uri, uri.startsWith("/yuble-course/api/v1/search?"))
        // Each category appears as its own "category:" pair, the location types APP and ONLINE
        // appear as offlineCourse:false, and the weekdays are joined by a comma.
        assertTrue(
            uri,
            uri.contains(
                "query=:distanceToCourseLocation-asc:raw_param_random_seed:random_103:" +
                    "category:a:category:b:offlineCourse:false:filter_param_weekdays:MON,TUE:"
            )
        )
        assertTrue(uri, uri.contains("currentPage=2"))
        assertEquals(31, result.numberOfCourses)
        // The reply has currentPage 2, so the expected nextPage is 2 + 1 = 3, and totalResults 31
        // becomes numberOfCourses.
        assertEquals(3, result.nextPage)
        val course = result.courseList.single()
        assertEquals("c1", course.id)
        assertEquals("Yoga", course.name)
        assertEquals("Studio", course.institution)
        assertEquals(7, course.noOfRatings)
    }

    @Test
    fun unfilteredFirstPageSendsNoQueryAndAFailureGivesNull() = runBlocking {
        // The 404 status makes getCourses return null, and the default query sends nothing after
        // "?".
        status = 404
        assertNull(repository.getCourses(HealthCoursesYubleSearchQuery()))
        assertEquals("/yuble-course/api/v1/search?", uris.single())
    }

    @Test
    fun courseDetailsFillDefaultsForMissingFields() = runBlocking {
        // The reply has no phone and no certification or purchase fields, so the assertions below
        // show the defaults that are filled in.
        reply = """{"code":"c9","name":"Pilates","location":{"postalCode":"01067","addressLine1":"Main 1"},
            "courseProvider":{"name":"Gym","address":{"email":"a@b.de"}}}"""

        val details = repository.fetchCourseDetails("c9")!!

        assertEquals("/yuble-course/api/v1/c9?", uris.single())
        assertEquals("Pilates", details.name)
        // postalCode is expected in addressLine2.
        assertEquals("01067", details.location.addressLine2)
        assertEquals("a@b.de", details.courseProvider.address.email)
        // The missing phone is expected as an empty string, the missing certification as true and
        // the missing purchasable flag as false.
        assertEquals("", details.courseProvider.address.phone)
        assertTrue(details.isCertified)
        assertEquals(false, details.purchasable)
    }
}

/*
 * Runs the course repository against a local HttpServer on a free loopback port, through a real
 * OCNetworkManager whose base URL points at that server. The handler logs each request's path and
 * query, then answers with the JSON stored for that path, or with "{}" and status 404 when none is
 * stored. A test therefore picks success or failure just by what it puts in replies before calling
 * the repository.
 */
package de.quadetia.pro.healthcoursenw

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import de.quadetia.pro.healthcoursenw.ui.overview.model.HealthCourseNwSearchQuery
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthCourseNwRepositoryImplTest {

    private lateinit var server: HttpServer
    // Path and query of each request: OCRequestable.headers travel as URL query parameters.
    private val requests = CopyOnWriteArrayList<Pair<String, String?>>()
    /**
     * Reply bodies keyed by request path. A path with no entry gets 404, and the second test
     * relies on this by storing nothing.
     */
    private val replies = mutableMapOf<String, String>()
    private lateinit var repository: HealthCourseNwRepositoryImpl

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address for
        // the base URL. Backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path to ex.requestURI.query
            val body = replies[ex.requestURI.path]
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The content length is the byte count, not the character count. The two differ for
            // non-ASCII text such as the ü in the first reply.
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        repository = HealthCourseNwRepositoryImpl(manager)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun coursesAreSearchedByLocationAndTheLastPageEndsPaging() = runBlocking {
        replies["/events/api/v2/all-events"] =
            """{"count":"3","limit":"2","offset":"2","events":[{"id":4,"title":"Rücken","isOnline":true}]}"""

        val result = repository.getHealthCourse(HealthCourseNwSearchQuery(offset = 2, distance = "25", city = "Essen", postalCode = "45127"))!!

        // Splits the raw query on & and = with no URL decoding. single() also fails the test if
        // the repository made more or fewer than one request.
        val params = requests.single().second!!.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals(mapOf("offset" to "2", "postalcode" to "45127", "city" to "Essen", "distance" to "25"), params)
        assertEquals(listOf(4), result.events.map { it.id })
        // The reply's count is 3, so a next offset of 4 lies past the last course and paging is
        // expected to stop.
        assertEquals(4, result.offset)
        assertFalse(result.nextPageAvailable)
    }

    @Test
    fun courseDetailsAndAddressesGiveNullWhenTheServerFails() = runBlocking {
        // No reply is stored in this test, so both calls meet a 404 with an empty JSON object and
        // must return null rather than throw.
        assertNull(repository.fetchCourseDetailsForNW("4"))
        assertNull(repository.fetchAddresses("Ess"))
    }
}

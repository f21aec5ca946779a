/*
 * Tests the FAQ repository against a real HTTP server on a free loopback port. The server's single
 * handler records each request's method and URI and answers with whatever `status` and `reply`
 * hold at that moment, so each test sets those fields before it calls fetchFaq. setUp must start
 * the server before the network manager is pointed at its port, and only then is the repository
 * built on that manager. tearDown stops the server after every test.
 */
package de.ey.challenge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.data.repository.ChallengeFAQRepositoryImpl
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeFAQRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * A copy-on-write list, because the server's handler thread appends to it while the test
     * thread reads it after the call returns.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private var status = 200
    private var reply = "{}"
    private lateinit var repository: ChallengeFAQRepositoryImpl

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back through server.address.port; backlog
        // 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI}"
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length sent must be the byte count, not the string length, or the client would
            // wait for bytes that never come whenever a character takes more than one byte.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        repository = ChallengeFAQRepositoryImpl(manager)
    }

    @After
    fun tearDown() {
        // Stops with no grace delay so the next test's server starts at once.
        server.stop(0)
    }

    @Test
    fun faqIsFetchedByIdentifier() = runBlocking {
        reply = """{"id":"sports","title":"FAQ","sections":[{"id":1,"title":"Start",
            "questionsAndAnswers":[{"id":7,"question":"Wie?","answer":"So."}]}]}"""

        val result = repository.fetchFaq("sports")

        // Only the method and path are compared; whatever query string the repository appends is
        // cut off at the first "?", since the identifier "sports" does not appear in the path.
        assertEquals(listOf("GET /common/api/v1/user-common/faq"), requests.map { it.substringBefore("?") })
        val faq = (result as OCResult.Success).result
        assertEquals("FAQ", faq.title)
        assertEquals("So.", faq.sections!!.single().questionsAndAnswers!!.single().answer)
    }

    @Test
    fun serverErrorComesBackAsFailure() = runBlocking {
        status = 500
        reply = "down"

        val result = repository.fetchFaq("sports")

        assertTrue(result is OCResult.Failure)
        // The raw error body "down" becomes the failure's exception message.
        assertEquals("down", (result as OCResult.Failure).exception.message)
    }
}

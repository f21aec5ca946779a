/*
 * Checks that the repository reads the redirect link from a real HTTP exchange and returns null
 * when the request fails. setUp starts a JDK HttpServer on a free local port and points a fresh
 * network manager at it. Each request records its path and is answered with the current values of
 * `status` and `reply`. The test can therefore change the next answer between two repository
 * calls. tearDown stops the server.
 */
package de.ey.onlineconsultation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineConsultRepoTest {

    private lateinit var server: HttpServer
    /**
     * Written on the server's handler thread and read on the test thread, so a copy-on-write list
     * lets both use it without extra locking.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * Read by the handler on every request, so changing it between calls changes only the answers
     * that follow.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // when the base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is taken from the encoded bytes, not from the string, so non-ASCII
            // replies still send a correct Content-Length.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        // A delay of 0 stops at once rather than waiting for exchanges still open.
        server.stop(0)
    }

    @Test
    fun docDirectRedirectComesFromTheMessageKeyAndAFailureGivesNone() = runBlocking {
        reply = """{"message":"https://docdirect.example/session/42"}"""
        val repo = OnlineConsultRepoImpl(manager)
        assertEquals("https://docdirect.example/session/42", repo.getDocDirectWebViewURL()!!.redirectUrl)
        // single() also proves the first call made exactly one request.
        assertEquals("/video/doc-direct/api/v1/getRedirectUri", paths.single())
        // Only the status changes; the JSON body stays valid, so the null below comes from the
        // non-2xx answer alone.
        status = 404
        assertNull(repo.getDocDirectWebViewURL())
    }
}

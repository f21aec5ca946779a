/*
 * Tests MaintenanceRepositoryImpl with a login plugin config built per test and a local HttpServer
 * that records paths and always answers an empty JSON object with the current status. The
 * readiness check calls the configured readiness link and is true on 200 and false on 404 or 401.
 * A 401 also sends an unauthorized event to the exception handler. An empty link counts as ready
 * without any request. The maintenance UI state is read from the config, falling back to type
 * login.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCUnAuthorizedException
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceRepositoryTest {

    private lateinit var server: HttpServer
    private val paths = CopyOnWriteArrayList<String>()
    private var status = 200
    private lateinit var manager: OCNetworkManager
    /**
     * Kept as a field so a test can read the unauthorized event from its display flow.
     */
    private val handler = OCExceptionHandlerImpl(CrashReportingRepositoryImpl())

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            val bytes = "{}".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // No base URL is set, because the readiness link in the config is a full URL to the local
        // server.
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            handler
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun repository(loginConfig: String): MaintenanceRepositoryImpl {
        // A fresh PluginConfigManager instead of the shared instance, so each test's login config
        // stays separate.
        val configs = PluginConfigManager()
        configs.loadConfigs(JSONObject().put("de.quadetia.pro.login", loginConfig).toString())
        return MaintenanceRepositoryImpl(manager, configs)
    }

    @Test
    fun readinessLinkDecidesWhetherTheBackendIsInMaintenance() = runBlocking {
        val link = "http://127.0.0.1:${server.address.port}/health/readiness"
        val repository = repository("""{"readinessLink":"$link"}""")
        // The 200 answer counts as ready, and the 404 that follows counts as not ready; both
        // requests reach the same path.
        assertTrue(repository.getReadinessCheck())
        status = 404
        assertFalse(repository.getReadinessCheck())
        assertEquals(listOf("/health/readiness", "/health/readiness"), paths.toList())
    }

    @Test
    fun anUnauthorizedReadinessAnswerIsShown() = runBlocking {
        status = 401
        assertFalse(repository("""{"readinessLink":"http://127.0.0.1:${server.address.port}/r"}""").getReadinessCheck())
        // The 30 second timeout fails the test instead of hanging if no display event is sent.
        assertEquals(OCUnAuthorizedException, withTimeout(30_000) { handler.getDisplayFlow().first() }.exceptionType)
    }

    @Test
    fun withoutReadinessLinkTheBackendCountsAsReadyAndNothingIsAsked() = runBlocking {
        // The empty link gives ready, and the path list confirms that no request was made.
        assertTrue(repository("""{"readinessLink":""}""").getReadinessCheck())
        assertTrue(paths.isEmpty())
    }

    @Test
    fun uiStateComesFromTheLoginConfigOrFallsBackToLogin() {
        // Each field of the maintenance object in the login config is expected to appear unchanged
        // in the UI state.
        val state = repository(
            """{"maintenance":{"type":"backend","title":"Wartung","primaryButtonTitle":"Magazin","externalLink":"https://example.org"}}"""
        ).getUiState()
        assertEquals("backend", state.type)
        assertEquals("Wartung", state.title)
        assertEquals("Magazin", state.primaryButtonTitle)
        assertEquals("https://example.org", state.externalLink)
        // An empty config string yields the fallback type login.
        assertEquals("login", repository("").getUiState().type)
    }
}

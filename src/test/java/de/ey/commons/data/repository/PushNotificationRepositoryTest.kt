/*
 * Tests the push notification repository's three calls against a local HTTP server that logs each
 * request as method, path and query, keeps its body, and answers with a configurable status and
 * body. A fresh repository is built for each call from one network manager, push service and
 * plugin config manager, so only those shared objects carry state between calls in a test.
 * Fetching and saving settings are checked for the exact requests sent and for how the server's
 * reply is parsed. getRequests is checked before and after plugin configs are loaded.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
class PushNotificationRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * These lists are thread-safe because the server appends from its own thread while the test
     * reads them.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()
    private var status = 200
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager
    private val pushService = OCPushServiceImpl()
    private val configs = PluginConfigManager()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            calls += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestURI.query}"
            bodies += ex.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device-9"))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun repository() = PushNotificationRepositoryImpl(manager, pushService, configs)

    @Test
    fun settingsAreReadForThisDeviceAndSavedBack() = runBlocking {
        reply = """{"notifications":[{"deviceId":"d1","moduleId":"de.quadetia.pro.videoconsultation","moduleName":"Video","status":true,"createdAt":"2024-05-06"}]}"""
        // This is a GET carrying the push service's device id as a query parameter, and the
        // reply's single entry is parsed into the settings.
        val settings = repository().fetchRequestResponse()
        assertEquals("de.quadetia.pro.videoconsultation", settings!!.notifications.single().moduleId)

        val saved = repository().sendRequest(
            RequestResponseData(listOf(Notification("d1", "de.quadetia.pro.videoconsultation", "Video", false, null)))
        )
        // The saved result is parsed from the server's reply, which still holds the status-true
        // entry, not from the status false that was sent.
        assertEquals(true, saved!!.notifications.single().status)
        val deviceId = pushService.getDeviceId()
        assertEquals(
            listOf(
                "GET /consent/consmgmt/ops/service/push-notification X-WonderPushDeviceID=$deviceId&Accept=application/json",
                "POST /consent/consmgmt/ops/service/push-notification Accept=application/json"
            ),
            calls.toList()
        )
        // bodies[0] is the empty body of the GET, while bodies[1] is the POST body, which carries
        // the status false from the request.
        assertEquals(false, JSONObject(bodies[1]).getJSONArray("notifications").getJSONObject(0).getBoolean("status"))
    }

    @Test
    fun aFailedRequestGivesNoSettings() = runBlocking {
        // A non-success answer such as 404 is expected to yield null rather than throw.
        status = 404
        assertNull(repository().fetchRequestResponse())
    }

    @Test
    fun requestsAreBuiltFromTheConfiguredCategories() {
        // No plugin configs are loaded yet, so there are no requests.
        assertNull(repository().getRequests())
        // The plugin entry's value is itself a JSON string holding the page categories, not a
        // nested object.
        configs.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro",
                """{"pushNotificationConfig":{"pushNotificationPageCategories":[{"categoryID":"de.quadetia.pro.challenge","categoryName":"Challenges"}]}}"""
            ).toString()
        )
        // One category gives one request, carrying the category id and name, the push service's
        // device id and status true.
        val request = repository().getRequests()!!.single()
        assertEquals("de.quadetia.pro.challenge", request.moduleId)
        assertEquals("Challenges", request.moduleName)
        assertEquals(pushService.getDeviceId(), request.deviceId)
        assertTrue(request.status)
    }
}

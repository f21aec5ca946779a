/*
 * Drives OCNetworkManager and its request helpers against a local HttpServer started fresh for
 * each test. The server records every request's method, URI, first header values and body in seen,
 * then answers with the current status and reply, so a test sets these before a call and inspects
 * seen afterwards. Tests cover interceptors, GET, POST and DELETE, mapping of HTTP codes to
 * OCStatusCode, which failures reach the handler's display flow, resend counts, the authenticator
 * hook, typed decoding and isRetryable.
 */
package de.ey.opencontract.module.network

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCGenericException
import de.ey.opencontract.module.exceptionhandler.core.OCUnAuthorizedException
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCErrorResponseInterceptor
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestInterceptor
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executeApi
import de.ey.opencontract.module.network.core.executeApiJson
import de.ey.opencontract.module.network.core.executeApiJsonInternal
import de.ey.opencontract.module.network.core.executeDelete
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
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
@Config(application = android.app.Application::class)
class OCNetworkManagerTest {

    /**
     * Serializable, so executeApi can decode replies into it and the POST body can be encoded from
     * it.
     */
    @Serializable
    data class Bookmark(val id: Int, val bookmark: Boolean)

    /**
     * Keeps only the first value of each header name.
     */
    private class Seen(val method: String, val uri: String, val headers: Map<String, String?>, val body: String)

    private lateinit var server: HttpServer
    /**
     * The server handler thread appends while the test thread reads and clears, so a copy-on-write
     * list is used.
     */
    private val seen = CopyOnWriteArrayList<Seen>()
    /**
     * JUnit creates a new instance for every test, so each test starts from status 200 and the ok
     * body.
     */
    private var status = 200
    private var reply = "{\"ok\":true}"

    private val handler = OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            seen += Seen(
                ex.requestMethod,
                ex.requestURI.toString(),
                ex.requestHeaders.mapValues { it.value.firstOrNull() },
                body
            )
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            handler
        )
        // The base URL carries the port the server actually bound.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun getRunsInterceptorsAndReachesServer() = runBlocking {
        // The interceptor writes into queryParams, and the test expects that entry to arrive as a
        // request header, while the headers entry below arrives in the query string.
        manager.addInterceptor(object : OCRequestInterceptor {
            override fun intercept(request: OCRequestable) {
                request.queryParams["X-TenantID"] = "tenant-7"
            }
        })

        val result = manager.executeApiJson(useErrorHandling = false) {
            url = "/content/api/v1/get-acme-configs"
            headers["aokid"] = "42"
        }

        // Success holds the raw body text together with the OK status.
        assertEquals(OCResult.Success("{\"ok\":true}", OCStatusCode.OK), result)
        val request = seen.single()
        assertEquals("GET", request.method)
        assertEquals("/content/api/v1/get-acme-configs?aokid=42", request.uri)
        assertEquals("tenant-7", request.headers["X-tenantid"])
    }

    @Test
    fun postSendsBodyAndHeaders() = runBlocking {
        // As with the interceptor, the queryParams entries are expected at the server as
        // Content-Type and Authorization headers, and the Bookmark body is expected as JSON.
        val requestable = OCRequestable(url = "/motivation/api/v1/motivationBookmark", method = OCHttpMethod.POST).apply {
            queryParams["Content-Type"] = "application/json"
            queryParams["Authorization"] = "Bearer abc"
            body = Bookmark(5, false)
        }

        val result = manager.executeApiJsonInternal {
            manager.executePost(requestable, buildHttpRequest(requestable, manager.baseUrl))
        }

        assertTrue(result.toString(), result is OCResult.Success)
        val request = seen.single()
        assertEquals("POST", request.method)
        assertEquals("/motivation/api/v1/motivationBookmark", request.uri)
        assertEquals("Bearer abc", request.headers["Authorization"])
        assertTrue(request.headers["Content-type"]!!.startsWith("application/json"))
        // Both sides are parsed before comparing, so key order and whitespace in the sent JSON do
        // not matter.
        assertEquals(Json.parseToJsonElement("{\"id\":5,\"bookmark\":false}"), Json.parseToJsonElement(request.body))
        seen.clear()
        // The same requestable is reused for DELETE; seen was cleared, so single sees only this
        // request.
        manager.executeApiJsonInternal { manager.executeDelete(buildHttpRequest(requestable, manager.baseUrl)) }
        assertEquals("DELETE", seen.single().method)
    }

    @Test
    fun errorStatusesMapToStatusCodesAndDisplay() = runBlocking {
        // The authenticator records the status of every failure it is offered and always declines,
        // so no authenticated resend happens.
        val retried = CopyOnWriteArrayList<OCStatusCode>()
        manager.setAuthenticator(object : OCErrorResponseInterceptor {
            override suspend fun shouldRetry(request: OCRequestable, failure: OCResult.Failure): Boolean {
                retried += failure.ocStatusCode
                return false
            }
        })

        status = 401
        reply = "expired"
        // The reply text becomes the failure's exception message, and with error handling on, an
        // unauthorized type is shown.
        val unauthorized = manager.executeApiJson(useErrorHandling = true) { url = "/x" }
        assertEquals(OCStatusCode.Unauthorized, (unauthorized as OCResult.Failure).ocStatusCode)
        assertEquals("expired", unauthorized.exception.message)
        val shown = withTimeout(30_000) { handler.getDisplayFlow().first() }
        assertEquals(OCUnAuthorizedException, shown.exceptionType)

        status = 503
        reply = "{\"maintenance\":{\"type\":\"backend\"}}"
        // Clearing seen makes its size count only this call's attempts: maxRetries = 1 means the
        // first send plus one resend.
        seen.clear()
        val unavailable = manager.executeApiJson(useErrorHandling = true) { url = "/x"; maxRetries = 1 }
        assertEquals(OCStatusCode.ServiceUnavailable, (unavailable as OCResult.Failure).ocStatusCode)
        // a server error is sent again as often as the request's own retry count says
        assertEquals(2, seen.size)

        status = 418
        // A status without its own mapping, here 418, becomes Unknown.
        val other = manager.executeApiJson(useErrorHandling = true) { url = "/x" }
        assertEquals(OCStatusCode.Unknown, (other as OCResult.Failure).ocStatusCode)
        // the 503 before was not shown, so the next shown error is this one
        assertEquals(OCGenericException, withTimeout(30_000) { handler.getDisplayFlow().first() }.exceptionType)

        // The 503 was sent twice yet appears once, so the authenticator is offered each failed
        // call once, not each attempt.
        assertEquals(listOf(OCStatusCode.Unauthorized, OCStatusCode.ServiceUnavailable, OCStatusCode.Unknown), retried)
    }

    @Test
    fun aRequestHandlingItsOwnErrorsIsNotShownAndWithoutCacheNotRetried() = runBlocking {
        val retried = CopyOnWriteArrayList<OCStatusCode>()
        manager.setAuthenticator(object : OCErrorResponseInterceptor {
            override suspend fun shouldRetry(request: OCRequestable, failure: OCResult.Failure): Boolean {
                retried += failure.ocStatusCode
                return false
            }
        })

        status = 401
        // With error handling off and useCache false, the authenticator is never offered the 401.
        manager.executeApiJson(useErrorHandling = false) { url = "/x"; useCache = false }
        assertEquals(emptyList<OCStatusCode>(), retried)

        status = 418
        manager.executeApiJson(useErrorHandling = true) { url = "/x" }
        // the 401 before was not shown, so the next shown error is this one
        assertEquals(OCGenericException, withTimeout(30_000) { handler.getDisplayFlow().first() }.exceptionType)
    }

    @Test
    fun anUnknownHostIsANetworkFailure() = runBlocking {
        // A name in the .invalid top-level domain never resolves, and maxRetries = 0 keeps this to
        // a single attempt.
        manager.setBaseURL("http://unknown-host.invalid")
        val result = manager.executeApiJson(useErrorHandling = false) { url = "/x"; maxRetries = 0 }
        assertEquals(OCStatusCode.Network, (result as OCResult.Failure).ocStatusCode)
    }

    @Test
    fun executeApiReadsTheTypedBodyAndOffersAFailureToTheAuthenticator() = runBlocking {
        val retried = CopyOnWriteArrayList<OCStatusCode>()
        manager.setAuthenticator(object : OCErrorResponseInterceptor {
            override suspend fun shouldRetry(request: OCRequestable, failure: OCResult.Failure): Boolean {
                retried += failure.ocStatusCode
                return false
            }
        })
        manager.addInterceptor(object : OCRequestInterceptor {
            override fun intercept(request: OCRequestable) {
                request.queryParams["X-TenantID"] = "tenant-7"
            }
        })

        // a field the app does not know is skipped
        reply = "{\"id\":5,\"bookmark\":true,\"since\":\"2024\"}"
        // The reply's unknown since field is skipped while decoding, and the interceptor applies
        // to executeApi too.
        assertEquals(OCResult.Success(Bookmark(5, true), OCStatusCode.OK), manager.executeApi<Bookmark>(OCRequestable(url = "/b")))
        assertEquals("GET", seen.single().method)
        assertEquals("tenant-7", seen.single().headers["X-tenantid"])

        status = 404
        // an explicit path, such as the readiness link, replaces base URL and url
        val missing = manager.executeApi<Bookmark>(OCRequestable(url = "/ignored", path = "${manager.baseUrl}/direct", maxRetries = 0))
        assertEquals(OCStatusCode.NotFound, (missing as OCResult.Failure).ocStatusCode)
        assertEquals("/direct", seen.last().uri)
        // Only the 404 was offered to the authenticator; the earlier success never was.
        assertEquals(listOf(OCStatusCode.NotFound), retried)
    }

    @Test
    fun withoutRetryAllowedOnlyAuthErrorsAreRetryable() {
        // With false, only Unauthorized and Forbidden count as retryable; with true, NotFound does
        // too, but ServiceUnavailable still does not.
        assertTrue(isRetryable(false, OCStatusCode.Unauthorized))
        assertTrue(isRetryable(false, OCStatusCode.Forbidden))
        assertFalse(isRetryable(false, OCStatusCode.NotFound))
        assertTrue(isRetryable(true, OCStatusCode.NotFound))
        assertFalse(isRetryable(true, OCStatusCode.ServiceUnavailable))
    }
}

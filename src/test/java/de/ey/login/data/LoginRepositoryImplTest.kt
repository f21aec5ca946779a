/*
 * Tests the login repository's refresh-token grant and the Authenticator against a local server
 * with a /token and an /api context. setUp fills the shared master data singleton with two login
 * configurations, a selected id, an old session and a logged-out flag, so fetchAuthSession must
 * pick the selected entry's token URL. The /token handler records method, path and body and
 * answers with a new session or an error body, depending on tokenStatus, while /api always answers
 * 401. Tests check the recorded requests, the returned result and what master data holds
 * afterwards.
 */
package de.ey.login.data

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.utils.network.ApiErrorTestHandler
import de.ey.login.data.utils.Authenticator
import de.ey.opencontract.module.authentication.core.OCAuthMangerImpl
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.executeApi
import de.ey.opencontract.module.network.model.OCStatusCode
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
class LoginRepositoryImplTest {

    /**
     * Listens on loopback with a port chosen by the system.
     */
    private lateinit var server: HttpServer
    /**
     * Written by the server thread and read by the test thread, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Status of every /token reply: 200 sends the new session, any other value the invalid_grant
     * body.
     */
    private var tokenStatus = 200
    private lateinit var manager: OCNetworkManager
    private lateinit var repository: LoginRepositoryImpl
    /**
     * Filled by the display override in the maintenance test.
     */
    private val displayed = CopyOnWriteArrayList<OCAppException>()
    /**
     * A singleton shared with other tests; setUp rewrites every key these tests read.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Shared by the network manager and the authenticator that wraps it.
     */
    private val exceptionHandler = OCExceptionHandlerImpl(CrashReportingRepositoryImpl())

    /** Form fields of a multipart body, by name. */
    private fun formFields(body: String): Map<String, String> =
        Regex("name=\"?([^\";\r\n]+)\"?[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)")
            .findAll(body).associate { it.groupValues[1] to it.groupValues[2] }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The body is read in full before replying, so the form fields can be checked later.
        server.createContext("/token") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            requests += "${ex.requestMethod} ${ex.requestURI.path} $body"
            val reply = if (tokenStatus == 200) {
                """{"access_token":"a-new","expires_in":300,"refresh_token":"r-new","token_type":"Bearer"}"""
            } else """{"error":"invalid_grant"}"""
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The status is sent together with the body chosen above.
            ex.sendResponseHeaders(tokenStatus, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.createContext("/api") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // A length of -1 tells HttpServer that no body follows.
            ex.sendResponseHeaders(401, -1)
            // Closing ends the exchange, since no body stream is written.
            ex.close()
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), exceptionHandler)
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val base = "http://127.0.0.1:${server.address.port}"
        // The first entry points at /wrong, which no context records, so using it instead of the
        // selected entry would leave requests empty.
        masterData.putString(
            """[{"aokId":"other","aokName":"O","aokDescription":"","aokTermsLink":"","aokDataPrivacyLink":"",
               "aokRegistrationLink":"","aokFAQLink":"","login":{"url":"$base/wrong","client_id":"c0",
               "redirect_uri":"","scope":"","format":"json","response_type":"code","title_key":""}},
              {"aokId":"aok1","aokName":"A","aokDescription":"","aokTermsLink":"","aokDataPrivacyLink":"",
               "aokRegistrationLink":"","aokFAQLink":"","login":{"url":"$base/token","client_id":"client-1",
               "redirect_uri":"app://cb","scope":"openid","format":"json","response_type":"code","title_key":""}}]""",
            "AOK_CONFIGURATIONS"
        )
        // Selects the second entry, whose URL is this server's /token and whose client id is
        // client-1.
        masterData.putString("aok1", "SELECTED_AOK_IDENTIFIER")
        // The refresh token r-old is what the grant must send.
        masterData.put(OCAuthenticationSession(accessToken = "a-old", refreshToken = "r-old"), "auth_session")
        // Starts logged out so the success test can see the flag turn true.
        masterData.putBoolean("IS_LOGGED_IN", false)
        // Answers null for every URL, so no custom failure is supplied.
        val noCustomErrors = object : ApiErrorTestHandler {
            override suspend fun interceptForCustomErrorResult(url: String): OCResult.Failure? = null
        }
        repository = LoginRepositoryImpl(
            manager,
            OCBioMetricManager(context, BiometricManager.from(context)),
            masterData,
            noCustomErrors
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun refreshGrantGoesToTheSelectedInsurersTokenUrlAndStoresTheNewSession() = runBlocking {
        // Sends the refresh grant for the stored session.
        val result = repository.fetchAuthSession()

        // On failure the failure's exception becomes the cause, so the test output shows why the
        // grant failed.
        val session = (result as? OCResult.Success)?.result ?: throw AssertionError("$result", (result as OCResult.Failure).exception)
        assertEquals("a-new", session.accessToken)
        assertEquals("r-new", session.refreshToken)
        // Exactly one request: no retry and no call to the other entry's URL.
        assertEquals(1, requests.size)
        val request = requests.single()
        assertTrue(request, request.startsWith("POST /token "))
        // The body is multipart, so fields are read with formFields rather than split as a
        // URL-encoded form.
        val fields = formFields(request)
        assertEquals(request, "refresh_token", fields["grant_type"])
        assertEquals(request, "client-1", fields["client_id"])
        assertEquals(request, "r-old", fields["refresh_token"])
        // The stored session equals the returned one, the login flag is on and the access token is
        // kept under its own key.
        assertEquals(session, masterData.get<OCAuthenticationSession>("auth_session"))
        assertEquals(true, masterData.getBoolean("IS_LOGGED_IN"))
        assertEquals("a-new", masterData.getString("ACCESS_TOKEN"))
    }

    @Test
    fun aRefusedGrantComesBackWithItsStatusAndKeepsTheOldSession() = runBlocking {
        // Any non-200 status makes /token send the error body.
        tokenStatus = 400

        val result = repository.fetchAuthSession()

        // The HTTP 400 comes back as BadRequest.
        assertEquals(OCStatusCode.BadRequest, (result as OCResult.Failure).ocStatusCode)
        // A refused grant leaves both the old session and the logged-out flag untouched.
        assertEquals("r-old", masterData.get<OCAuthenticationSession>("auth_session")?.refreshToken)
        assertEquals(false, masterData.getBoolean("IS_LOGGED_IN"))
    }

    @Test
    fun anUnauthorizedCallRefreshesTheTokenAndAsksForARetryWithTheNewBearer() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val bio = OCBioMetricManager(context, BiometricManager.from(context))
        // The auth manager uses the same repository, so a refresh goes to the same /token
        // endpoint.
        val authManager = OCAuthMangerImpl(context, bio, OCSecureVault(context), repository)
        val authenticator = Authenticator(repository, authManager, exceptionHandler)
        // Installed on the manager, so the 401 from /api reaches the authenticator.
        manager.setAuthenticator(authenticator)
        val request = OCRequestable(url = "/api")

        // The GET to /api is answered with 401, which makes the authenticator run the refresh
        // grant.
        val result = manager.executeApi<String>(request)

        // The result is still the original 401: executeApi does not repeat the call itself.
        assertEquals(OCStatusCode.Unauthorized, (result as OCResult.Failure).ocStatusCode)
        // The new access token is written onto the request as a Bearer value under Authorization.
        assertEquals("Bearer a-new", request.queryParams["Authorization"])
        // The /api call comes first, then the token grant.
        assertEquals(listOf("GET /api"), requests.take(1))
        assertTrue(requests[1].startsWith("POST /token "))
        // With the fresh token in place, the authenticator asks for the request to be sent again.
        assertTrue(authenticator.shouldRetry(request, result))
    }

    @Test
    fun aBackendMaintenanceReplyIsShownAndNotRetried() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val bio = OCBioMetricManager(context, BiometricManager.from(context))
        // Delegates every member to the real handler except display, which only records.
        val handler = object : de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler by exceptionHandler {
            override fun display(exception: OCAppException) {
                displayed += exception
            }
        }
        val authenticator = Authenticator(
            repository, OCAuthMangerImpl(context, bio, OCSecureVault(context), repository), handler
        )
        // The exception message is a maintenance reply of type backend, with status 503.
        val failure = OCResult.Failure(
            Exception("""{"maintenance":{"type":"backend"}}"""), OCStatusCode.ServiceUnavailable
        )

        // No retry is asked for.
        assertEquals(false, authenticator.shouldRetry(OCRequestable(url = "/api"), failure))
        // The failure is displayed exactly once, with code 503.
        assertEquals(listOf("503"), displayed.map { it.code })
        // No request reached the server, so no token refresh was tried.
        assertTrue(requests.isEmpty())
    }
}

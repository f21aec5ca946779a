/*
 * Tests the symptom check token repository against a real HTTP server bound to a free loopback
 * port. The server has one handler. It logs each request as "METHOD path" plus its body, and it
 * answers with whatever `status` and `reply` hold at that moment. A test can therefore change
 * those fields between calls to steer the next response. setUp starts the server, then points the
 * network manager's base URL at the server's port. Tests write the AOK setup into the shared
 * master data before they build a repository.
 */
package de.ey.symptomcheck

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.symptomcheck.data.model.DocyetPostRequest
import de.ey.symptomcheck.data.repository.DocyetTokenRepositoryImpl
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
class DocyetTokenRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * The server's handler thread writes these lists and the test thread reads them, so both are
     * copy-on-write lists.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()
    /**
     * The handler reads this on every request. Setting it to 401 later makes the token call return
     * null, even though the reply body still carries a token.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager
    /**
     * This is the shared instance. Values put here are not cleared in tearDown, so they stay
     * visible to later code that reads the same instance.
     */
    private val masterData = OCMasterDataManagerImpl.instance

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            calls += "${ex.requestMethod} ${ex.requestURI.path}"
            bodies += ex.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The headers, with the exact body length, must be sent before the body is written.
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

    /**
     * Builds one AOK entry in which only the id, name, client id and symptom check token URL carry
     * values; every other field is an empty string.
     */
    private fun aok(id: String, tokenUrl: String) = """
        {"aokDataPrivacyLink":"","aokDescription":"","aokId":"$id","aokName":"$id","aokTermsLink":"",
         "aokRegistrationLink":"","aokFAQLink":"",
         "login":{"client_id":"client-$id","format":"","redirect_uri":"","response_type":"","scope":"",
                  "title_key":"","url":"","access_token_url":"","revoke_refresh_token_url":"",
                  "revoke_access_token_url":"","symptom_check_token_url":"$tokenUrl"}}
    """.trimIndent()

    @Test
    fun trustTokenComesFromTheSelectedAoksTokenUrl() = runBlocking {
        val base = "http://127.0.0.1:${server.address.port}"
        // The two AOKs have different token URLs, so selecting "aok_plus" must lead to
        // "/plus/token" and never to "/nw/token".
        masterData.putString("[${aok("aok_nw", "$base/nw/token")},${aok("aok_plus", "$base/plus/token")}]", "AOK_CONFIGURATIONS")
        masterData.putString("aok_plus", "SELECTED_AOK_IDENTIFIER")
        masterData.put(OCAuthenticationSession(), "auth_session")
        reply = """{"token_type":"Bearer","trust_token":"trust-7"}"""
        assertEquals("trust-7", DocyetTokenRepositoryImpl(manager).getSymptomCheckerToken())
        // single() also fails the test if more than one request was made.
        assertEquals("GET /plus/token", calls.single())
        status = 401
        // Only the status changed since the first call, so the null result comes from the 401
        // response.
        assertNull(DocyetTokenRepositoryImpl(manager).getSymptomCheckerToken())
    }

    @Test
    fun symptomCheckResultIsSavedToTheHealthHistory() = runBlocking {
        reply = """{"id":5,"pluginId":"de.quadetia.pro.symptomcheck"}"""
        val saved = DocyetTokenRepositoryImpl(manager).postHealthHistory(
            DocyetPostRequest(actualContentFromProvider = "Kopfschmerz", pluginId = "de.quadetia.pro.symptomcheck", userId = 3)
        )
        assertEquals(5, saved!!.id)
        assertEquals("POST /common/api/v1/user-common/health-history", calls.single())
        // The request body is JSON, and its actualContentFromProvider field carries the text
        // passed in.
        assertEquals("Kopfschmerz", JSONObject(bodies.single()).getString("actualContentFromProvider"))
    }
}

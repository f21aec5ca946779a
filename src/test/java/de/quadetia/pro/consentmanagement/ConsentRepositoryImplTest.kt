/*
 * Exercises ConsentRepositoryImpl over OCNetworkManager against a local HTTP server. The handler
 * records every request's method, path and body in `requests`. It answers with the body stored for
 * that path in `replies`, or with 404 and "{}" when none is stored. An interceptor adds a JSON
 * Content-Type entry to each request before it goes out. The tests check three things: how answers
 * become models, with defaults and rewritten deep links; which HTTP verb and body saving and
 * revoking send; and that failed calls come back as null.
 */
package de.quadetia.pro.consentmanagement

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestInterceptor
import de.ey.opencontract.module.network.core.OCRequestable
import de.quadetia.pro.consentmanagement.data.mapper.toConsent
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepositoryImpl
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import java.net.InetSocketAddress
import org.json.JSONObject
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
class ConsentRepositoryImplTest {

    private lateinit var server: HttpServer
    /**
     * Each entry is method, path and request body, appended on the server's threads. A GET records
     * an empty body.
     */
    private val requests = CopyOnWriteArrayList<Triple<String, String, String>>()
    /**
     * Maps a path to its response body. Each test fills it before calling the repository.
     */
    private val replies = mutableMapOf<String, String>()
    private lateinit var repository: ConsentRepositoryImpl

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            // The request body is read completely before the response is sent.
            requests += Triple(ex.requestMethod, path, ex.requestBody.readBytes().decodeToString())
            val body = replies[path]
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // As the app's header interceptor does: JSON bodies are declared as such.
        manager.addInterceptor(object : OCRequestInterceptor {
            // The entry goes into the request's queryParams, which the network layer sends on as
            // request headers.
            override fun intercept(request: OCRequestable) {
                request.queryParams["Content-Type"] = "application/json"
            }
        })
        // Built only after the base URL and the interceptor are in place on the manager.
        repository = ConsentRepositoryImpl(manager)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun overviewListsEachConsentWithMissingFieldsEmpty() = runBlocking {
        replies["/consent/consmgmt/agreement/overview"] =
            """{"consents":[{"consentID":"c1","consentTitle":"Daten","pluginId":"de.quadetia.pro.symptomcheck",
               "compliances":[{"complianceID":"k1","isMandatory":true,"isChecked":false,"isEnabled":true,
               "actionList":[{"title":"Profil","deepLink":"https://navidapro/profile/delete"}]}]}]}"""

        // single() fails the test unless the overview yields exactly one consent.
        val consent = repository.fetchConsentOverview()!!.consents.single()

        assertEquals("c1", consent.consentId)
        assertEquals("Daten", consent.consentTitle)
        // consentVersion is absent from the answer and comes out as an empty string, not null.
        assertEquals("", consent.consentVersion)
        assertEquals("de.quadetia.pro.symptomcheck", consent.pluginId)
        assertTrue(consent.compliance.single().isMandatory)
        // Web-style app links become the app's own scheme.
        assertEquals("navidapro://profile/delete", consent.compliance.single().actions.single().deepLink)
    }

    @Test
    fun givingConsentPostsItAndRevokingPutsIt() = runBlocking {
        // Saving and revoking use different paths, so each gets its own reply.
        replies["/consent/consmgmt/agreement"] = """{"consents":[{"consentID":"c1"}]}"""
        replies["/consent/consmgmt/agreement/revoke"] = """{"consents":[]}"""
        val consent = ConsentModel(
            consentId = "c1", pluginId = "p", compliance = listOf(Compliance(complianceID = "k1", isChecked = true))
        ).toConsent()

        // Saved first, then revoked. The recorded requests keep that order, which the assertions
        // below index into.
        val saved = repository.saveAgreement(consent, "p")
        val revoked = repository.revokeAgreement(consent, "p")

        assertEquals(listOf("c1"), saved!!.consents.map { it.consentId })
        // An empty consents array maps to an empty list, not to null.
        assertEquals(emptyList<ConsentModel>(), revoked!!.consents)
        assertEquals(
            listOf("POST /consent/consmgmt/agreement", "PUT /consent/consmgmt/agreement/revoke"),
            requests.map { "${it.first} ${it.second}" }
        )
        // The user's ticks go out with the saved consent.
        val sent = JSONObject(requests[0].third).getJSONArray("compliances").getJSONObject(0)
        // complianceID and isChecked come from the Compliance given to the ConsentModel before
        // toConsent converted it.
        assertEquals("k1", sent.getString("complianceID"))
        assertTrue(sent.getBoolean("isChecked"))
    }

    @Test
    fun failedCallsGiveNull() = runBlocking {
        // Neither path has a reply, so both calls get 404 and the repository returns null instead
        // of throwing.
        assertNull(repository.fetchLatestConsent("c1"))
        assertNull(repository.fetchConsentHistory("c1"))
    }
}

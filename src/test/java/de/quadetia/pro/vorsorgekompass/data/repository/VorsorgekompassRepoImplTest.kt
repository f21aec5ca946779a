/*
 * Exercises VorsorgekompassRepoImpl against a local HTTP server that setUp builds for each test.
 * The server's one handler records every request as "METHOD path?query". It answers with whatever
 * status and reply the test set before calling the repository. The repository's network manager is
 * pointed at the server's port. Each test then checks the recorded request and how the reply was
 * mapped, including a null result when the request fails and fallback values when no card comes
 * back.
 */
package de.quadetia.pro.vorsorgekompass.data.repository

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.VorsorgeIgnoreStatusRequestModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import java.io.File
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
class VorsorgekompassRepoImplTest {

    private lateinit var server: HttpServer
    /**
     * The server handler runs on the server's own thread while the test reads on its own thread,
     * so the list must allow concurrent access.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * The handler reads this and `reply` at the time of each request. Tests change them before the
     * call, and the defaults are 200 and an empty JSON object.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var repository: VorsorgekompassRepoImpl

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The context "/" catches every path. The recorded string always holds "?", so a request
        // without a query is recorded as "path?".
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI.rawPath + "?" + (ex.requestURI.rawQuery ?: "")
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The exact body length is sent with the status. The status may be a failure code such
            // as 404.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // This must be set before any repository call, since requests have to reach the local
        // server's port.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Each test gets a fresh DataStore file, so no configuration state carries over between
        // tests.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("vk", ".preferences_pb").also { it.delete() }
        }
        repository = VorsorgekompassRepoImpl(
            manager,
            context,
            OCMasterDataManagerImpl.instance,
            OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        )
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun planOverviewSplitsIgnoredCardsAndDropsUnknownOnes() = runBlocking {
        // There are four cards: p1 UNDONE, p2 IGNORED, p3 with no status, and p4 DONE with an
        // image. The assertions expect p1 and p4 in the main list in that order, p2 in the ignored
        // list, and p3 in neither list.
        reply = """{"examinationCardDetailsList":[
            {"planid":"p1","cardTitle":"Skin","status":"UNDONE","year":"2025"},
            {"planid":"p2","cardTitle":"Teeth","status":"IGNORED"},
            {"planid":"p3","cardTitle":"Eyes"},
            {"planid":"p4","cardTitle":"Heart","status":"DONE","imageURL":"https://img/x.svg"}]}"""

        val list = repository.fetchExaminationList()!!

        // single() also proves that exactly one request was made, a GET with no query.
        assertEquals("GET /vorsorgekompass/api/v1/get-overview-plan-details?", requests.single())
        assertEquals(listOf("p1", "p4"), list.examinationList.map { it.planId })
        assertEquals(listOf("p2"), list.examinationListIgnored.map { it.planId })
        // The JSON key "imageURL" ends up as imageUrl on p4, the second card kept.
        assertEquals("https://img/x.svg", list.examinationList[1].imageUrl)
    }

    @Test
    fun overviewFailureGivesNull() = runBlocking {
        // The server fails with 404, and the repository is expected to return null rather than
        // throw.
        status = 404
        assertNull(repository.fetchExaminationList())
    }

    @Test
    fun ignoreToggleSendsPlanAndStatusAndReadsTheCardStatus() = runBlocking {
        reply = """{"success":true,"message":"ok",
            "examinationCardDetailsList":[{"cardId":"c1","statusInfo":"SKIPPED","year":"2024"}]}"""

        val result = repository.updateIgnoreStatus(VorsorgeIgnoreStatusRequestModel("p7", "IGNORE"))!!

        // The two values of the request model go out as the query parameters planId and status on
        // a POST.
        assertEquals("POST /vorsorgekompass/api/v1/toggle-ignore-status?planId=p7&status=IGNORE", requests.single())
        // "success" becomes responseStatus, and the fields of the single card fill cardId,
        // statusInfo and year.
        assertEquals(true, result.responseStatus)
        assertEquals("c1", result.cardId)
        assertEquals(ExaminationStatus.SKIPPED, result.statusInfo)
        assertEquals("2024", result.year)
    }

    @Test
    fun aReplyWithoutCardsGivesTheFallbackCardStatus() = runBlocking {
        reply = """{"success":true,"message":"ok","examinationCardDetailsList":[]}"""

        val result = repository.updateIgnoreStatus(VorsorgeIgnoreStatusRequestModel("p7", "UNIGNORE"))!!

        assertEquals(true, result.responseStatus)
        // With no card in the reply, cardId falls back to "" and statusInfo to NOT_DEFINED, while
        // responseStatus still comes from "success".
        assertEquals("", result.cardId)
        assertEquals(ExaminationStatus.NOT_DEFINED, result.statusInfo)
    }
}

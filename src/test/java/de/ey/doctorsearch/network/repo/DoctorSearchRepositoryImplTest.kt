/*
 * Checks the doctor search repository against a local HTTP server that records every request and
 * answers with the status and body the test last set. setUp starts the server on a free loopback
 * port and points a new network manager at it. Each test sets reply, and sometimes status, builds
 * a repository through repository(v2) and calls one method. It then asserts on the recorded paths
 * and headers and on the mapped result. The v2 argument picks the endpoint version, and a 404 or
 * 500 answer is expected to come back as null.
 */
package de.ey.doctorsearch.network.repo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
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
class DoctorSearchRepositoryImplTest {

    private lateinit var server: HttpServer
    /**
     * The handler runs on the server's thread while the assertions read on the test thread, hence
     * the copy-on-write lists.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val queries = CopyOnWriteArrayList<String?>()
    /**
     * One map per request with the seven header names of interest, each null when the request
     * didn't carry it.
     */
    private val headers = CopyOnWriteArrayList<Map<String, String?>>()
    /**
     * The handler reads status and reply when a request arrives, so changing them mid-test affects
     * only later calls.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager

    /**
     * Each call builds a new repository whose flag source reports only
     * IsDoctorSearchFilterVersion2Enabled as on, and only when v2 is true; every other flag reads
     * false and the suspend members do nothing.
     */
    private fun repository(v2: Boolean) = DoctorSearchRepositoryImpl(
        manager,
        object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) =
                featureFlag == FeatureFlag.IsDoctorSearchFilterVersion2Enabled && v2
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        },
        PluginConfigManager.instance
    )

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back through server.address for the base
        // URL; backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            queries += ex.requestHeaders.getFirst("query")
            // A missing header is recorded as null, which is how the last test sees that no radius
            // was sent.
            headers += listOf("size", "from", "sorting", "radius", "location", "query", "opening_day")
                .associateWith { ex.requestHeaders.getFirst(it) }
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count, not the character count: "Hausärzte" has 9 characters
            // but 10 UTF-8 bytes.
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
        server.stop(0)
    }

    @Test
    fun doctorAutocompletionUsesTheEndpointTheFlagChoosesAndMapsTheMatches() = runBlocking {
        reply = """{"results":[{"categoryName":"Fachrichtung","matchesCount":1,
            "matches":[{"id":12,"codetype":"speciality","title":"<b>Haut</b>arzt","plainTitle":"Hautarzt"}]}]}"""

        // v2 is called before v1, which fixes the order the paths assertion expects; the !! fails
        // the test if either call returns null.
        val v2 = repository(v2 = true).autoCompleteDoctor("Haut")!!
        val v1 = repository(v2 = false).autoCompleteDoctor("Haut")!!

        assertEquals(
            listOf(
                "/doctorsearch/api/v2/get-autocompletion-doctors",
                "/doctorsearch/api/v1/get-autocompletion-doctors"
            ),
            paths
        )
        assertEquals(listOf("Haut", "Haut"), queries)
        val match = v2.results.single().matches.single()
        assertEquals(12, match.id)
        // The JSON key "codetype" is expected to land in codeType.
        assertEquals("speciality", match.codeType)
        assertEquals("Hautarzt", match.plainTitle)
        // Both endpoint versions got the same body, so their mapped results must compare equal.
        assertEquals(v2, v1)
    }

    @Test
    fun filterGroupsCountTheSubFiltersTheServerMarkedSelected() = runBlocking {
        reply = """{"filters":[{"key":"area","label":"Fachgebiet","subFilter":[
            {"key":"a","label":"A","selected":true},{"key":"b","label":"B","selected":false}]}]}"""

        val area = repository(v2 = true).getDoctorSearchFilters().accordionFilters.single()

        // Only "a" of the two sub-filters is marked selected, so the count is 1.
        assertEquals(1, area.numberOfSelectedSubItems)
    }

    @Test
    fun doctorDetailsReadTheDoctorAndAFailureGivesNull() = runBlocking {
        reply = """{"result":{"id":"77","name":"Dr. Weber","phone":"0351 1",
            "details":{"locationInfo":null,"businessHours":null,"qualifications":null,"accessibility":null}}}"""

        val details = repository(v2 = true).fetchDoctorDetails(77, "de")!!

        // The doctor id ends the path; the JSON id "77" is a string while the argument is the
        // number 77.
        assertEquals("/doctorsearch/api/v2/get-doctor-card-details/77", paths.single())
        assertEquals("Dr. Weber", details.result?.name)
        assertEquals("0351 1", details.result?.phone)

        status = 404
        assertNull(repository(v2 = false).fetchDoctorDetails(5, "de"))
        // The failing request is still sent, to the v1 path this time, before null comes back.
        assertEquals("/doctorsearch/api/v1/get-doctor-card-details/5", paths.last())
    }

    @Test
    fun theVersion2ListSendsPageAndSearchButNoNationwideRadiusAndAFailureGivesNull() = runBlocking {
        reply = """{"title":"Hausärzte","count":"1","results":[{"id":11,"title":"Dr. Weber","distance":"3200"}]}"""
        val params = DoctorResultListQueryParams(
            sorting = "distance", radius = "-1", size = 5, from = 0, location = "Dresden", query = "Hausarzt",
            appliedFilters = mutableMapOf("opening_day" to "monday", "sorting" to "alphabetical")
        )

        val list = repository(v2 = true).fetchDoctorResultListV2(params)!!

        assertEquals("/doctorsearch/api/v2/get-doctor-search-details", paths.single())
        // Page size and offset always go along (also 0); "-1" (nationwide) sends no radius; the
        // applied filters come last and win over an earlier key.
        assertEquals(
            mapOf("size" to "5", "from" to "0", "sorting" to "alphabetical", "radius" to null, "location" to "Dresden",
                "query" to "Hausarzt", "opening_day" to "monday"),
            headers.single()
        )
        assertEquals(listOf(11), list.doctors!!.map { it.id })
        // count stays the string "1", as in the JSON.
        assertEquals("1", list.count)

        status = 500
        assertNull(repository(v2 = true).fetchDoctorResultListV2(params))
    }
}

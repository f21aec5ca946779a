/*
 * Tests the common user repository against a local HTTP server that records each request's path,
 * method and body and answers with a configurable status and body. setUp wires the repository from
 * a real network manager with a header interceptor, a preferences-backed configuration in a new
 * temp file, an analytics manager and the shared master data. It also resets the stored user
 * profile. The tests cover loading the profile into master data, sending the analytics id for one
 * AOK when tracking resumes, adding that id to matching links and resolving a short link. Master
 * data and the analytics service's tracking fields are shared static state, so tearDown resets
 * them.
 */
package de.ey.commons.data.repository

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.getUserProfile
import de.ey.commons.utils.setUserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.notification.OCPushServiceImpl
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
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
class UserCommonRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * These lists are thread-safe because they are written by the server thread and read by the
     * test.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()
    private val methods = CopyOnWriteArrayList<String>()
    private var status = 200
    private var reply = "{}"
    private lateinit var repository: UserCommonRepository
    private lateinit var analytics: OCAnalyticsManager
    /**
     * This is the shared singleton, so the user profile is reset in both setUp and tearDown.
     */
    private val masterData = OCMasterDataManagerImpl.instance

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            methods += ex.requestMethod
            bodies += ex.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "device-1"))
        val store = PreferenceDataStoreFactory.create {
            // The file is deleted at once so the store starts at a unique path with no file; the
            // preferences_pb suffix is required by the DataStore factory.
            File.createTempFile("user-common", ".preferences_pb").also { it.delete() }
        }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        repository = UserCommonRepositoryImpl(
            manager,
            analytics,
            configuration,
            context,
            masterData,
            MainScope(),
            Dispatchers.IO,
            OCPushServiceImpl()
        )
        // Starts every test from an empty profile in the shared master data.
        masterData.setUserProfile(UserProfile())
    }

    @After
    fun tearDown() {
        server.stop(0)
        masterData.setUserProfile(UserProfile())
        // These are static fields on the analytics service, so they are reset here to keep one
        // test's tracking state out of the next.
        OCAdobeAnalyticsService.trackingEnabled = false
        OCAdobeAnalyticsService.experienceCloudId = null
    }

    @Test
    fun userStateCheckLoadsTheProfileFromMasterData() = runBlocking {
        // trimMargin strips up to each | and leaves one newline inside the JSON, which is valid
        // whitespace there.
        reply = """{"id":7,"userId":"u-7","firstName":"Eva","lastName":"Roth","postalCode":"04109",
            |"age":34,"insuranceNumber":"A123","mobileNumber":{"country":"DE","intNumber":"+49","localNumber":"151"}}""".trimMargin()

        // A successful answer returns true and writes the parsed profile, including the nested
        // mobile number, to master data.
        assertTrue(repository.checkUserState())

        assertEquals("/common/api/v1/user-common/masterdata", paths.single())
        val profile = masterData.getUserProfile()
        assertEquals("Eva", profile.firstName)
        assertEquals("04109", profile.postalCode)
        assertEquals(34, profile.age)
        assertEquals("A123", profile.insuranceNumber)
        assertEquals("151", profile.mobileNumber?.localNumber)
    }

    @Test
    fun failedUserStateCheckKeepsTheStoredProfile() = runBlocking {
        masterData.setUserProfile(UserProfile(firstName = "Kept"))
        status = 500

        // A 500 answer returns false and leaves the stored profile untouched.
        assertFalse(repository.checkUserState())
        assertEquals("Kept", masterData.getUserProfile().firstName)
    }

    @Test
    fun resumedTrackingSendsTheAdobeIdToTheBackendForBwOnly() = runBlocking {
        // initialiseAnalytics is reached through the implementation type; this local hides the
        // analytics field for the rest of the test.
        val analytics = repository as UserCommonRepositoryImpl
        OCAdobeAnalyticsService.experienceCloudId = "ecid-1"
        masterData.putString("aoknw", "SELECTED_AOK_IDENTIFIER")

        // With aoknw selected, turning tracking on enables it but sends nothing.
        analytics.initialiseAnalytics(true)
        assertTrue(OCAdobeAnalyticsService.trackingEnabled)
        assertTrue(paths.isEmpty())

        // Reset so the next call turns tracking on again rather than finding it already on.
        OCAdobeAnalyticsService.trackingEnabled = false
        // The mixed-case id still counts as the one AOK for which the id is sent.
        masterData.putString("AokBw", "SELECTED_AOK_IDENTIFIER")
        analytics.initialiseAnalytics(true)

        // Exactly one request is sent, and its body carries the experience cloud id set above.
        assertEquals(listOf("/consent/consmgmt/adobe/saveAdobeId"), paths.toList())
        assertEquals("ecid-1", JSONObject(bodies.single()).getString("experienceId"))
        analytics.initialiseAnalytics(false)
        assertFalse(OCAdobeAnalyticsService.trackingEnabled)
    }

    @Test
    fun whileTrackingOnlyLinksUnderAListedPrefixGetTheAdobeId() {
        // The string added to pendingEvents is the prefix the link below is expected to match.
        analytics.pendingEvents += "https://aok.example"
        OCAdobeAnalyticsService.experienceCloudId = "ecid-1"
        val link = "https://AOK.example/page"
        // Tracking is off, so the link comes back unchanged.
        assertEquals(link, repository.formatLink(link))

        OCAdobeAnalyticsService.trackingEnabled = true
        // With tracking on, the uppercase host still matches the lowercase prefix, and the id is
        // appended as an ecid query parameter.
        assertEquals("$link?ecid=ecid-1", repository.formatLink(link))
        // A link outside the prefix is left as it is.
        assertEquals("https://other.example/x", repository.formatLink("https://other.example/x"))
    }

    @Test
    fun aShortLinkIsPostedToTheDeepLinkServiceWhichAnswersWithItsTarget() = runBlocking {
        reply = """{"shortLink":"https://s.example/abc","deepLink":"quadetia://home/tab"}"""

        // The short link is sent in a POST body, and the deep link in the result is read from the
        // reply.
        val result = repository.createShortLink("https://s.example/abc")

        assertEquals(listOf("/contentservice/api/v1/get-deep-link"), paths.toList())
        assertEquals(listOf("POST"), methods.toList())
        assertEquals("https://s.example/abc", JSONObject(bodies.single()).getString("shortLink"))
        assertEquals("quadetia://home/tab", (result as OCResult.Success).result.deepLink)
    }
}

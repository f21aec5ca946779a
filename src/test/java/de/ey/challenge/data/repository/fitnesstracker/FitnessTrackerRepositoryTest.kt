/*
 * Robolectric tests of FitnessTrackerRepositoryImpl against a local HTTP server. setUp loads a
 * plugin config with tracker texts and sign-in credentials, then starts a server that records each
 * request and always answers with the same two-user JSON. It also points the network manager at
 * that server. The fake SignIn keeps the app id it is initialised with and returns a fixed token.
 * This lets the tests check that the configured id reaches it, and that a null token ends the
 * lookup before any request is made.
 */
package de.ey.challenge.data.repository.fitnesstracker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.tracking.model.FitnessTrackerStatusModel
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
class FitnessTrackerRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * A thread-safe list, because the server handler appends from its own thread while the test
     * reads from another.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var managers: ChallengeTestManagers

    /** The vendor sign-in that hands out the access token, as the app reaches it. */
    private class SignIn(val token: String?) : OCGarlerexManager {
        /**
         * Set by initialize, so the test can see which app id the repository passed on from the
         * config.
         */
        var appId: String? = null
        override fun initialize(appId: String, appSecret: String, serverUrl: String) {
            this.appId = appId
        }
        override suspend fun getAccessToken() = token
        override suspend fun getConnectDataSourceUrl(dataSourceId: Int): String? = null
        override suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String? = null
    }

    @Before
    fun setUp() {
        // Each text key maps to its own name as its value, so the healthTracker section has a
        // value for every listed key.
        val texts = listOf(
            "appConnectedStatus", "appleHealthInfoCardDescription", "descriptionAllConnected",
            "descriptionAppConnected", "descriptionDisconnected", "overviewConnectStatus",
            "overviewDescription", "overviewDisconnectedStatus", "overviewHeading",
            "overviewWearableDescription", "overviewWearableTitle", "pillTextAllConnected",
            "pillTextAppConnected", "pillTextDisconnected", "title",
        ).joinToString(",") { "\"$it\":\"$it\"" }
        val pluginConfig = """{"healthTrackerList":{"androidDefaultSourceId":12},"healthTracker":{$texts},
            "healthTrackerApps":{"iOSTrackers":[],"androidTrackers":[]},
            "garlerexConfiguration":{"appId":"app-1","appSecret":"secret"}}"""
        // The challenge plugin's config is given as one JSON string under its plugin id.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", pluginConfig).toString())
        // Port 0 picks a free port, which is read back later through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Records the method, path and body of each request, then answers 200 with the same JSON
        // every time.
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
            // Source 5 is dropped; the second user keeps nothing else and is skipped.
            val bytes = """[{"connectedSources":[{"dataSource":5},{"dataSource":8,"connectedAt":"2024-01-01T10:00:00Z"}],
                "devices":[{"datasource":8,"connectedAt":"2024-01-01T12:00:00+02:00","deviceName":"Forerunner"},
                {"datasource":8,"connectedAt":"2024-02-01T10:00:00Z","deviceName":"Old"},
                {"datasource":5,"deviceName":"Band"}]},
                {"connectedSources":[{"dataSource":5}],"devices":[]}]""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        managers = ChallengeTestManagers(app, "fitness_tracker_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
    }

    @After
    fun tearDown() {
        // A zero delay stops the server at once, before the next test starts its own.
        server.stop(0)
    }

    /**
     * Builds the repository with a feature-flag stub that reports every flag as off and ignores
     * writes.
     */
    private fun repository(signIn: SignIn) = FitnessTrackerRepositoryImpl(
        managers.networkManager,
        signIn,
        PluginConfigManager.instance,
        object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        },
    )

    @Test
    fun connectedSourcesAndDevicesAreFetched() = runBlocking {
        val signIn = SignIn("token-1")
        // Source 8's connectedAt is a UTC time. The first device's connectedAt, written with a
        // +02:00 offset, names the same instant, while the second device's names another. So only
        // the first device's name is kept with source 8, and source 5 and the second user drop
        // out.
        val models = repository(signIn).getStatusModels()

        assertEquals("app-1", signIn.appId)
        val request = requests.single()
        assertTrue(request, request.startsWith("POST /userchallenge/api/v1/user-challenge-sports/garlerex/userInformation "))
        // Whitespace is removed before matching, so the check does not depend on how the JSON body
        // is formatted.
        assertTrue(request, request.replace(Regex("\\s"), "").contains("\"authenticationToken\":\"token-1\""))
        // Only the device connected at the same instant as its source counts.
        assertEquals(listOf(FitnessTrackerStatusModel(sourceIds = listOf(8), deviceNamesList = listOf("Forerunner"))), models)
    }

    @Test
    fun withoutAccessTokenNothingIsAsked() = runBlocking {
        // A null token gives an empty list, and no request reaches the server at all.
        assertEquals(emptyList<FitnessTrackerStatusModel>(), repository(SignIn(null)).getStatusModels())
        assertEquals(emptyList<String>(), requests)
    }
}

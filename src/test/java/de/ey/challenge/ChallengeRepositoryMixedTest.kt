/*
 * Tests the mixed-goal calls of ChallengeRepositoryImpl against a loopback HTTP server. The
 * handler records each request as method, path and body, and answers with the `status` and `reply`
 * a test sets beforehand. The network manager carries the app's header interceptor, and the
 * repository wraps a ChallengeRepositoryMixedImpl built on the test managers, the plugin config
 * and the master data singletons. One test reads the goal overview; the other sends an assessment
 * result and checks that a rejected start gives no goal.
 */
package de.ey.challenge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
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
class ChallengeRepositoryMixedTest {

    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<String>()
    private var status = 200
    private var reply = "{}"
    private lateinit var repository: ChallengeRepositoryImpl

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // trim drops the trailing space left by an empty body, so a GET is recorded as "GET
            // <path>" exactly.
            requests += "${ex.requestMethod} ${ex.requestURI.path} $body".trim()
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val managers = ChallengeTestManagers(ApplicationProvider.getApplicationContext(), "mixed")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The app's header interceptor, as the app registers it (it sets the JSON content type).
        managers.networkManager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device"))
        repository = ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(
                managers.networkManager,
                managers.configurationManager,
                PluginConfigManager.instance,
                OCMasterDataManagerImpl.instance,
            )
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun mixedGoalOverviewIsFetched() = runBlocking {
        reply = """{"activeGoals":[{"goalID":"g1","goalDbID":"d1","goalState":"progress","title":"Laufen"}],
            "inactiveGoals":[{"goalID":"g2","goalState":"inActive","title":"Yoga"}]}"""

        val result = repository.fetchMixedGoals()

        // Exactly one request, a GET on the overview path, with no body.
        assertEquals(listOf("GET /mixedgoals/api/v1/goal/overview"), requests)
        val data = (result as OCResult.Success).result
        assertEquals("Laufen", data.activeGoals.single().title)
        // The backend states "progress" and "inActive" map to GoalState.PROGRESS and
        // GoalState.IN_ACTIVE.
        assertEquals(GoalState.PROGRESS, data.activeGoals.single().goalState)
        assertEquals(GoalState.IN_ACTIVE, data.inactiveGoals.single().goalState)
    }

    @Test
    fun assessmentLevelStartsTheGoalAndAFailureGivesNoGoal() = runBlocking {
        // A 400 with a plain-text body makes the goal start fail.
        status = 400
        reply = "rejected"

        val goal = repository.resolveAssessmentGoal(
            AssessmentResultModel(goalId = "g1", assessmentLevel = AssessmentLevel.HIGH)
        )

        // The failed start comes back as a null goal rather than an exception.
        assertNull(goal)
        // All whitespace is removed so the check does not depend on JSON formatting; that also
        // joins method and path, hence "POST/mixedgoals".
        val request = requests.single().filterNot { it.isWhitespace() }
        assertTrue(request, request.startsWith("POST/mixedgoals/api/v1/goal/start"))
        // The request text is the assert message, so a failure shows what was actually sent.
        assertTrue(request, request.contains("\"healthGoalId\":\"g1\"") && request.contains("\"userLevel\":\"HIGH\""))
    }
}

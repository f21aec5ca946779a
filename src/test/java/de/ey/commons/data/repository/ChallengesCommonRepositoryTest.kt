/*
 * Tests ChallengesCommonRepositoryImpl against a local HttpServer that records every request path
 * and header set and answers with the current status and reply fields. A stub feature flag
 * repository turns only the mixed goal BFF flag on or off. With that, the tests check which
 * backend path each challenge type reaches, how goal summaries decode and how 401 and 500 answers
 * come back. They also cover bonus eligibility being saved into master data and which headers
 * every request carries. Tests set status and reply before each call, because the handler reads
 * them at request time.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.model.ChallengeType
import de.ey.commons.models.ChallengeState
import de.ey.commons.models.GoalState
import de.ey.commons.models.GoalType
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCUnAuthorizedException
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
class ChallengesCommonRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * The server handler runs on server threads while the test thread reads these lists, hence the
     * copy-on-write lists.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val headers = CopyOnWriteArrayList<Map<String, String?>>()
    /**
     * Read by the handler on each request, so changing it between calls changes only the answers
     * that follow.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var manager: OCNetworkManager
    /**
     * This is the shared master data singleton, so whatever a test stores stays for later tests
     * unless it is put back.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Kept as a field so tests can read the error events it sends to its display flow.
     */
    private val handler = OCExceptionHandlerImpl(CrashReportingRepositoryImpl())

    /**
     * Only MixedGoalBffEnabled can ever be on, and only when bffEnabled is true; every other flag
     * and every default reads false, and the writes do nothing.
     */
    private fun flags(bffEnabled: Boolean) = object : FeatureFlagRepository {
        override fun isEnabled(featureFlag: FeatureFlag) =
            featureFlag == FeatureFlag.MixedGoalBffEnabled && bffEnabled
        override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
        override suspend fun initialize() {}
        override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
        override suspend fun resetValue(featureFlag: FeatureFlag) {}
    }

    private fun repository(bffEnabled: Boolean) =
        ChallengesCommonRepositoryImpl(manager, masterData, flags(bffEnabled))

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context catches every path, so each request is recorded and answered the same
        // way.
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            // Only the first value of each header is kept. Header names arrive as the server
            // spells them, so the header test looks up two spellings.
            headers += ex.requestHeaders.mapValues { it.value.firstOrNull() }
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length matches the body bytes exactly, so the client reads the full
            // reply.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            handler
        )
        // Relative API paths go to the local server from here on.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun completedGoalsComeFromTheBackendTheFlagChooses() = runBlocking {
        // This one reply is used for all four calls; only the first result is checked.
        reply = """{"completedGoals":[],"isBonusAppActivated":true}"""
        // The expected path list traces the choice. With the flag on, SPORTS goes to mixedgoals.
        // MENTAL still goes to the mental-health path. With the flag off, SPORTS goes to
        // userchallenge and MIXED to the mental-health path.
        val mixed = repository(bffEnabled = true)
        val overview = mixed.getChallengesOverview(ChallengeType.SPORTS)
        // The cast fails the test with a ClassCastException if the call returned a failure.
        assertTrue((overview as OCResult.Success).result.isBonusAppActivated)
        mixed.getChallengesOverview(ChallengeType.MENTAL)
        val separate = repository(bffEnabled = false)
        separate.getChallengesOverview(ChallengeType.SPORTS)
        separate.getChallengesOverview(ChallengeType.MIXED)
        assertEquals(
            listOf(
                "/mixedgoals/api/v1/completedgoal",
                "/mental-health/api/v1/user-challenge-mental/health-goal/completedgoal",
                "/userchallenge/api/v1/user-challenge-sports/health-goal/completedgoal",
                "/mental-health/api/v1/user-challenge-mental/health-goal/completedgoal",
            ),
            paths
        )
    }

    @Test
    fun goalSummaryDecodesTheBackendsStates() = runBlocking {
        // The backend sends lowercase completed and capitalised Sports and Failed; the assertions
        // check that these map onto the enum values.
        reply = """[{"goalID":"g1","goalDbID":"7","goalState":"completed","goalType":"Sports","title":"Laufen",
            "challenges":[{"challengeId":"c1","challengeDbId":"3","status":"Failed","title":"Woche 1",
            "tags":[{"title":"Foodie","group":"Foodie","bgColor":null,"icon":null}]}]}]"""
        // single() also asserts that the summary holds exactly one goal.
        val summary = (repository(true).getCompletedGoals() as OCResult.Success).result.single()
        assertEquals("/mixedgoals/api/v1/goal/summary", paths.single())
        assertEquals(GoalState.Completed, summary.goalState)
        assertEquals(GoalType.Sports, summary.goalType)
        assertEquals(ChallengeState.Failed, summary.challenges!!.single().status)
    }

    @Test
    fun anUnauthorizedGoalSummaryIsShown() = runBlocking {
        status = 401
        val failure = repository(true).getCompletedGoals() as OCResult.Failure
        assertEquals(OCStatusCode.Unauthorized, failure.ocStatusCode)
        // The 30 second timeout makes the test fail instead of hanging if no display event is
        // sent; only the first event's type is checked.
        assertEquals(OCUnAuthorizedException, withTimeout(30_000) { handler.getDisplayFlow().first() }.exceptionType)
    }

    @Test
    fun bonusEligibilityIsKeptAndFailuresGiveNull() = runBlocking {
        // participate_bonus is the JSON field that becomes isUserEligibleToParticipateBonus.
        reply = """{"participate_bonus":true,"isBonusInterfaceAvailable":true}"""
        val repository = repository(true)
        assertEquals(true, repository.getBonusTransferEligibility()?.isUserEligibleToParticipateBonus)
        assertEquals("/bonus/api/v1/bonus/policyStatus", paths.last())
        // The repository also keeps the eligibility in master data under BONUS_ELIGIBILITY.
        assertEquals(true, masterData.getBoolean("BONUS_ELIGIBILITY"))

        // From here on every answer is a 500 with an error body.
        status = 500
        reply = """{"error":"down"}"""
        // getBonusTransfer gives null on the failure, while getCompletedChallenges returns a
        // Failure whose message is the raw error body.
        assertNull(repository.getBonusTransfer())
        assertEquals("/bonus/api/v1/bonus/userBonusTransfer", paths.last())
        val failure = repository.getCompletedChallenges() as OCResult.Failure
        assertEquals("""{"error":"down"}""", failure.exception.message)
    }

    @Test
    fun everyRequestCarriesSessionTenantAndDeviceHeaders() = runBlocking {
        // A session with an access token and a selected tenant are placed in master data before
        // the request; the session is replaced with an empty one at the end because master data is
        // shared.
        masterData.put(OCAuthenticationSession(accessToken = "token-1"), "auth_session")
        masterData.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        // The header interceptor is added to the network manager used by the repository, with
        // device-9 as its device id.
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "device-9"))
        reply = "[]"
        repository(true).getCompletedGoals()
        // single() also asserts that exactly one request was sent.
        val sent = headers.single()
        assertEquals("Bearer token-1", sent["Authorization"])
        assertEquals("aokplus", sent["X-tenantid"] ?: sent["X-TenantID"])
        assertEquals("device-9", sent["X-device-id"] ?: sent["x-device-id"])
        assertEquals("false", sent["X-quadetia-beta"] ?: sent["X-Quadetia-Beta"])
        // Only the API key header's presence is checked, by name in any case, not its value.
        assertTrue(sent.keys.any { it.equals("quadetia-x-api-key", ignoreCase = true) })
        // The trace id must begin with the device id given to the interceptor.
        assertTrue((sent["Quadetia-trace-id"] ?: sent["Quadetia-Trace-ID"])!!.startsWith("device-9"))
        masterData.put(OCAuthenticationSession(), "auth_session")
    }
}

/*
 * Tests the assessment result view model: the texts it shows for a level, taken from the plugin
 * config, and submitLevel, which starts the goal through the backend. setUp loads the
 * selfAssessment config and starts a server that answers the goal start path with `startStatus`
 * and a goal body, and every other path with 200 and "{}". viewModel() passes the result as
 * URL-encoded JSON under assessmentResultArg and wires real repositories over the test managers.
 * Tests subscribe to navigation events with collectEvents before submitting, then spin the main
 * looper until an event or the end of loading shows up.
 */
package de.ey.challenge.assesment

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultNavigationEvents
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultViewModel
import de.ey.challenge.assesment.result.viewmodel.NavigateToGoalDetail
import de.ey.challenge.data.repository.AssessmentRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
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
class AssessmentResultViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Read by the handler at request time, so a test sets it before it submits.
     */
    private var startStatus = 200

    @Before
    fun setUp() {
        // ${'$'} puts a literal dollar sign into the raw string, so stepProgressText becomes the
        // format "%1$s/%2$s".
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"selfAssessment":{"endAssessment":{"assessmentAccordianTitle":"a","assessmentEndDescription":"b",
                    "assessmentEndInfoText":"c","assessmentEndTitle":"Ergebnis","assessmentHighText":"Profi","assessmentLowText":"l",
                    "assessmentMediumText":"m","continueWithHighButtonTitle":"Als Profi starten","continueWithLowButtonTitle":"lo",
                    "continueWithMediumButtonTitle":"Mittel starten","infoCardIcon":"i","stepProgressText":"%1${'$'}s/%2${'$'}s"},
                    "assessmentCancelPopup":{"cancelDialogButtonTitle":"Bleiben","dialogDescription":"d","dialogTitle":"t",
                    "resetDialogButtonTitle":"Abbrechen"}}}""",
            ).toString(),
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
            // Only the goal start path is steered by startStatus; every other path always
            // succeeds.
            val start = ex.requestURI.path == "/mixedgoals/api/v1/goal/start"
            val status = if (start) startStatus else 200
            // A goal body is sent only for a successful start; an error status, or any other path,
            // gets "{}".
            val bytes = if (start && status == 200) {
                """{"goalId":"g1","goalDbId":"db7","goalState":"active","infoCardList":[],
                    "goalStatusDetails":{"challengeStatus":""},"challengeList":[]}"""
            } else {
                "{}"
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "assessment_result_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun viewModel(level: String = "HIGH"): AssessmentResultViewModel {
        // assessmentCount 5 and the level become the screen's argument, URL-encoded as a route
        // would carry it.
        val arg = """{"goalId":"g1","assessmentCount":5,"assessmentLevel":"$level"}"""
        return AssessmentResultViewModel(
            SavedStateHandle(mapOf("assessmentResultArg" to URLEncoder.encode(arg, "UTF-8"))),
            AssessmentRepositoryImpl(),
            managers.analyticsManager,
            UserCommonRepositoryImpl(
                managers.networkManager, managers.analyticsManager, managers.configurationManager, app,
                OCMasterDataManagerImpl.instance, MainScope(), Dispatchers.IO, OCPushServiceImpl(),
            ),
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager,
                    managers.configurationManager,
                    PluginConfigManager.instance,
                    OCMasterDataManagerImpl.instance,
                ),
            ),
        )
    }

    /**
     * Collects in the view model's own scope, and must be called before submitLevel so no event is
     * sent before the collector exists.
     */
    private fun AssessmentResultViewModel.collectEvents(): MutableList<AssessmentResultNavigationEvents> {
        val events = mutableListOf<AssessmentResultNavigationEvents>()
        viewModelScope.launch { navigationEvents.collect { events += it } }
        return events
    }

    @Test
    fun submittingTheLevelStartsTheGoalAndOpensItsDetail() {
        val viewModel = viewModel()
        val events = viewModel.collectEvents()

        assertEquals(AssessmentLevel.HIGH, viewModel.uiState.value.assessmentLevel)
        // For HIGH the info card shows the config's assessmentHighText.
        assertEquals("Profi", viewModel.uiState.value.infoCardText)
        // assessmentProgress is the assessmentCount from the argument, 5.
        assertEquals(5, viewModel.assessmentProgress)
        viewModel.submitLevel("Als Profi starten", AssessmentLevel.HIGH)
        idleMainUntil { events.isNotEmpty() }

        // The goal detail data takes goalID and goalDbID from the start response's goalId "g1" and
        // goalDbId "db7".
        val goal = (events.single() as NavigateToGoalDetail).goalDetailData
        assertEquals("g1", goal.goalID)
        assertEquals("db7", goal.goalDbID)
        assertFalse(viewModel.uiState.value.isLoading)
        // Other requests may also reach the server, so exactly one start request is picked out by
        // its prefix; whitespace is stripped before the JSON fields are checked.
        val start = requests.single { it.startsWith("POST /mixedgoals/api/v1/goal/start") }.filterNot { it.isWhitespace() }
        assertTrue(start, start.contains("\"healthGoalId\":\"g1\"") && start.contains("\"userLevel\":\"HIGH\""))
    }

    @Test
    fun aMediumResultOffersTheLowAndTheHighButtonTitles() {
        val state = viewModel("MEDIUM").uiState.value

        assertEquals("m", state.infoCardText)
        // For MEDIUM, submit uses the medium title, while the two change buttons offer the low
        // title first and then the high one.
        assertEquals("Mittel starten", state.submitStatusButtonText)
        assertEquals("lo", state.changeStatusButtonTextOne)
        assertEquals("Als Profi starten", state.changeStatusButtonTextTwo)
    }

    @Test
    fun rejectedStartKeepsTheUserOnTheResultScreen() {
        // Set before the view model is built, so the start request is answered with 400.
        startStatus = 400
        val viewModel = viewModel()
        val events = viewModel.collectEvents()

        viewModel.submitLevel("Als Profi starten", AssessmentLevel.HIGH)
        // Waiting on a recorded request too keeps the check from passing before loading has even
        // begun.
        idleMainUntil { requests.isNotEmpty() && !viewModel.uiState.value.isLoading }

        // A rejected start sends no navigation event, so the user stays on the result screen.
        assertTrue(events.isEmpty())
        assertFalse(viewModel.uiState.value.isLoading)
    }
}

/*
 * Exercises the assessment result screen under Robolectric against a local HTTP server that
 * records every request and answers the goal-start path with a fixed goal body. setUp loads the
 * plugin texts the screen reads, starts the server on a free port and points the test managers'
 * network manager at it. viewModel then builds the result view model from a URL-encoded argument
 * and real repositories over that network. The single test renders the screen, checks its texts,
 * opens the other-levels accordion and taps its first button, then checks the posted level and the
 * values handed to the submit callback. tearDown stops the server after each test.
 */
package de.ey.challenge.assesment.result.view

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultViewModel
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
import org.json.JSONObject
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.challenge.foodie.clickOn
import de.ey.challenge.foodie.clickTag
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.uicomponents.ComposeHost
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
class AssessmentResultScreenTest {

    /**
     * Robolectric application context, passed to the managers, the header interceptor and the user
     * repository.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    /**
     * A CopyOnWriteArrayList because the server's handler thread appends while the test thread
     * reads; each entry is "METHOD path body".
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Status sent for the goal-start path only; every other path gets 200, and a non-200 start
     * also gets the empty "{}" body.
     */
    private var startStatus = 200

    @Before
    fun setUp() {
        // The test asserts on "Ergebnis", "Andere Stufen" and "Mittel starten" from this config;
        // ${'$'} makes Kotlin emit a literal dollar sign inside the positional placeholders of
        // stepProgressText.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"selfAssessment":{"endAssessment":{"assessmentAccordianTitle":"Andere Stufen","assessmentEndDescription":"b",
                    "assessmentEndInfoText":"c","assessmentEndTitle":"Ergebnis","assessmentHighText":"Profi","assessmentLowText":"l",
                    "assessmentMediumText":"m","continueWithHighButtonTitle":"Als Profi starten","continueWithLowButtonTitle":"lo",
                    "continueWithMediumButtonTitle":"Mittel starten","infoCardIcon":"i","stepProgressText":"%1${'$'}s/%2${'$'}s"},
                    "assessmentCancelPopup":{"cancelDialogButtonTitle":"Bleiben","dialogDescription":"d","dialogTitle":"t",
                    "resetDialogButtonTitle":"Abbrechen"}}}""",
            ).toString(),
        )
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
            val start = ex.requestURI.path == "/mixedgoals/api/v1/goal/start"
            val status = if (start) startStatus else 200
            // Only a successful start gets the goal body; its goalId "g1" and goalDbId "db7" are
            // what the callback is expected to pass on.
            val bytes = if (start && status == 200) {
                """{"goalId":"g1","goalDbId":"db7","goalState":"active","infoCardList":[],
                    "goalStatusDetails":{"challengeStatus":""},"challengeList":[]}"""
            } else {
                "{}"
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length given must equal the bytes written, or the client would wait for a body
            // that never finishes.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Built after the server is up, so the base URL can carry the bound port.
        managers = ChallengeTestManagers(app, "assessment_result_screen_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
    }

    @After
    fun tearDown() {
        // Delay 0 stops the server at once and frees its port before the next test starts another.
        server.stop(0)
    }

    /**
     * The argument travels URL-encoded under "assessmentResultArg", as the view model reads it
     * from its SavedStateHandle; level defaults to HIGH and the count is fixed at 5.
     */
    private fun viewModel(level: String = "HIGH"): AssessmentResultViewModel {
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

    @Test
    fun theScreenShowsTheResultAndTheOtherLevelButtonStartsTheGoalAtTheSwappedLevel() {
        // A MEDIUM result leaves low and high as the other levels in the accordion.
        val model = viewModel("MEDIUM")
        // Each submit call adds goal id, db id, state, type and source; the sixth callback
        // argument is ignored.
        val opened = mutableListOf<List<Any>>()
        val host = ComposeHost()
        host.setContent {
            AssessmentResultScreenRoot(
                onBackPressed = {},
                onAssessmentLevelSubmitted = { id, dbId, state, type, source, _ -> opened += listOf(id, dbId, state, type, source) },
                onCancelled = {},
                model = model,
            )
        }
        // Finds exactly one unmerged semantics node with the given test tag and joins its text
        // parts with ", "; single throws when no node or several nodes carry the tag.
        fun text(tag: String) = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        assertEquals("Ergebnis", text("AssessmentResultTitle"))
        // Exactly one node is described by the medium start title, the button for the level the
        // user reached.
        assertEquals(1, host.byDescription("Mittel starten").size)

        // The accordion holds the other levels: for a medium result the first one is low.
        host.clickOn("Andere Stufen")
        // The first button inside the opened accordion; per the comment above, that is the low
        // level for a medium result.
        host.clickTag("AssessmentResultButton1")
        // Idles the main looper until the start call has returned and the screen has invoked the
        // callback.
        idleMainUntil { opened.isNotEmpty() }
        // Whitespace is stripped so the match does not depend on how the body is formatted; single
        // fails unless exactly one start was posted.
        val start = requests.single { it.startsWith("POST /mixedgoals/api/v1/goal/start") }.filterNot { it.isWhitespace() }
        assertTrue(start, start.contains("\"userLevel\":\"LOW\""))
        // The state "active" from the reply is expected as "Active", with the Sports goal type and
        // "assessment_completed" as source.
        assertEquals(listOf("g1", "db7", "Active", GoalListingTypes.Sports, "assessment_completed"), opened.single())
    }
}

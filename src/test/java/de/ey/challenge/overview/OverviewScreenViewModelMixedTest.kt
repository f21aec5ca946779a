/*
 * Tests OverviewScreenViewModelMixed directly, without any UI. setUp builds a fresh loopback HTTP
 * server for every test and records each request as "METHOD path". The server answers with
 * whatever status and reply the test has set, and it reads both fields at the time of each
 * request. setUp also loads the challenge config, with texts for the goals tab and the bonus tab,
 * and builds the view model over the real repository chain. Each test sets status or reply first,
 * then calls synchronizeGoalsUiState, triggerBonusTransfer or setLoadingIndicator. It waits for
 * the resulting state or job change before reading uiState.
 */
package de.ey.challenge.overview

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.idleMainUntil
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.job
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
class OverviewScreenViewModelMixedTest {

    private lateinit var server: HttpServer
    /**
     * The handler appends to this list from the server's thread while the test reads it, which is
     * why a thread-safe list is used.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Sets the response code of the next request. A test may change it between two calls to get a
     * success and then a failure.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var viewModel: OverviewScreenViewModelMixed

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler for all paths: it logs the request, then sends the current reply with the
        // current status.
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val managers = ChallengeTestManagers(app, "overview")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"challengeOverview":{"challengesOverviewTitle":"Deine Ziele","challengesOverviewGoalsTabTitle":"Ziele",
                "challengesOverviewBonusTabTitle":"Bonus","goalsTab":{"challengesGoalTabInActiveGoalTitle":"Weitere Ziele"},
                "bonusTab":{"bonusAppNavigationButton":{"title":"Bonus-App","bonusAppOpenAlertTitle":"App wechseln?",
                "bonusAppOpenAlertMessage":"Die Bonus-App wird geöffnet.","bonusAppOpenAlertOkButtonTitle":"Öffnen",
                "bonusAppOpenAlertCancelButtonTitle":"Abbrechen"},"aboutBonuAppButton":{"buttonTitle":"Mehr zum Bonusprogramm"}}}}"""
            ).toString()
        )
        viewModel = OverviewScreenViewModelMixed(
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager,
                    managers.configurationManager,
                    PluginConfigManager.instance,
                    OCMasterDataManagerImpl.instance,
                )
            ),
            managers.analyticsManager,
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun overviewShowsTheMixedGoalsWithTheConfiguredTexts() {
        // Sets one active goal, with 2 of 5 challenges completed, and one inactive goal whose
        // state is "inActive".
        reply = """{"activeGoals":[{"goalID":"g1","goalDbID":"d1","goalState":"progress","title":"Laufen",
            "progressBarInfo":{"completedChallenges":2,"totalChallenges":5}}],
            "inactiveGoals":[{"goalID":"g2","goalState":"inActive","title":"Yoga"}]}"""

        viewModel.synchronizeGoalsUiState()
        idleMainUntil { viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }

        val state = viewModel.uiState.value
        // A single sync sends exactly one request: a GET of the overview path.
        assertEquals(listOf("GET /mixedgoals/api/v1/goal/overview"), requests)
        assertEquals("Deine Ziele", state.challengesOverviewTitle)
        assertEquals("Ziele", state.goalSegmentTitle1)
        assertEquals("Bonus", state.goalSegmentTitle2)
        val active = state.activeGoalList.single()
        assertEquals("g1" to "d1", active.goalID to active.goalDbID)
        // The reply carries no goal type, yet the active goal comes out as Food.
        assertEquals(GoalListingTypes.Food, active.goalType)
        // The progress bar's current value is completedChallenges, 2, as a float. totalChallenges
        // is not checked here.
        assertEquals(2f, active.cardConfig.progressBarConfiguration.currentProgress)
        assertEquals(listOf("Yoga"), state.inactiveGoalListingData.map { it.cardConfig.title })
        // The reply's "inActive" state becomes GoalState.IN_ACTIVE.
        assertEquals(GoalState.IN_ACTIVE, state.inactiveGoalListingData.single().goalState)
        assertTrue(state.activeGoalPresent)
    }

    @Test
    fun aFailedOverviewEndsLoadingWithoutGoals() {
        // Every request now fails with 404.
        status = 404

        viewModel.synchronizeGoalsUiState()
        // Requiring a recorded request keeps the wait from ending before the overview call has
        // gone out.
        idleMainUntil { requests.isNotEmpty() && viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }

        val state = viewModel.uiState.value
        assertEquals(NetworkStatus.COMPLETED, state.networkResponse)
        assertTrue(state.activeGoalList.isEmpty())
        // Even after the failure, the titles from the config are still in the state.
        assertEquals("Deine Ziele", state.challengesOverviewTitle)
    }

    @Test
    fun bonusTransferIsSentAndItsFailureShowsTheUnavailableBanner() {
        reply = """{"success":true}"""
        viewModel.triggerBonusTransfer()
        // A successful transfer changes no flag, so the test waits until the view model scope has
        // no running child job, that is, until the transfer coroutine has finished.
        idleMainUntil { viewModel.viewModelScope.coroutineContext.job.children.none() }
        // The transfer is a single PUT of the bonus popup update path.
        assertEquals(listOf("PUT /mixedgoals/api/v1/goal/bonus/popup/update"), requests)
        assertEquals(false, viewModel.uiState.value.showBonusServiceUnavailableBanner)

        // The second transfer fails with 404, and this failure must switch the banner on.
        status = 404
        viewModel.triggerBonusTransfer()
        idleMainUntil { viewModel.uiState.value.showBonusServiceUnavailableBanner }
        assertTrue(viewModel.uiState.value.showBonusServiceUnavailableBanner)
    }

    @Test
    fun theBonusAppButtonAsksFirstInTheConfiguredDialogAndLeavesNoLoader() {
        viewModel.synchronizeGoalsUiState()
        idleMainUntil { requests.isNotEmpty() && viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }

        // The button's click turns the indicator on: the confirmation dialog shows, with its texts.
        viewModel.setLoadingIndicator(true)
        val state = viewModel.uiState.value
        assertTrue(state.showBonusDialog)
        assertEquals(NetworkStatus.COMPLETED, state.networkResponse)
        assertEquals(listOf("App wechseln?", "Die Bonus-App wird geöffnet.", "Öffnen", "Abbrechen"),
            listOf(state.externalDialogTitle, state.externalDialogDesc, state.externalDialogPositiveButton, state.externalDialogNegativeButton))
        // Turning the indicator off closes the dialog again.
        viewModel.setLoadingIndicator(false)
        assertEquals(false, viewModel.uiState.value.showBonusDialog)
    }

    @Test
    fun theMoreAboutBonusProgramLinkShowsTheConfiguredAboutBonusAppButtonTitle() {
        viewModel.synchronizeGoalsUiState()
        idleMainUntil { requests.isNotEmpty() && viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }

        // The link's title comes from bonusTab.aboutBonuAppButton.buttonTitle, under the key
        // spelled as the config gives it.
        assertEquals("Mehr zum Bonusprogramm", viewModel.uiState.value.moreAboutBonusProgramTitle)
    }
}
